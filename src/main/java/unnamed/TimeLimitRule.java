/*
 * Checks a session against one limit. A Long limit is multiplied by 60 and compared with total
 * time; otherwise a Double limit is converted by RouteViewUnits.unitToMeters and compared with
 * total distance.
 */
package unnamed;

public final class TimeLimitRule {
	private Long distanceLimit;
	private Double timeLimit;
	private long timeLimitSeconds;
	private double distanceLimitKm;

	public TimeLimitRule(Long distanceLimit, Double timeLimit) {
		this.distanceLimit = distanceLimit;
		this.timeLimit = timeLimit;
		this.timeLimitSeconds = this.distanceLimit != null?
			(long) (this.distanceLimit.doubleValue() * 60):0L;
		this.distanceLimitKm = this.timeLimit != null?
			RouteViewUnits.unitToMeters(this.timeLimit.doubleValue(), 1):0.0D;
	}

	/**
	 * The Long limit takes precedence when both are set, and with neither set the result is false;
	 * Long 30 gives 1800, met once totalTime reaches 1800.
	 */
	public final boolean isWithinLimit(Session session) {
		return this.distanceLimit != null?this.timeLimitSeconds <= session.totalTime:(
			this.timeLimit != null?this.distanceLimitKm <= session.totalDistance:false);
	}
}
