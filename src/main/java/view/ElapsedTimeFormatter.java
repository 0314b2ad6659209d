/*
 * Renders a value as h:mm through RouteViewUnits.formatTime and, on every call, sets the
 * heart-rate chart's X axis label to h:mm.
 */
package view;

import unnamed.RouteViewUnits;
import unnamed.ValueFormatter;

final class ElapsedTimeFormatter implements ValueFormatter {
	private final WorkoutChartScreen owner;

	ElapsedTimeFormatter(WorkoutChartScreen owner) {
		this.owner = owner;
	}

	public final String format(double y) {
		WorkoutChartScreen.getHeartRateChartOf(owner).setXAxisLabel("h:mm");
		return RouteViewUnits.formatTime("h:mm", y);
	}
}
