/*
 * Cuts a pace value to one decimal by flooring y * 10 and dividing by 10, so 12.37 gives "12.3",
 * and labels the pace chart's Y axis with the speed unit.
 */
package view;

import unnamed.RouteViewUnits;
import unnamed.ValueFormatter;

final class DecimalFormatter implements ValueFormatter {
	private final WorkoutChartScreen owner;

	DecimalFormatter(WorkoutChartScreen owner) {
		this.owner = owner;
	}

	public final String format(double y) {
		WorkoutChartScreen.getPaceChartOf(owner).setYAxisLabel(RouteViewUnits.getSpeedUnit());
		return "" + (Math.floor(y * 10) / 10);
	}
}
