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
	private ListView lvw;
	private LinearLayout layout;
	int p = 0;
	String title_txt;

	static void openChart(QueryResultMultiActivity activity) {
		Intent intent = new Intent(activity, ChartActivity.class);
		intent.putExtra("chartType", activity.curItem.getChartType());
		intent.putExtra("queryTitle", activity.title_txt);
		intent.putExtra("position", activity.p);
		Log.v("查询的第几项", String.valueOf(activity.p));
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
		p = intent.getIntExtra("position", 0);
		curItem = (QueryInfo) extApplication.queryItems.get(p);

		catalogTitle = (TextView) findViewById(R.id.tvToolBarTitle);
		if (curItem != null) {
			if (curItem.getResultText() != null)
				title_txt = curItem.getResultText();
			else
				title_txt = "查询结果";
		} else
			title_txt = "查询结果";
		catalogTitle.setText(title_txt);

		ButtonStateView btnclose = new ButtonStateView(this);
		backButton = (Button) findViewById(R.id.btnBack);
		Integer[] Integer2 = { R.drawable.btnback_normal,
								R.drawable.btnback_select };
		backButton .setBackgroundDrawable(btnclose.createStateDrawable(Integer2));
		backButton.setOnClickListener(new MultiCloseListener(this));

		ArrayList columns = ((QueryInfo) extApplication.queryItems.get(p)).columns;
		lvw = (ListView) findViewById(R.id.listView1);
		layout = (LinearLayout) this.findViewById(R.id.linearlayout);

		for (int i = 0; i < columns.size(); i++) {
			QueryColumn column = (QueryColumn) columns.get(i);
			TextView tv = new TextView(this);
			tv.setText(column.getText());
			tv.setTextSize(17);
			tv.setTextColor(Color.BLACK);
			tv.setGravity(Gravity.CENTER);
			tv.setSingleLine();
			int wdth = CommonUtils.dip2px(this, column.getWidth());
			int height = CommonUtils.dip2px(this, 40.0F);
			tv.setHeight(height);
			tv.setWidth(wdth);
			layout.addView(tv);
		}

		arrayAdapter = new MultiResultAdapter(this, columns,dataList);
		lvw.setAdapter(arrayAdapter);

		chartButton = (Button) findViewById(R.id.btnChart);
		chartButton.setOnClickListener(new MultiChartListener(this));
		if ((curItem.getChartType() > 0) && (curItem.getChartType() < 4)) {
			chartButton.setVisibility(View.VISIBLE);
		} else
			chartButton.setVisibility(View.GONE);

	}
}
