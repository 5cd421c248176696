/*
 * Shows a query's result as a table: a header row built in code above a ListView whose rows come
 * from MultiResultAdapter. onCreate takes the query at the intent's "position", fixes the title,
 * adds one header cell per column and binds the adapter to the columns and to dataList, which the
 * base class fills after its download. updateView posts a MultiNotifyTask, and openChart passes
 * the chart type, title and position to ChartActivity, with the rows going through
 * extApplication.dataRows.
 */
package com.taltetro.dataquery;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taltetro.dataquery.common.CommonUtils;
import com.taltetro.dataquery.local.ButtonStateView;
import com.taltetro.dataquery.local.QueryColumn;
import com.taltetro.dataquery.local.QueryInfo;

import java.util.ArrayList;

public class QueryResultMultiActivity extends QueryResult {
	private Button backButton, chartButton;
	private TextView catalogTitle;
	MultiResultAdapter arrayAdapter;
	private ListView listView;
	private LinearLayout layout;
	int position = 0;
	/**
	 * Kept as a field because openChart also sends it as "queryTitle".
	 */
	String titleText;

	static void openChart(QueryResultMultiActivity activity) {
		Intent intent = new Intent(activity, ChartActivity.class);
		intent.putExtra("chartType", activity.curItem.getChartType());
		// Unlike the other result screens, this one also passes the title to the chart.
		intent.putExtra("queryTitle", activity.titleText);
		intent.putExtra("position", activity.position);
		Log.v("查询的第几项", String.valueOf(activity.position));
		activity.extApplication.dataRows = activity.dataList;
		activity.startActivity(intent);
	}

	@Override
	protected final void updateView() {
		runOnUiThread(new MultiNotifyTask(this));
	}

	@Override
	protected void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON,
				LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.query_result_multi_activity);

		extApplication = (ExtApplication) getApplicationContext();

		Intent intent = this.getIntent();
		position = intent.getIntExtra("position", 0);
		curItem = (QueryInfo) extApplication.queryItems.get(position);

		catalogTitle = (TextView) findViewById(R.id.tvToolBarTitle);
		// The title falls back to "查询结果" both when there is no query and when the query has no
		// result text.
		if (curItem != null) {
			if (curItem.getResultText() != null)
				titleText = curItem.getResultText();
			else
				titleText = "查询结果";
		} else
			titleText = "查询结果";
		catalogTitle.setText(titleText);

		ButtonStateView buttonStateView = new ButtonStateView(this);
		backButton = (Button) findViewById(R.id.btnBack);
		Integer[] backStateSources = { R.drawable.btnback_normal,
								R.drawable.btnback_select };
		backButton .setBackgroundDrawable(buttonStateView.createStateDrawable(backStateSources));
		backButton.setOnClickListener(new MultiCloseListener(this));

		// The header cells are added in this list's order, and the same list is given to the
		// adapter.
		ArrayList columns = curItem.columns;
		listView = (ListView) findViewById(R.id.listView1);
		layout = (LinearLayout) this.findViewById(R.id.linearlayout);

		for (int i = 0; i < columns.size(); i++) {
			QueryColumn column = (QueryColumn) columns.get(i);
			TextView tv = new TextView(this);
			tv.setText(column.getText());
			tv.setTextSize(17);
			tv.setTextColor(Color.BLACK);
			tv.setGravity(Gravity.CENTER);
			tv.setSingleLine();
			// The cell width comes from the column's configured width through CommonUtils.dip2px,
			// and the height from the same conversion of 40.
			int width = CommonUtils.dip2px(this, column.getWidth());
			int height = CommonUtils.dip2px(this, 40.0F);
			tv.setHeight(height);
			tv.setWidth(width);
			layout.addView(tv);
		}

		// dataList is passed here while still empty; parseResult appends to this same object
		// later, so the field must not be given a new list after this point.
		arrayAdapter = new MultiResultAdapter(this, columns,dataList);
		listView.setAdapter(arrayAdapter);

		chartButton = (Button) findViewById(R.id.btnChart);
		chartButton.setOnClickListener(new MultiChartListener(this));
		// Only chart types 1, 2 and 3 show the chart button.
		if ((curItem.getChartType() > 0) && (curItem.getChartType() < 4)) {
			chartButton.setVisibility(View.VISIBLE);
		} else
			chartButton.setVisibility(View.GONE);

	}
}
