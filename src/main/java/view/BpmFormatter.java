/*
 * Floors a heart-rate axis value, so 72.6 gives "72.0", and sets the heart-rate chart's Y axis
 * label to bpm on every call.
 */
package view;

import unnamed.ValueFormatter;

final class BpmFormatter implements ValueFormatter {
	private final WorkoutChartScreen owner;

	BpmFormatter(WorkoutChartScreen owner) {
		this.owner = owner;
	}

	public final String format(double y) {
		WorkoutChartScreen.getHeartRateChartOf(owner).setYAxisLabel("bpm");
		return "" + Math.floor(y);
	}
}
