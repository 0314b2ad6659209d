/*
 * Fills a StatsPanel's text fields from a WorkoutTracker through RouteViewUnits formatters. With
 * resetOnly set, every field shows its zero value; otherwise each field gets the matching tracker
 * value. updateCount overwrites only the heart-rate field, and interpolate implements Curve as a
 * radial falloff over a width-by-height grid.
 */
package unnamed;

public class SummaryDisplay implements Curve {
	
	public static void updateDisplay(StatsPanel panel, WorkoutTracker session,
			boolean resetOnly) {
		// The session is never read in this branch, so a reset can be done before any tracker
		// exists.
		if (resetOnly) {
			panel.getAltitudeField().setText(RouteViewUnits.formatHeight(0));
			panel.getAvgPaceField().setText(RouteViewUnits.formatPace(0));
			panel.getAvgSpeedField()
				 .setText(RouteViewUnits.formatPreferredSpeed(0.0));
			panel.getSpeedField()
			 .setText(RouteViewUnits.formatPreferredSpeed(0.0));
			panel.getCaloriesField()
				 .setText(RouteViewUnits.formatPreferredEnergy(0));
			panel.getHeartRateField().setText(RouteViewUnits.formatHeartRate(0));
			panel.getPaceField().setText(RouteViewUnits.formatPace(0.0));
			panel.getClimbField().setText(RouteViewUnits.formatHeight(0));
			panel.getDescentField().setText(RouteViewUnits.formatHeight(0));
		} else {
			double altitudeValue = session.currentAltitude();
			panel.getAltitudeField()
				 .setText(RouteViewUnits.formatHeight(altitudeValue));
			// The avg pace field is fed from inverseGradientRatio and the avg speed field from
			// gradientRatio, both passed to the formatters unchanged.
			double inverseGradient = session.inverseGradientRatio();
			panel.getAvgPaceField()
				 .setText(RouteViewUnits.formatPace(inverseGradient));
			double gradient = session.gradientRatio();
			panel.getAvgSpeedField()
				 .setText(RouteViewUnits.formatPreferredSpeed(gradient));
			// Calories and heart rate are truncated toward zero before formatting, e.g. 312.9 is
			// shown as 312.
			int calories = (int) session.calories();
			panel.getCaloriesField()
				 .setText(RouteViewUnits.formatPreferredEnergy(calories));
			int heartRate = (int) session.currentHeartRateAverage();
			panel.getHeartRateField()
				 .setText(RouteViewUnits.formatHeartRate(heartRate));

			double avgPace = session.averagePaceSeconds();
			panel.getPaceField().setText(RouteViewUnits.formatPace(avgPace));
			double speed;
			// The speed field shows averageSpeed only when the session is both paused and
			// shouldAdvanceLap is true; in every other case it shows currentPaceSecondsPerKm.
			if(session.isPaused() && session.shouldAdvanceLap()) {
				speed = session.averageSpeed();
			} else {
				speed = session.currentPaceSecondsPerKm();
			}
			panel.getSpeedField().setText(RouteViewUnits.formatPreferredSpeed(speed));
			// Climb and descent come from the route session's totals and are truncated to whole
			// units before formatting.
			int ascent = (int) session.getRouteSession().getTotalClimb();
			panel.getClimbField().setText(RouteViewUnits.formatHeight(ascent));
			int descent = (int) session.getRouteSession().getTotalDescent();
			panel.getDescentField().setText(RouteViewUnits.formatHeight(descent));
		}
	}

	public static void updateCount(StatsPanel panel, int val) {
		int heartRate = val;
		panel.getHeartRateField().setText(RouteViewUnits.formatHeartRate(heartRate));		
	}

	/**
	 * Maps a grid cell centre to 1 minus its scaled distance from the grid centre. E.g. with width
	 * and height 10, cell (0,0) has relative coordinates -0.45 on each axis, giving 1 - sqrt(0.81)
	 * = 0.1, while cells near the centre approach 1.
	 */
	public double interpolate(double x, double y, double width, double height) {
		double relativeX = (x + 0.5) / width - 0.5;
		double relativeY = (y + 0.5) / height - 0.5;
		return 1.0 - Math.sqrt(2.0 * relativeX * relativeX + 2.0
				* relativeY * relativeY);
	}
}
