/*
 * Stand-in for the chart library that ChartActivity names (org.achartengine, served by no
 * registry): it keeps what it is handed and draws no chart. Only the members ChartActivity calls.
 */
package org.achartengine.c;

/** Renderer of one line series. */
public final class f extends c {
	public org.achartengine.a.i pointStyle;

	public void a(org.achartengine.a.i style) {
		pointStyle = style;
	}

	/** Fills the points; not drawn here. */
	public void o() {
	}
}
