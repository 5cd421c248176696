/*
 * Stand-in for the chart library that ChartActivity names (org.achartengine, served by no
 * registry): it keeps what it is handed and draws no chart. Only the members ChartActivity calls.
 */
package org.achartengine.b;

import java.util.ArrayList;
import java.util.List;

/** x/y series. */
public final class d {
	public final String title;
	public final List<Double> xValues = new ArrayList<Double>();
	public final List<Double> yValues = new ArrayList<Double>();

	public d(String title, byte scaleNumber) {
		this.title = title;
	}

	public void a(double x, double y) {
		xValues.add(x);
		yValues.add(y);
	}
}
