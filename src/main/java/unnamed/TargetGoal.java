/*
 * A GoalData variant that measures the current workout, read through callback, against the goal
 * values and a fixed ghostSpeed. The flags hasGoals, hasTime, hasDistance and hasCalories are
 * tested in that order, and the first one set picks the branch. getCaloriesBurned and
 * getDistanceKm call each other, but only in branches that the other method then settles directly,
 * so the calls do not loop.
 */
package unnamed;

public final class TargetGoal extends GoalData {
	public TargetGoal(Double distanceGoal, Double timeGoal, Double caloriesGoal, double speedMps, Workout workout) {
		super(distanceGoal, timeGoal, caloriesGoal, speedMps, null);
		// Tracking starts off for goals built from values.
		super.tracking = false;
	}

	public TargetGoal(JsonObject json,Workout workout)
	{
		super(json, workout);
	}

	/**
	 * Returns remaining distance when the goal has a distance, for example 5000 - 3200 = 1800, or
	 * 0 once the goal is passed. With a time goal it returns remaining time × average speed, for
	 * example (1800 - 1200) × 3 = 1800.
	 */
	public final double getCaloriesBurned() {
		if (super.hasGoals || super.hasDistance) {
			double remainingDistance = this.goalDistance - callback.getDistance();
			return remainingDistance > 0.0?remainingDistance:0.0;
		}
		else if (super.hasTime) {
			// Infinite, huge or negative results become 0, e.g. once the time goal is passed.
			double value = (goalTime - callback.getTotalTime()) * callback.getAverageSpeed();
			if (value == Double.POSITIVE_INFINITY || value == Double.NEGATIVE_INFINITY || Double.isNaN(value)
					|| value >= Double.MAX_VALUE || value <0) value = 0.0;
			return value;
				
		}
		else if (super.hasCalories) {
			// With only a calorie goal, getDistanceKm takes its calorie branch, so this is calorie
			// time × average speed.
			double remaining = this.getDistanceKm();
			double value = remaining*callback.getAverageSpeed();
			if (value == Double.POSITIVE_INFINITY || value == Double.NEGATIVE_INFINITY || Double.isNaN(value) || value>=Double.MAX_VALUE||value<0) value= 0.0;
			return value;
		}

		return 0.0;
	}

	/**
	 * Returns remaining time, clamped at 0.
	 */
	public final double getDistanceKm() {
		if (super.hasGoals || super.hasTime) {
			double remainingTime = goalTime- callback.getTotalTime();
			return remainingTime > 0.0?remainingTime: 0.0;
		}
		else if (super.hasDistance) {
			// Here getCaloriesBurned takes its distance branch. For example, 1800 / 3 gives 600;
			// an average speed of 0 gives infinity, which becomes 0.
			double remaining = this.getCaloriesBurned();
			double value = remaining / callback.getAverageSpeed();
			if (value == Double.POSITIVE_INFINITY || value == Double.NEGATIVE_INFINITY || Double.isNaN(value) || value >= 1.7976931348623157E308 || value< 0.0) value = 0.0;

			return value;

			}
		else if(super.hasCalories)
		{
			// computePace gets calories left, average speed, workout type and stored weight; its
			// result is divided by 60.
			double value = this.computePace(this.goalCalories.doubleValue() - this.callback.getCalories(), this.callback.getAverageSpeed(), this.callback.getWorkoutType(), SettingsStore.getInstance().getWeightValue()) / 60;
			if (value == Double.POSITIVE_INFINITY || value == Double.NEGATIVE_INFINITY || Double.isNaN(value) || value >= 1.7976931348623157E308||value<0.0) value = 0.0;
			return value;
		}

		return 0.0;
	}

	/**
	 * Difference between the current distance and ghostSpeed × totalTime. For example, 1000 - 2.5
	 * × 300 = 250.
	 */
	public final double getSpeed() {
		return this.callback.getDistance() - this.getConsumedCalories();
	}

	/**
	 * That distance gap divided by ghostSpeed; for example, 250 / 2.5 = 100.
	 */
	public final double getAverageSpeed() {
		return this.getSpeed() / this.ghostSpeed;
	}

	/**
	 * Unclamped ratio, so it can exceed 1, unlike getTimeLeft.
	 */
	public final double getMaxSpeed() {
		return this.callback.getDistance() / this.goalDistance;
	}

	public final double getHeartRate() {
		return this.callback.getTotalTime() / this.goalTime;
	}

	/**
	 * Dividing unboxes goalCalories, which throws NullPointerException when it is null.
	 */
	public final double getCadence() {
		return this.callback.getCalories() / this.goalCalories;
	}

	public final double getElevation() {
		return 0.0;
	}

	public final int compare(LocationSample s1, LocationSample s2) {
		return -1;
	}

	/**
	 * Capped at 1 but not floored: 6000 / 5000 = 1.2 becomes 1.0.
	 */
	public final double getTimeLeft() {
		double ratio = this.callback.getDistance() / this.goalDistance;
		return ratio > 1.0 ? 1.0 : ratio;
	}

	/**
	 * Ghost distance over goal distance, capped at 1.
	 */
	public final double getRemaining() {
		double ratio = this.getConsumedCalories() / this.goalDistance;
		return ratio > 1.0 ? 1.0 : ratio;
	}

	private double getConsumedCalories() {
		double speed = this.ghostSpeed;
		double totalTime = this.callback.getTotalTime();
		return speed * totalTime;
	}

	public final boolean isComplete() {
		return super.hasGoals;
	}

	public final String getTitle() {
		return this.buildDescription();
	}

	public final String getSubtitle() {
		return this.buildDescription();
	}

	/**
	 * The result starts from the translated "Goal". A combined goal appends Time and Distance
	 * joined by one backslash, and with no flag set the result is just "Goal".
	 */
	public final String buildDescription() {
		String res = SettingsStore.translate("Goal");
		if (super.hasGoals) {
			res = String.valueOf(res) + " " + SettingsStore.translate("Time") + "\\" + SettingsStore.translate("Distance");
		}
		else if (super.hasTime) {
			res = String.valueOf(res) + " " + SettingsStore.translate("Time");
		}
		else if (super.hasDistance) {
			res = String.valueOf(res) + " " + SettingsStore.translate("Distance");
		}
		else if (super.hasCalories) {
			res = String.valueOf(res) + " " + SettingsStore.translate("Calories");
		}
		return res;
	}
}
