/*
 * Stand-in for the chart library that ChartActivity names (org.achartengine, served by no
 * registry): it keeps what it is handed and draws no chart. Only the members ChartActivity calls.
 */
package org.achartengine.c;

import java.util.ArrayList;
import java.util.List;

/**
 * Renderer of a chart: its series renderers, in order. The size, margin and display settings
 * are taken and not kept, since nothing is drawn.
 */
public class b {
	public final List<c> renderers = new ArrayList<c>();

	public void a(c renderer) {
		renderers.add(renderer);
	}

	/** Number of series renderers. */
	public int c() {
		return renderers.size();
	}

	public c a(int index) {
		return renderers.get(index);
	}

	public void a(int[] margins) {
	}

	public void a(float size) {
	}

	public void b(float size) {
	}

	public void c(float size) {
	}

	public void k() {
	}

	public void B() {
	}

	public void D() {
	}
}
