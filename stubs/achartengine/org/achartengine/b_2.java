/*
 * Stand-in for the chart library that ChartActivity names (org.achartengine, served by no
 * registry): it keeps what it is handed and draws no chart. Only the members ChartActivity calls.
 */
package org.achartengine;

import android.content.Context;
import android.view.View;

/** Chart view: an empty View holding the chart it was made for. */
public class b_2 extends View {
	/** Bar and line charts: the series and their renderer; barType is null for a line chart. */
	public final org.achartengine.b.c xyDataset;
	public final org.achartengine.c.d xyRenderer;
	public final org.achartengine.a.c barType;
	/** Pie chart. */
	public final org.achartengine.a.f pie;

	public b_2(Context context, org.achartengine.a.f pie) {
		super(context);
		this.xyDataset = null;
		this.xyRenderer = null;
		this.barType = null;
		this.pie = pie;
	}

	b_2(Context context, org.achartengine.b.c dataset, org.achartengine.c.d renderer,
			org.achartengine.a.c type) {
		super(context);
		this.xyDataset = dataset;
		this.xyRenderer = renderer;
		this.barType = type;
		this.pie = null;
	}
}
