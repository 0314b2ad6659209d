/*
 * Goal that follows a stored track, whose route is loaded as a list of checkpoints. compare
 * advances along that list for each pair of consecutive location samples, recording the first
 * checkpoint matched, the last one reached and the next one expected. findCheckpoints replays a
 * whole workout through compare and reports its progress. The goal getters derive the remaining
 * distance, the covered fraction and the position between checkpoints from those indices, and
 * toData and the JSON constructor save and restore them under the same keys.
 */
package unnamed;

public final class TrackSegment extends GoalData {
	private int trackServerId;
	private ObjectList checkpoints;
	private int nextCheckpointIndex = -1;
	private int lastCheckpointIndex = -1;
	private int firstFoundIndex = -1;
	private boolean syncedButNotMatched = false;
	private double progress;
	private boolean cancelled;

	public TrackSegment(int trackServerId, Workout workout) {
		// Nulls and 0 go to the base constructor; when the track id is unknown, checkpoints stay
		// null and hasDistance is not set here.
		super(null, null, null, 0, workout);
		this.tracking = true;
		this.trackServerId = trackServerId;
		this.callback = workout;
		this.nextCheckpointIndex = -1;
		this.syncedButNotMatched = false;
		Track track;
		if ((track = Track.findById(trackServerId)) != null) {
			this.goalDistance = new Double(track.getDistance());
			this.hasDistance = true;
			this.checkpoints = track.getRoute();
		}

	}

	public TrackSegment(JsonObject json, Workout workout) {
		super(json, workout);
		// If any read throws AppException, the fields after it keep their initial values (-1
		// indices, false flag) and the track is not looked up.
		try {
			this.trackServerId = json.getInt("trackServerID");
			this.callback = workout;
			this.nextCheckpointIndex = json.getInt("indexNextCp");
			this.lastCheckpointIndex = json.getInt("lastCPindex");
			this.firstFoundIndex = json.getInt("firstFoundIndex");
			this.syncedButNotMatched = json.getBoolean("SyncedButNotMatched");
			Track track;
			if ((track = Track.findById(this.trackServerId)) != null) {
				this.goalDistance = new Double(track.getDistance());
				this.hasDistance = true;
				this.checkpoints = track.getRoute();
			}

		} catch (AppException e) {
		}
	}

	public final IndexedItemList findCheckpoints(Workout workout) {
		// Resets only progress and cancellation; the checkpoint indices carry over, so a second
		// call resumes from the stored next checkpoint instead of rescanning.
		this.progress = 0;
		this.cancelled = false;
		IndexedItemList found = new IndexedItemList();
		if (this.hasTrack()) {
			LocationSample previous = null;

			for (int i = 0; i < workout.getParts().count(); ++i) {
				if (this.cancelled) {
					this.progress = 1.0D;
					return null;
				}

				LocationSample current = workout.partAt(i);
				if (previous != null && this.compare(previous, current) >= 0) {
					current.markCheckpoint(true);
					found.add(current, i);
				}

				previous = current;
				// With 4 parts, progress goes 0, 0.25, 0.5, 0.75 and then 1 after the loop; the
				// first part never matches because it has no predecessor.
				this.progress = (double) i / (double) workout.getParts().count();
			}

			this.progress = 1.0D;
			return found;
		} else {
			this.progress = 1.0D;
			return null;
		}
	}

	public final JsonObject toData() {
		// The keys must match those read by the JSON constructor; an AppException while writing
		// returns null rather than a partial object.
		JsonObject json = super.toData();

		try {
			json.putInt("trackServerID", this.trackServerId);
			json.putInt("indexNextCp", this.nextCheckpointIndex);
			json.putInt("lastCPindex", this.lastCheckpointIndex);
			json.putInt("firstFoundIndex", this.firstFoundIndex);
			json.putBoolean("SyncedButNotMatched", this.syncedButNotMatched);
			return json;
		} catch (AppException e) {
			return null;
		}
	}

	public final boolean isTracking() {
		return true;
	}

	public final boolean hasTrack() {
		return Track.findById(this.trackServerId) != null;
	}

