/*
 * Downloads one workout from the server and rebuilds it as a local record while reporting
 * progress. start() creates the API client and a polling task holding a load task plus the finish
 * and start callbacks. importWorkout fetches the workout, parses the reply into location samples
 * and totals, replaces any stored copy, and saves the samples in batches. getProgress blends
 * download progress with the share of samples saved.
 */
package unnamed;

import java.util.Date;

public final class WorkoutImporter {
    private double progress = 0.0D;
    private double totalProgress = 0.0D;
    private boolean running = false;
    public ApiClient worker;

    /**
     * The finish and start callbacks are read here, when the polling task is built. setOnFinish
     * and setOnStart must therefore be called before start(), because later changes to those
     * fields do not reach that task.
     */
    public final void start() {
        worker = new ApiClient();
        new PollingTask(new WorkoutLoadTask(this), onFinish, onStart);
    }

    /**
     * Requires start() to have run, since it reads the worker's connection. Until the import
     * completes, half the progress comes from the download and half from saved samples: connection
     * 1.0 and mapProgress 0.4 give 0.5 + 0.2 = 0.7.
     */
    public final double getProgress() {
        if (progress < 1.0D) {

            // A connection with no progress yet reports 0, even if some samples were saved.
            if (worker.getConnection().getProgress() <= 0.0D) {
                return 0.0D;
            } else {
                return 0.5D * worker.getConnection().getProgress() + 0.5D * mapProgress;
            }

        } else {

            // progress becomes 1 only at the end of a successful import.
            return 1.0D;
        }

    }

    private Runnable onUpdate;
    private Runnable onStart;
    private Runnable onFinish;
    private Runnable onFailure;
    private Runnable onCancel;
    private Runnable onComplete;
    public double progressOffset = 0.0D;
    public double progressScale = 1.0D;
    private boolean finished;
    private double mapProgress = 0.0D;
    // Name and date of the workout being imported, shown in the sync dialog.
    private String workoutTypeName = "";
    private String startTimeText = "";
    /**
     * Returns true when the workout was rebuilt, and also when running is set, in which case
     * nothing is done. Returns false when the download fails, which runs onFailure if set, or when
     * reading the reply throws AppException, which does not run onFailure.
     */
    public final boolean importWorkout(Workout workout) {
        if (!running) {
            // Both progress values are reset so getProgress starts from zero for this import.
            progress = 0.0D;
            mapProgress = 0.0D;
            if (worker.getWorkout(workout)) {
                try {
                    JsonObject response = worker.getResponse();
                    int serverId = workout.getServerId();
                    String link = workout.getLink();
                    Sport sport = new Sport(response.getInt("workoutTypeId"));
                    workoutTypeName = new StringBuffer().append(" ").append(SettingsStore.translate(sport.getName())).toString();
                    Date startTime = new Date(response.getLong("startTime"));
                    CalendarDate calendarDate = new CalendarDate(startTime);
                    startTimeText = new StringBuffer().append(" ").append(calendarDate.formatDate()).toString();
                    // The reply's workout map is a list of segments, each with a Coordinates array
                    // and an IsPause flag. All coordinates are flattened, in order, into one
                    // sample list, and each sample carries its segment's pause flag.
                    JsonArray segments = (response.getObject("workout")).getArray("map");
                    ObjectList samples = new ObjectList();
                    for (int segmentIndex = 0; segmentIndex < segments.size(); ++segmentIndex) {
                        JsonObject segment = segments.getObject(segmentIndex);
                        JsonArray coordinates = segment.getArray("Coordinates");
                        boolean paused = segment.getBoolean("IsPause");
                        for (int coordinateIndex = 0; coordinateIndex < coordinates.size(); ++coordinateIndex) {
                            JsonObject coordinate = coordinates.getObject(coordinateIndex);
                            LocationSample sample = LocationSample.fromRecordScaled(coordinate, segment.getBoolean("IsPause"));
                            sample.setPaused(paused);
                            samples.add(sample);
                        }
                    }
                    double distance = response.getDouble("distance");
                    double totalTime = response.getDouble("totalTime");
                    double calories = response.getDouble("calories");
                    long dateModified = response.getLong("dateModified");
                    int workoutId;
                    // Any existing local copy is deleted before the rebuild, only once the reply
                    // has been read, so a reply that fails to parse leaves it in place.
                    if ((workoutId = workout.getWorkoutId()) > 0) {
                        workout.deleteWorkout();
                    }
                    workout.setWorkoutType(sport);
                    workout.resetId(0);

                    for (int sampleIndex = 0; sampleIndex < samples.count(); ++sampleIndex) {
                        workout.addCoordinate((LocationSample) samples.get(sampleIndex));
                        // Saves after every tenth sample, at indexes 9, 19 and so on, and updates
                        // mapProgress. With 50 samples the steps are 0.18, 0.38 and so on up to
                        // 0.98. Samples after the last full batch are written only by the final
                        // save.
                        if (sampleIndex % 10 == 9) {
                            workout.saveWorkout(false);
                            mapProgress = (double) sampleIndex / samples.count();
                        }
                    }

                    workout.setDistance(distance);
                    workout.setTotalTime(totalTime);
                    workout.setCalories(calories);
                    workout.setDateModified(dateModified);
                    workout.setDate(startTime);
                    // Heart-rate presence is judged from the last part alone: a positive value
                    // there marks the workout as having heart rate.
                    workout.setHasHeartRate(workout.lastPart().getHeartRate() > 0.0D);
                    workout.computeAvgHeartRate();
                    workout.computeMaxHeartRate();
                    workout.computeMinHeartRate();
                    workout.markSent(true);
                    // The server id and link were read before the old record was deleted and are
                    // put back here.
                    workout.setServerId(serverId);
                    workout.setLink(link);
                    workout.markDirty(true);
                    workout.markSent(true);
                    workout.setSent(true);
                    workout.setGoalTrack((GoalData) null);

                    // A reply without a usable trackId makes this block throw. The exception is
                    // ignored, and the workout keeps the null goal track set above.
                    try {
                        int trackId;
                        TrackSegment trackSegment = new TrackSegment(trackId = response.getInt("trackId"), workout);
                        trackSegment.setSyncedButNotMatched(true);
                        workout.setGoalTrack(trackSegment);
                    } catch (Exception e) {
                    }

                    // The final save with true writes the finished record, and the records are
                    // closed before progress is set to 1.
                    workout.saveWorkout(true);
                    workout.closeRecords();
                    progress = 1.0D;
                    return true;
                } catch (AppException e) {
                    return false;
                }
            } else {
                if (onFailure != null) {
                    onFailure.run();
                }

                return false;
            }
        } else {
            return true;
        }
    }

