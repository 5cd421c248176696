/*
 * Stand-in for the chart library that ChartActivity names (org.achartengine, served by no
 * registry): it keeps what it is handed and draws no chart. Only the members ChartActivity calls.
 */
package org.achartengine.c;

/** Renderer of one series. */
public class c {
	public int color;

	public void a(int color) {
		this.color = color;
	}

	/** Text size of the values; not drawn here. */
	public void a(float size) {
	}

	/** Shows the values on the chart; not drawn here. */
	public void c() {
	}
}
