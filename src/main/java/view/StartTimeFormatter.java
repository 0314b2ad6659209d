/*
 * Formats a value as h:mm through RouteViewUnits.formatTime and sets the pace chart's X axis label
 * to h:mm on every call.
 */
package view;

import unnamed.RouteViewUnits;
import unnamed.ValueFormatter;

final class StartTimeFormatter implements ValueFormatter {
	private final WorkoutChartScreen owner;

	StartTimeFormatter(WorkoutChartScreen owner) {
		this.owner = owner;
	}

	public final String format(double x) {
		WorkoutChartScreen.getPaceChartOf(owner).setXAxisLabel("h:mm");
		return RouteViewUnits.formatTime("h:mm", x);
	}
}
