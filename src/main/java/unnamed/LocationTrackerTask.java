package unnamed;

import view.SportyPal;

final class LocationTrackerTask implements Runnable
{
    private final WorkoutTracker tracker;

    LocationTrackerTask(WorkoutTracker tracker)
    {
        this.tracker = tracker;
    }

    public final void run()
    {
        if (WorkoutTracker.getSession(tracker)) {
            return;
        }
        if (tracker.isStarted()) {
            tracker.runIdleOrActive();
            long now = WorkoutTracker.getSensorHub(tracker).getTimestamp();
            // first sample: nothing earlier to measure time or distance against
            if (WorkoutTracker.getSplitTracker(tracker).getRouteSession().partCount() == 0) {
                LocationSample initSample = new LocationSample(
                        WorkoutTracker.getSensorHub(tracker).getHeartRate(),
                        now, 0, 0,
                        WorkoutTracker.getLapRecorder(tracker),
                        WorkoutTracker.getSampleSource(tracker),
                        tracker.isPaused());
                tracker.getRouteSession().addCoordinate(initSample);
                tracker.getRouteSession().setAltitude(initSample.getAltitude());
                tracker.getRouteSession().setSpeed(initSample.getAltitude());
                WorkoutTracker.getAudioCues(tracker).addCue(WorkoutTracker.getSplitTracker(tracker).getRouteSession(),
                        WorkoutTracker.getSplitTracker(tracker).getRouteSession().partCount() - 1);
                WorkoutTracker.getCurrentLap(tracker).addCue(WorkoutTracker.getSplitTracker(tracker).getRouteSession(),
                        WorkoutTracker.getSplitTracker(tracker).getRouteSession().partCount() - 1);
                tracker.getSummaryLap().updateLap(WorkoutTracker.getSplitTracker(tracker).getRouteSession(),
                        WorkoutTracker.getSplitTracker(tracker).getRouteSession().partCount() - 1);
                if (WorkoutTracker.getRouteLap(tracker) != null) {
                    WorkoutTracker.getRouteLap(tracker).addCue(WorkoutTracker.getSplitTracker(tracker).getRouteSession(),
                            WorkoutTracker.getSplitTracker(tracker).getRouteSession().partCount() - 1);
                }
                return;
            }
            double lastTime = LocationSample.getElapsedAt(WorkoutTracker.getSplitTracker(tracker).getLastSample(), now);
            double lastDist = LocationSample.getDistanceAt(WorkoutTracker.getSplitTracker(tracker).getLastSample(), WorkoutTracker.getSensorHub(tracker).getHeartRate());
            LocationSample sample = new LocationSample(
                    WorkoutTracker.getSensorHub(tracker).getHeartRate(),
                    now, lastTime, lastDist,
                    WorkoutTracker.getLapRecorder(tracker),
                    WorkoutTracker.getSampleSource(tracker),
                    tracker.isPaused());
            tracker.getRouteSession().addCoordinate(sample);
            tracker.getSummaryLap().updateLap(WorkoutTracker.getSplitTracker(tracker).getRouteSession(),
                    WorkoutTracker.getSplitTracker(tracker).getRouteSession().partCount() - 1);
            WorkoutTracker.getAudioCues(tracker).addCue(WorkoutTracker.getSplitTracker(tracker).getRouteSession(),
                    WorkoutTracker.getSplitTracker(tracker).getRouteSession().partCount() - 1);
            if (WorkoutTracker.getRouteOverlay(tracker).checkpointReached(WorkoutTracker.getAudioCues(tracker))) {
                WorkoutDetailsController.getInstance().fillWorkoutFields(WorkoutTracker.getAudioCues(tracker),
                        SportyPal.midlet.intervalCanvas.getSummaryLap(), true);
                tracker.summaryTrack.addCheckpoint(WorkoutTracker.getAudioCues(tracker));
                WorkoutTracker.setSession(tracker, new Session(WorkoutTracker.getSplitTracker(tracker).getSessionId()));
            }
            WorkoutTracker.getCurrentLap(tracker).addCue(WorkoutTracker.getSplitTracker(tracker).getRouteSession(),
                    WorkoutTracker.getSplitTracker(tracker).getRouteSession().partCount() - 1);
            if (WorkoutTracker.getRouteLap(tracker) != null) {
                WorkoutTracker.getRouteLap(tracker).addCue(WorkoutTracker.getSplitTracker(tracker).getRouteSession(),
                        WorkoutTracker.getSplitTracker(tracker).getRouteSession().partCount() - 1);
                if (WorkoutTracker.getCheckpointTracker(tracker).checkpointReached(WorkoutTracker.getRouteLap(tracker))) {
                    WorkoutDetailsController.getInstance().fillWorkoutFields(WorkoutTracker.getRouteLap(tracker),
                            SportyPal.midlet.intervalCanvas.getRouteLap(), true);
                    tracker.routeTrack.addCheckpoint(WorkoutTracker.getRouteLap(tracker));
                    WorkoutTracker.setCurrentLap(tracker, new Session(WorkoutTracker.getSplitTracker(tracker).getSessionId()));
                }
            }

            tracker.refreshCanvas();
            WorkoutTracker.setStarted(tracker, false);

            if (WorkoutTracker.getCheckpointMatcher(tracker) != null) {
                if (!tracker.isPaused()
                        && WorkoutTracker.getCheckpointMatcher(tracker).compare(WorkoutTracker.getSplitTracker(tracker).getLastSample(), sample) >= 0) {
                    sample.markCheckpoint(true);
                    if (WorkoutTracker.getOnCheckpointListener(tracker) != null) {
                        WorkoutTracker.getOnCheckpointListener(tracker).run();
                    }
                }
            }
            if (tracker.getRouteSession().partCount() % 10 == 0) {
                if (WorkoutTracker.getStatusThread(tracker) == null || !WorkoutTracker.getStatusThread(tracker).isAlive()) {
                    WorkoutTracker.setStatusThread(tracker, new Thread(new StatusTask(this)));
                    WorkoutTracker.getStatusThread(tracker).start();
                }
            }
            if (!WorkoutTracker.getProgressFraction(tracker) && tracker.isMovingFast()) {
                WorkoutTracker.setLastWakeTime(tracker, tracker.getRouteSession().partCount());
                tracker.pause();
                // the most recent samples take over the values of the first one in the window
                int count = WorkoutTracker.getSplitTracker(tracker).getSampleCount() - WorkoutTracker.smoothingWindow + 1;
                double lastDistance = WorkoutTracker.getSplitTracker(tracker).getSample(count).getCalories();
                double lastElapsed = WorkoutTracker.getSplitTracker(tracker).getSample(count).getElevation();
                for (int i = count; i < WorkoutTracker.getSplitTracker(tracker).getSampleCount(); i++) {
                    WorkoutTracker.getSplitTracker(tracker).getSample(i).setPaused(true);
                    WorkoutTracker.getSplitTracker(tracker).getSample(i).setDistance(lastDistance);
                    WorkoutTracker.getSplitTracker(tracker).getSample(i).setTotalTime(lastElapsed);
                }
                if (WorkoutTracker.getRouteTrack(tracker) != null) {
                    WorkoutTracker.getRouteTrack(tracker).run();
                }
            } else if (WorkoutTracker.getProgressFraction(tracker) && WorkoutTracker.isPendingStop(tracker)) {
                WorkoutTracker.setLastWakeTime(tracker, tracker.getRouteSession().partCount());
                tracker.resume();
                // recompute the window's values from each sample's predecessor
                int start = Math.max(0, WorkoutTracker.getSplitTracker(tracker).getSampleCount() - WorkoutTracker.smoothingWindow);
                for (int i = start; i < WorkoutTracker.getSplitTracker(tracker).getSampleCount(); i++) {
                    WorkoutTracker.getSplitTracker(tracker).getSample(i).setPaused(false);
                    if (i > start) {
                        WorkoutTracker.getSplitTracker(tracker).getSample(i).setDistance(LocationSample.getElapsedAt(WorkoutTracker.getSplitTracker(tracker).getSample(i - 1), WorkoutTracker.getSplitTracker(tracker).getSample(i).getTimestamp()));
                        WorkoutTracker.getSplitTracker(tracker).getSample(i).setTotalTime(LocationSample.getElapsedAt(WorkoutTracker.getSplitTracker(tracker).getSample(i - 1), WorkoutTracker.getSplitTracker(tracker).getSample(i).getTotalTime()));
                    }
                }
                if (WorkoutTracker.getProgressListener(tracker) != null) {
                    WorkoutTracker.getProgressListener(tracker).run();
                }
            }
            if (WorkoutTracker.getWeight(tracker) != null) {
                WorkoutTracker.getWeight(tracker).run();
            }
            WorkoutTracker.updateSummaries(tracker);
            if (WorkoutTracker.getUpdateCount(tracker) >= 20) {
                System.gc();
            }
        }
    }

    static WorkoutTracker getTracker(LocationTrackerTask task)
    {
        return task.tracker;
    }
}
