/*
 * Stand-in for the chart library that ChartActivity names (org.achartengine, served by no
 * registry): it keeps what it is handed and draws no chart. Only the members ChartActivity calls.
 */
package org.achartengine.c;

import android.graphics.Paint;

import java.util.Map;
import java.util.TreeMap;

/**
 * Renderer of bar and line charts: keeps the y axis title and maximum and the x labels; the
 * other settings are taken and not kept, since nothing is drawn.
 */
public final class d extends b {
	public String yTitle;
	public double yMax;
	public final Map<Double, String> xLabels = new TreeMap<Double, String>();

	public void c(String title) {
		yTitle = title;
	}

	public void c(double max) {
		yMax = max;
	}

	/** Label of the x value. */
	public void a(double x, String label) {
		xLabels.put(x, label);
	}

	public void a(String title) {
	}

	public void b(String title) {
	}

	public void a(double min) {
	}

	public void b(double max) {
	}

	public void a(double[] limits) {
	}

	public void b(double[] limits) {
	}

	public void a(Paint.Align align) {
	}

	public void b(Paint.Align align) {
	}

	public void e(float size) {
	}

	public void l(int color) {
	}

	public void e() {
	}

	public void g() {
	}

	public void i() {
	}

	public void q() {
	}

	public void H() {
	}

	public void R() {
	}

	public void T() {
	}

	public void W() {
	}

	public void Z() {
	}

	public void ad() {
	}

	public void aj() {
	}

	public void am() {
	}

	public void ap() {
	}

	public void aq() {
	}
}
