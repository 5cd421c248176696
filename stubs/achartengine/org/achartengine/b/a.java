/*
 * Stand-in for the chart library that ChartActivity names (org.achartengine, served by no
 * registry): it keeps what it is handed and draws no chart. Only the members ChartActivity calls.
 */
package org.achartengine.b;

import java.util.ArrayList;
import java.util.List;

/** Category series: values with their labels. */
public final class a {
	public final String title;
	public final List<String> labels = new ArrayList<String>();
	public final List<Double> values = new ArrayList<Double>();

	public a(String title) {
		this.title = title;
	}

	public void a(String label, double value) {
		labels.add(label);
		values.add(value);
	}

	public void a(double value) {
		a("", value);
	}

	/** Number of items. */
	public int a() {
		return values.size();
	}

	/** The series as x/y points, x counting from 1. */
	public d b() {
		d series = new d(title, (byte) 0);
		for (int k = 0; k < values.size(); k++) {
			series.a(k + 1, values.get(k));
		}
		return series;
	}
}
