/*
 * Runs queries end to end, opens the chart screen from each result and compares the chart's data
 * with the result rows. Bar and line charts hold one y value per row, divided by a unit and
 * labelled by the key column at x = 1, 2 and so on. A pie chart holds one slice per row, with the
 * row's label and value.
 */
package com.taltetro.dataquery;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.achartengine.b_2;
import org.achartengine.b.d;
import org.junit.Test;

/** Charts of results: the rows that the chart stand-in is handed. */
public class ChartActivityTest extends AppCase {

	/** Opens the chart of a result screen whose query has run. */
	static ChartActivity openChart(QueryResult result) {
		// The success alert comes first while the rows may still be arriving, so the wait keeps
		// the list from being read while it is still empty.
		assertEquals("查询成功\n", alert());
		waitFor(() -> !result.dataList.isEmpty());
		View button = result.findViewById(R.id.btnChart);
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		return (ChartActivity) follow(result);
	}

	static b_2 chartView(Activity chart) {
		// The chart view is the first child of the frame.
		return (b_2) ((FrameLayout) chart.findViewById(R.id.frameLayoutChart)).getChildAt(0);
	}

	@SuppressWarnings("unchecked")
	static ArrayList<String[]> rows(QueryResult result) {
		return result.dataList;
	}

	/** One value per row from its value column, scaled, labelled by its key column. */
	static void assertSeries(b_2 view, QueryResult result, int key, int value, double unit) {
		d series = view.xyDataset.series.get(0);
		assertEquals(rows(result).size(), series.yValues.size());
		for (int i = 0; i < rows(result).size(); i++) {
			// For example, an amount of 4321.25 with a unit of 1000 must appear as 4.32125.
			assertEquals(Double.parseDouble(rows(result).get(i)[value]) / unit, series.yValues.get(i), 1e-9);
			// The first label sits at x = 1, so row 0's key column labels x = 1 and row 1's labels
			// x = 2.
			assertEquals(rows(result).get(i)[key], view.xyRenderer.xLabels.get(i + 1.0));
		}
	}

	@Test
	public void barChartHasAValuePerRowInThousands() {
		QueryParaActivity para = (QueryParaActivity) choose(login("1001", "1001"), 0);
		// For August 1 to December 31, 2026, the stub returns 16 rows.
		pickDate(para, 0, 2026, 8, 1);
		pickDate(para, 1, 2026, 12, 31);
		QueryResult result = (QueryResult) search(para);
		ChartActivity chart = openChart(result);
		assertEquals(16, rows(result).size());
		assertEquals("销售明细", ((TextView) chart.findViewById(R.id.tvToolBarTitle)).getText().toString());

		b_2 view = chartView(chart);
		assertEquals("金额(单位/千)", view.xyRenderer.yTitle);
		assertSeries(view, result, 1, 3, 1000);
		assertEquals(18, view.xyRenderer.yMax, 0); // 15.8 thousand at most, times 1.2
	}

	@Test
	public void pieChartHasASlicePerRow() {
		QueryResult result = (QueryResult) choose(login("1001", "1001"), 3);
		b_2 view = chartView(openChart(result));
		assertEquals(3, view.pie.dataset.a());
		assertEquals(3, view.pie.renderer.c());
		for (int i = 0; i < 3; i++) {
			assertEquals(rows(result).get(i)[0], view.pie.dataset.labels.get(i));
			assertEquals(Double.parseDouble(rows(result).get(i)[2]), view.pie.dataset.values.get(i), 1e-9);
		}
	}

	@Test
	public void lineChartOfATextResultHoldsItsRowsInTenThousands() {
		QueryParaActivity para = (QueryParaActivity) choose(login("1001", "1001"), 2);
		// Row 1 is the required product field, and row 0 keeps its default.
		type(para, 1, "茶");
		QueryResult result = (QueryResult) search(para);
		b_2 view = chartView(openChart(result));
		assertEquals("金额(单位/万)", view.xyRenderer.yTitle);
		assertEquals(3, rows(result).size());
		assertSeries(view, result, 0, 1, 10000);
	}
}