	/**
	 * Returns the matched checkpoint index, or -1, and advances the state. Before any match it
	 * scans every checkpoint from 0; afterwards only the expected next one can match. With 5
	 * checkpoints, a first match at 2 sets the first found and last indices to 2 and next to 3;
	 * then only 3, then 4 can match, and once next equals 5 nothing more matches.
	 */
	public final int compare(LocationSample previous, LocationSample current) {
		if (this.checkpoints != null && !this.checkpoints.isEmpty()) {
			int index;
			TrackPoint point;
			if (this.nextCheckpointIndex == -1) {
				for (index = 0; index < this.checkpoints.count(); ++index) {
					point = (TrackPoint) this.checkpoints.get(index);
					if (point.isNear(current) || point.isNearSegment(previous, current)) {
						this.nextCheckpointIndex = index + 1;
						this.lastCheckpointIndex = index;
						this.firstFoundIndex = index;
						return index;
					}
				}
			} else if (this.nextCheckpointIndex < this.checkpoints.count()) {
				index = this.nextCheckpointIndex;
				point = (TrackPoint) this.checkpoints.get(index);
				if (point.isNear(current) || point.isNearSegment(previous, current)) {
					this.lastCheckpointIndex = index;
					this.nextCheckpointIndex = index + 1;
					return index;
				}
			}

			return -1;
		} else {
			return -1;
		}
	}

	/**
	 * Applies the same tests as compare but changes no index.
	 */
	public final int peekCompare(LocationSample previous, LocationSample current) {
		if (this.checkpoints != null && !this.checkpoints.isEmpty()) {
			int index;
			TrackPoint point;
			if (this.nextCheckpointIndex == -1) {
				for (index = 0; index < this.checkpoints.count(); ++index) {
					point = (TrackPoint) this.checkpoints.get(index);
					if (point.isNear(current) || point.isNearSegment(previous, current)) {
						return index;
					}
				}
			} else if (this.nextCheckpointIndex < this.checkpoints.count()) {
				index = this.nextCheckpointIndex;
				point = (TrackPoint) this.checkpoints.get(index);
				if (point.isNear(current) || point.isNearSegment(previous, current)) {
					return index;
				}
			}

			return -1;
		} else {
			return -1;
		}
	}

	/**
	 * Without goals or distance, returns goalTime divided by the average speed, or 0 when the
	 * result is infinite, NaN or negative. Otherwise it takes the route length minus the span
	 * covered, clamped at 0: a route from 0 to 5000 with checkpoints reached from 1000 to 3000
	 * gives 3000.
	 */
	public final double getCaloriesBurned() {
		if (!this.hasGoals && !this.hasDistance) {
			if (this.hasTime) {
				double value;
				return (value = this.goalTime / this.callback.getAverageSpeed()) < Double.MAX_VALUE
					&& !Double.isNaN(value)
					&& value != Double.POSITIVE_INFINITY
					&& value != Double.NEGATIVE_INFINITY
					&& !(value < 0.0D) ? value : 0.0D;
			} else {
				return 0.0D;
			}
		} else {
			TrackPoint first = this.getFirstCheckpoint();
			TrackPoint last = this.checkpoints == null ? null :
				(TrackPoint) this.checkpoints.get(this.checkpoints.count() - 1);
			double remaining = first != last && first != null && last != null ? last.getDistance() - first.getDistance() : 0.0D;
			TrackPoint firstFound = this.getFirstFoundPoint();
			TrackPoint lastReached = this.getLastCheckpoint();
			return (remaining -= firstFound != lastReached && firstFound != null && lastReached != null ? lastReached.getDistance() - firstFound.getDistance() : 0.0D) > 0 ?
				remaining : 0.0D;
		}
	}

	/**
	 * Without goals or time, divides getCaloriesBurned by the average speed with the same guards,
	 * so 3000 at 2.5 gives 1200; otherwise returns goalTime minus total time, clamped at 0.
	 */
	public final double getDistanceKm() {
		if (!this.hasGoals && !this.hasTime) {
			if (this.hasDistance) {
				double value;
				return (value = this.getCaloriesBurned() / this.callback.getAverageSpeed()) < Double.MAX_VALUE
					&& !Double.isNaN(value)
					&& value != Double.POSITIVE_INFINITY
					&& value != Double.NEGATIVE_INFINITY
					&& !(value < 0.0D) ? value : 0.0D;
			} else {
				return 0.0D;
			}
		} else {
			double remaining = this.goalTime - this.callback.getTotalTime();
			return remaining > 0.0D ? remaining : 0.0D;
		}
	}

	public final double getSpeed() {
		return 0;
	}

