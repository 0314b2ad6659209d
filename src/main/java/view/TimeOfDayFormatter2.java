/*
 * Formats a value as h:mm through RouteViewUnits.formatTime and sets the altitude chart's X axis
 * label to h:mm on every call.
 */
package view;

import unnamed.RouteViewUnits;
import unnamed.ValueFormatter;

final class TimeOfDayFormatter2 implements ValueFormatter {
	private final WorkoutChartScreen owner;

	TimeOfDayFormatter2(WorkoutChartScreen owner) {
		this.owner = owner;
	}

	public final String format(double x) {
		WorkoutChartScreen.getAltitudeChartOf(owner).setXAxisLabel("h:mm");
		return RouteViewUnits.formatTime("h:mm", x);
	}
}
