/*
 * Stand-in for the chart library that ChartActivity names (org.achartengine, served by no
 * registry): it keeps what it is handed and draws no chart. Only the members ChartActivity calls.
 */
package org.achartengine.a;

/** Point style of a line series. */
public enum i {
	CIRCLE
}