    public final void setOnStart(Runnable callback) {
        onStart = callback;
    }

    public final void setOnFinish(Runnable callback) {
        onFinish = callback;
    }

    public final void setOnFailure(Runnable callback) {
        onFailure = callback;
    }

    public final void setOnUpdate(Runnable callback) {
        onUpdate = callback;
    }

    public final void setOnCancel(Runnable callback) {
        onCancel = callback;
    }

    public final double getTotalProgress() {
        return totalProgress;
    }

    public final void setRunning(boolean running) {
        this.running = running;
    }

    public final void setOnComplete(Runnable callback) {
        onComplete = callback;
    }

    public final boolean isFinished() {
        return finished;
    }

    public final String getWorkoutTypeName() {
        return workoutTypeName;
    }

    public final String getStartTimeText() {
        return startTimeText;
    }

    /**
     * Static package-level accessors read the callbacks and the running flag, and set finished and
     * total progress; each setter returns the value it stores.
     */
    static boolean markFinished(WorkoutImporter importer, boolean finished) {
        return importer.finished = finished;
    }

    static Runnable getOnCancel(WorkoutImporter importer) {
        return importer.onCancel;
    }

    static boolean isRunning(WorkoutImporter importer) {
        return importer.running;
    }

    static Runnable getOnFailure(WorkoutImporter importer) {
        return importer.onFailure;
    }

    static double setTotalProgress(WorkoutImporter importer, double totalProgress) {
        return importer.totalProgress = totalProgress;
    }

    static Runnable getOnComplete(WorkoutImporter importer) {
        return importer.onComplete;
    }

    static Runnable getOnUpdate(WorkoutImporter importer) {
        return importer.onUpdate;
    }

}
