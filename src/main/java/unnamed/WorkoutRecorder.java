/*
 * Loads one track from an ApiClient and holds the state and callbacks around that load. start
 * creates the client and a PollingTask around a TrackSyncTask2. startWorkout then fetches a track
 * by id, records its name and date, deletes any local track found for that id, and saves and
 * registers the parsed one, reporting failures through errorCallback or failCallback. The package
 * static setters and the getters share the remaining fields (speed, distance, laps, scale,
 * finished, samples) with other classes. hasSampleAfter checks the samples vector against a server
 * id and date.
 */
package unnamed;

import java.util.Date;
import java.util.Vector;

public final class WorkoutRecorder {

	public ApiClient recordStore;
	public double elapsedSeconds = 0;
	private double distance = 0;
	private boolean paused = false;
	private double speed = 0;
	private Runnable startCallback;
	private Runnable stopCallback;
	private Runnable saveCallback;
	private Runnable errorCallback;
	private Runnable resumeCallback;
	private Runnable pauseCallback;
	private Runnable failCallback;
	private double laps = 0;
	private double scale = 1;
	private boolean finished;
	/**
	 * Vector whose elements hasSampleAfter casts to Track; it is assigned only through setSamples.
	 */
	private Vector samples;
	/**
	 * Within this class, only the success path of startWorkout assigns it, to the track parsed
	 * from the response.
	 */
	Track activeSession;
	/** Name and date of the track being synced, and the last format error (read by the sync dialog tasks). */
	private String title = "";
	private String date = "";
	AppException error;
	/**
	 * Built once per recorder and attached as progress listener to each track that startWorkout
	 * loads.
	 */
	private Runnable tickTask = new ReplayProgressTask(this);


	/**
	 * Must run before startWorkout, which dereferences recordStore. saveCallback and stopCallback
	 * are read at this moment, so they must be set first; later setter calls do not reach this
	 * PollingTask.
	 */
	public final void start() {
		recordStore = new ApiClient();
		new PollingTask(new TrackSyncTask2(this), saveCallback, stopCallback);
	}

	public final boolean startWorkout(int workoutId) {
		// While paused, nothing is fetched, no field changes and true is returned.
		if (!paused) {
			elapsedSeconds = 0;
			speed = 0;
			// When getTrack returns false, parsing is skipped, errorCallback runs if set, and the
			// method returns false.
			if (recordStore.getTrack(workoutId)) {
				try {
					Track workout;
					// The local track is looked up before parsing but deleted only after fromJson
					// succeeds, so an AppException from getString, getLong or fromJson leaves it
					// in place.
					workout = Track.findById(workoutId);
					JsonObject response;
					title = (response = recordStore.getResponse()).getString("Name");
					// DateModified is read as a long and handed to java.util.Date, which takes
					// milliseconds since the epoch, before CalendarDate formats it.
					date = new CalendarDate(new Date(response.getLong("DateModified"))).formatDate();
					activeSession = Track.fromJson(response, 0);
					if (workout != null) {
						workout.delete();
					}
					activeSession.setProgressListener(tickTask);
					activeSession.save();
					activeSession.register();
					// elapsedSeconds ends at 1 only on this path; the failure paths leave it at
					// the 0 set at the start of the call.
					elapsedSeconds = 1;
					return true;
				} catch (AppException exception) {
					// If getLong or fromJson throws, title already holds the new name while date
					// keeps its old value.
					error = exception;
					if (failCallback != null) {
						failCallback.run();
					}
				}
			} else if (errorCallback != null) {
				errorCallback.run();
			}
		} else {
			return true;
		}
		// Reached after either failure path: a false getTrack or a caught AppException.
		return false;
	}

	public final double getElapsedSeconds() {
		return distance;
	}

	public final double getSpeed() {
		return speed;
	}

	public final Runnable getStartCallback() {
		return startCallback;
	}

	public final void setStartCallback(Runnable callback) {
		startCallback = callback;
	}

	public final void setStopCallback(Runnable callback) {
		stopCallback = callback;
	}

	public final void setSaveCallback(Runnable callback) {
		saveCallback = callback;
	}

	public final Runnable getErrorCallback() {
		return errorCallback;
	}

	public final void setErrorCallback(Runnable callback) {
		errorCallback = callback;
	}

	public final Runnable getResumeCallback() {
		return resumeCallback;
	}

	public final void setResumeCallback(Runnable callback) {
		resumeCallback = callback;
	}

	public final Runnable getPauseCallback() {
		return pauseCallback;
	}

	public final void setPauseCallback(Runnable callback) {
		pauseCallback = callback;
	}

	public final double getLaps() {
		return laps;
	}

	public final double getScale() {
		return scale;
	}

	public final boolean isFinished() {
		return finished;
	}

	public final void setPaused(boolean paused) {
		this.paused = paused;
	}

	public final void setFailCallback(Runnable failCallback) {
		this.failCallback = failCallback;
	}

	public final Runnable getFailCallback() {
		return failCallback;
	}

	public final String getTitle() {
		return title;
	}

	public final String getDate() {
		return date;
	}

	/**
	 * Each package static setter returns the value just assigned, as a Java assignment expression
	 * does.
	 */
	static Vector setSamples(WorkoutRecorder recorder, Vector value) {
		return recorder.samples = value;
	}

	static boolean setFinished(WorkoutRecorder recorder, boolean value) {
		return recorder.finished = value;
	}

	/** Returns false when the sample with the given server id is not older than the given date. */
	static boolean hasSampleAfter(WorkoutRecorder recorder, int serverId, long dateModified) {
		// samples must have been set through setSamples. Only the first element whose server id
		// matches is judged, and no match or an empty vector gives true.
		for (int i = 0; i < recorder.samples.size(); i++) {
			Track sample;
			if ((sample = (Track) recorder.samples.elementAt(i)).getServerId() != serverId) {
				continue;
			}
			// For example, with the sample's date at 100, dateModified 150 breaks out and returns
			// true, while dateModified 100 or 90 returns false.
			if (dateModified > sample.getDateModified()) {
				break;
			}
			return false;
		}
		return true;
	}

	static double setScale(WorkoutRecorder recorder, double value) {
		return recorder.scale = value;
	}

	static double resetLaps(WorkoutRecorder recorder, double value) {
		return recorder.laps = 1;
	}

	static boolean isPaused(WorkoutRecorder recorder) {
		return recorder.paused;
	}

	/**
	 * Adds one per call and returns the new count, so laps of 1 becomes 2.
	 */
	static double incrementLaps(WorkoutRecorder recorder, double value) {
		return recorder.laps += 1;
	}

	static double setDistance(WorkoutRecorder recorder, double value) {
		return recorder.distance = value;
	}

	static double getLapCount(WorkoutRecorder recorder) {
		return recorder.laps;
	}

	static double setSpeed(WorkoutRecorder recorder, double value) {
		return recorder.speed = value;
	}
}
