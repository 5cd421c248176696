/*
 * Stand-in for the chart library that ChartActivity names (org.achartengine, served by no
 * registry): it keeps what it is handed and draws no chart. Only the members ChartActivity calls.
 */
package org.achartengine.b;

import java.util.ArrayList;
import java.util.List;

/** Several x/y series. */
public final class c {
	public final List<d> series = new ArrayList<d>();

	public void a(d s) {
		series.add(s);
	}
}