	public final double getAverageSpeed() {
		return 0;
	}

	/**
	 * The span from first found to last reached over the last checkpoint's distance, so 2000 over
	 * 5000 gives 0.4; returns 0 until a second checkpoint is reached.
	 */
	public final double getMaxSpeed() {
		TrackPoint firstFound = this.getFirstFoundPoint();
		TrackPoint lastReached = this.getLastCheckpoint();
		if (firstFound != null && firstFound != lastReached) {
			double totalDistance = ((TrackPoint) this.checkpoints.get(this.checkpoints.count() - 1)).getDistance();
			return (lastReached.getDistance() - firstFound.getDistance()) / totalDistance;
		} else {
			return 0.0D;
		}
	}

	public final double getHeartRate() {
		return 0;
	}

	public final double getCadence() {
		return 0;
	}

	/**
	 * Computes (span minus the distance from the workout's last part to the next checkpoint, plus
	 * 25) over span, capped at 1, so span 200 with 100 left gives 0.625. The result is 0 before
	 * any match, or once the final checkpoint is matched and next equals the count.
	 */
	public final double getElevation() {
		TrackPoint lastReached = this.getLastCheckpoint();
		TrackPoint next = this.nextCheckpointIndex >= 0 && this.nextCheckpointIndex < this.checkpoints.count() ?
			(TrackPoint) this.checkpoints.get(this.nextCheckpointIndex) : null;
		if (lastReached != null && next != null && this.callback != null) {
			double span = lastReached.distanceTo(next);
			double ratio;
			return !((ratio = (span - this.callback.lastPart().distanceTo(next) + 25.0D) / span) > 1.0D)
				&& this.lastCheckpointIndex != this.checkpoints.count() - 1 ? ratio : 1.0D;
		} else {
			return 0.0D;
		}
	}

	public final double getTimeLeft() {
		return 0.0D;
	}

	public final double getRemaining() {
		return 0.0D;
	}

	public final boolean isComplete() {
		return this.hasGoals;
	}

	public final int getLastCheckpointIndex() {
		return this.lastCheckpointIndex;
	}

	private TrackPoint getLastCheckpoint() {
		return this.lastCheckpointIndex < 0 ? null :
			(TrackPoint) this.checkpoints.get(this.lastCheckpointIndex);
	}

	public final TrackPoint getFirstFoundPoint() {
		return this.firstFoundIndex < 0 ? null :
			(TrackPoint) this.checkpoints.get(this.firstFoundIndex);
	}

	public final TrackPoint getFirstCheckpoint() {
		return this.checkpoints == null ? null :
			(TrackPoint) this.checkpoints.get(0);
	}

	public final int getNextCheckpointIndex() {
		return this.nextCheckpointIndex;
	}

	public final int getFirstFoundIndex() {
		return this.firstFoundIndex;
	}

	/**
	 * Reloads the route and goal distance and returns the checkpoint count; when the track is gone
	 * it returns 0 and keeps the previous route.
	 */
	public final int loadCheckpoints() {
		Track track;
		if ((track = Track.findById(this.trackServerId)) != null) {
			this.goalDistance = new Double(track.getDistance());
			this.hasDistance = true;
			this.checkpoints = track.getRoute();
			return this.checkpoints.count();
		} else {
			return 0;
		}
	}

	/**
	 * Simplifies to lastCheckpointIndex - firstFoundIndex + 1: indices 2 to 4 give 3, and before
	 * any match the result is 1.
	 */
	public final int getCheckpointsLeft() {
		return this.checkpoints.count() -
			(this.checkpoints.count() - 1 -
				(this.lastCheckpointIndex - this.firstFoundIndex));
	}

	public final boolean isSyncedButNotMatched() {
		return this.syncedButNotMatched;
	}

	public final void setSyncedButNotMatched(boolean syncedButNotMatched) {
		this.syncedButNotMatched = syncedButNotMatched;
	}

	/**
	 * Sets the flag that findCheckpoints checks before each part, making it stop with progress 1
	 * and return null.
	 */
	public final void cancel(boolean value) {
		this.cancelled = true;
	}

	public final double getProgress() {
		return this.progress;
	}

	public final int getTrackServerId() {
		return this.trackServerId;
	}

	public final String getTitle() {
		return SettingsStore.translate("Track distance");
	}

	public final String getSubtitle() {
		return SettingsStore.translate("Track Checkpoints");
	}
}
