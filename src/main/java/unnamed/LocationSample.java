/*
 * A GeoPoint extended with workout totals: the timestamp of the fix, elapsed time and distance so
 * far, heart rate, and checkpoint and pause flags. getElapsedAt and getDistanceAt project those
 * totals forward from the last sample to a later time or position. toRecord and fromRecord map the
 * extra fields to and from JsonObject keys on top of GeoPoint's own toJson and fromJson.
 */
package unnamed;

import javax.microedition.location.Coordinates;

public final class LocationSample extends GeoPoint {
	
	private long timestamp;
	private double totalTime;
	private double distance;
	private double heartRate;
	private boolean isCheckpoint;
	private boolean isPaused;
	
	public LocationSample() {
		super();
	}

	public LocationSample(Coordinates point, long time, double totalDuration, 
			double distanceTraveled, double heartRateBpm, 
			boolean checkpointReached, boolean pausedState) {
		super(point);
		this.timestamp = time;
		this.distance = distanceTraveled;
		this.totalTime = totalDuration;
		this.heartRate = heartRateBpm;
		this.isCheckpoint = checkpointReached;
		this.isPaused = pausedState;
	}
	
	/**
	 * Extrapolates elapsed time, with totalTime treated as seconds: while running, it adds the
	 * milliseconds since the sample's timestamp, divided by 1000. E.g. totalTime 60 and time_ms
	 * 5000 past the timestamp gives 65.0. A paused sample freezes the total, and a null sample
	 * gives 0.
	 */
	public static double getElapsedAt(LocationSample samplePoint, double time_ms) {
		if (samplePoint == null) {
			return 0.0; 
		}
		else
		if (samplePoint.isPaused) {
			return samplePoint.totalTime;
		}
		else {
			return samplePoint.totalTime
					+ (time_ms - samplePoint.timestamp) / 1000.0;
		}
	}
	
	/**
	 * The same projection for distance: unless paused, it adds the GeoPoint distanceTo from this
	 * sample to point onto the stored distance; a null sample gives 0.
	 */
	public static double getDistanceAt(LocationSample samplePoint, Coordinates point) {
		if (samplePoint == null) {
			return 0.0; 
		} else
		if (samplePoint.isPaused) {
			return samplePoint.distance;
		}
		else {
			return samplePoint.distance + samplePoint.distanceTo(point);
		}
	}
	
	public final long getTimestamp() {
		return timestamp;
	}

	public final void markCheckpoint(boolean state) {
		this.isCheckpoint = state;
	}

	public final void markPaused(boolean state) {
		this.isPaused = state;
	}

	public final double getHeartRate() {
		return heartRate;
	}

	public final double getTotalTime() {
		return totalTime;
	}

	public final void setTotalTime(double totalTime) {
		this.totalTime = totalTime;
	}

	public final double getDistance() {
		return distance;
	}

	public final void setDistance(double distance) {
		this.distance = distance;
	}

	public final boolean isCheckpointSet() {
		return isCheckpoint;
	}

	public final void setCheckpoint(boolean isCheckpoint) {
		this.isCheckpoint = isCheckpoint;
	}

	public final boolean isPaused() {
		return isPaused;
	}

	public final void setPaused(boolean isPaused) {
		this.isPaused = isPaused;
	}	
	
	/**
	 * TS, DFS, TFS, HR, IsCP and IsP are the keys that fromRecord reads back, so renaming one here
	 * breaks loading of stored records.
	 */
	public final JsonObject toRecord() throws AppException {
		JsonObject json = toJson();
		json.putLong("TS", timestamp);
		json.putDouble("DFS", distance);
		json.putDouble("TFS", totalTime);
		json.putDouble("HR", heartRate);
		json.putBoolean("IsCP", isCheckpoint);
		json.putBoolean("IsP", isPaused);
		return json;
	}
	
	public static LocationSample fromRecord(JsonObject json) throws AppException {
		LocationSample res = new LocationSample();
		res.fromJson(json);
		res.timestamp = json.getLong("TS");
		res.distance = json.getDouble("DFS");
		res.totalTime = json.getDouble("TFS");
		// Only HR is tolerated as unreadable: any exception leaves heart rate 0.0. Failures on the
		// other keys propagate to the caller.
		try {
			res.heartRate = json.getDouble("HR");
		} catch (Exception e) {
			res.heartRate = 0.0;
		}
		res.isCheckpoint = json.getBoolean("IsCP");
		res.isPaused = json.getBoolean("IsP");
		return res;
	}
	
	/**
	 * A variant that divides the stored TFS by 1000 (90500 becomes 90.5) and takes the paused flag
	 * from the caller instead of reading IsP.
	 */
	public static LocationSample fromRecordScaled(JsonObject json, boolean paused) throws AppException {
		LocationSample res = new LocationSample();
		res.fromJson(json);
		res.timestamp = json.getLong("TS");
		res.distance = json.getDouble("DFS");
		res.totalTime = json.getDouble("TFS") / 1000.0;
		try {
			res.heartRate = json.getDouble("HR");
		} catch (Exception e) {
			res.heartRate = 0.0;
		}
		res.isCheckpoint = json.getBoolean("IsCP");
		res.isPaused = paused;
		return res;
	}
	
}
