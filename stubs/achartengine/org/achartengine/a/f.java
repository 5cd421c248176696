/*
 * Stand-in for the chart library that ChartActivity names (org.achartengine, served by no
 * registry): it keeps what it is handed and draws no chart. Only the members ChartActivity calls.
 */
package org.achartengine.a;

/** Pie chart: one slice per category of the series, one renderer per slice. */
public final class f {
	public final org.achartengine.b.a dataset;
	public final org.achartengine.c.b renderer;

	public f(org.achartengine.b.a dataset, org.achartengine.c.b renderer) {
		this.dataset = dataset;
		this.renderer = renderer;
	}
}
