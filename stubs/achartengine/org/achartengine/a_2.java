/*
 * Stand-in for the chart library that ChartActivity names (org.achartengine, served by no
 * registry): it keeps what it is handed and draws no chart. Only the members ChartActivity calls.
 */
package org.achartengine;

import android.content.Context;

/** Chart factory: wraps a dataset and its renderer in a chart view. */
public final class a_2 {
	private a_2() {
	}

	/** Bar chart of the given type. */
	public static b_2 a(Context context, org.achartengine.b.c dataset,
			org.achartengine.c.d renderer, org.achartengine.a.c type) {
		return new b_2(context, dataset, renderer, type);
	}

	/** Line chart. */
	public static b_2 a(Context context, org.achartengine.b.c dataset,
			org.achartengine.c.d renderer) {
		return new b_2(context, dataset, renderer, null);
	}
}
