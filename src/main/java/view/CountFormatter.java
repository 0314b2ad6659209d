/*
 * Floors an altitude axis value, so 312.9 gives "312.0", and sets the altitude chart's Y axis
 * label to the current height unit on every call.
 */
package view;

import unnamed.RouteViewUnits;
import unnamed.ValueFormatter;

final class CountFormatter implements ValueFormatter {
	private final WorkoutChartScreen owner;

	CountFormatter(WorkoutChartScreen owner) {
		this.owner = owner;
	}

	public final String format(double y) {
		WorkoutChartScreen.getAltitudeChartOf(owner).setYAxisLabel(RouteViewUnits.getHeightUnit());
		return "" + Math.floor(y);
	}
}
