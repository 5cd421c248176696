/*
 * Shows a query's result as one block of scrollable text instead of a list. onCreate takes the
 * query at the intent's "position" from extApplication.queryItems, sets the title, back button and
 * text view, and the base class then downloads the data. updateView posts a LittleTextUpdateTask.
 * The chart button appears only for chart types 1 to 3, and openChart hands dataList over through
 * extApplication.dataRows and starts ChartActivity with the chart type and position.
 */
package com.taltetro.dataquery;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.taltetro.dataquery.local.ButtonStateView;
import com.taltetro.dataquery.local.QueryInfo;

public class QueryResultLittleActivity extends QueryResult {
	private Button chartButton, backButton;
	private TextView catalogTitle;
	TextView txtView;
	private int position = 0;

	static void openChart(QueryResultLittleActivity activity) {
		Intent intent = new Intent();
		intent.putExtra("chartType", activity.curItem.getChartType());
		intent.putExtra("position", activity.position);
		// Rows go to the chart through the shared application field rather than the intent, so
		// ChartActivity reads this same list object.
		activity.extApplication.dataRows = activity.dataList;
		intent.setClass(activity, ChartActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected final void updateView() {
		runOnUiThread(new LittleTextUpdateTask(this));
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON,
				LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Must come before setContentView, which Android requires for window features.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.query_result_little_activity);

		extApplication = (ExtApplication) getApplicationContext();

		Intent intent = this.getIntent();
		position = intent.getIntExtra("position", 0);
		curItem = (QueryInfo) extApplication.queryItems.get(position);
	
		catalogTitle = (TextView) findViewById(R.id.tvToolBarTitle);
		if (curItem != null) {
			// When the query has no result text, the layout's own title stays.
			if (curItem.getResultText() != null)
				catalogTitle.setText(curItem.getResultText());
		} else
			catalogTitle.setText("查询结果");
		ButtonStateView buttonStateView = new ButtonStateView(this);
		backButton = (Button) findViewById(R.id.btnBack);
		Integer[] backStateSources = { R.drawable.btnback_normal,
				R.drawable.btnback_select };
		backButton
				.setBackgroundDrawable(buttonStateView.createStateDrawable(backStateSources));
		backButton.setOnClickListener(new LittleCloseListener(this));

		txtView = (TextView) findViewById(R.id.tvLitteText);
		// resultText is still null here, because the download starts only in onPostCreate; the
		// text arrives later through updateView.
		txtView.setText(resultText);
		txtView.setMovementMethod(ScrollingMovementMethod.getInstance());

		chartButton = (Button) findViewById(R.id.btnChart);
		chartButton.setOnClickListener(new LittleChartListener(this));
		// Only chart types 1, 2 and 3 offer a chart; 0, negative values and 4 or more hide the
		// button.
		if ((curItem.getChartType() > 0) && (curItem.getChartType() < 4)) {
			chartButton.setVisibility(View.VISIBLE);
		} else
			chartButton.setVisibility(View.GONE);

	}

}
