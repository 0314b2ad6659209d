/*
 * Processes one location tick for a WorkoutTracker. It builds a LocationSample from the sensor
 * hub's averaged position and time, then feeds it to the route session and to each open lap. A lap
 * that closes is reported to the workout details view, kept in the tracker's split or route list
 * and replaced with an empty session. The task also handles checkpoint marking and auto-pause and
 * auto-resume, which rewrite the last smoothing window of samples. It also starts a periodic
 * background worker and runs the tracker's listeners. All state lives in the tracker and is
 * reached through its static accessors.
 */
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
        // Ticks are skipped while movingFastOf reports true, and do nothing until the tracker is
        // started.
        if (WorkoutTracker.movingFastOf(tracker)) {
            return;
        }
        if (tracker.isStarted()) {
            tracker.runIdleOrActive();
            long now = WorkoutTracker.sensorHubOf(tracker).getAverageTimestamp();
            // first sample: nothing earlier to measure time or distance against
            if (WorkoutTracker.sessionOf(tracker).partCount() == 0) {
                // The seed sample has zero elapsed time and zero distance, and its altitude sets
                // both the minimum and the maximum altitude.
                LocationSample initSample = new LocationSample(
                        WorkoutTracker.sensorHubOf(tracker).getAverageCoordinates(),
                        now, 0, 0,
                        WorkoutTracker.lapCountOf(tracker),
                        WorkoutTracker.pendingStopOf(tracker),
                        tracker.isPaused());
                tracker.getRouteSession().addCoordinate(initSample);
                tracker.getRouteSession().setMinAlt(initSample.getAltitude());
                tracker.getRouteSession().setMaxAlt(initSample.getAltitude());
                // Each lap records the newest part by its index, partCount - 1, so the sample must
                // be added before the laps are fed.
                WorkoutTracker.lapRecorderOf(tracker).addSample(WorkoutTracker.sessionOf(tracker).getParts(),
                        WorkoutTracker.sessionOf(tracker).partCount() - 1);
                WorkoutTracker.currentLapOf(tracker).addSample(WorkoutTracker.sessionOf(tracker).getParts(),
                        WorkoutTracker.sessionOf(tracker).partCount() - 1);
                tracker.getSummaryLap().addSample(WorkoutTracker.sessionOf(tracker).getParts(),
                        WorkoutTracker.sessionOf(tracker).partCount() - 1);
                if (WorkoutTracker.routeLapOf(tracker) != null) {
                    WorkoutTracker.routeLapOf(tracker).addSample(WorkoutTracker.sessionOf(tracker).getParts(),
                            WorkoutTracker.sessionOf(tracker).partCount() - 1);
                }
                // Returning here skips checkpoint, pause and listener handling for the first
                // sample.
                return;
            }
            LocationSample previous = WorkoutTracker.sessionOf(tracker).lastPart();
            // Elapsed time and distance are measured from the previous sample to the current
            // averaged time and position.
            double lastTime = LocationSample.getElapsedAt(previous, now);
            double lastDist = LocationSample.getDistanceAt(previous, WorkoutTracker.sensorHubOf(tracker).getAverageCoordinates());
            LocationSample sample = new LocationSample(
                    WorkoutTracker.sensorHubOf(tracker).getAverageCoordinates(),
                    now, lastTime, lastDist,
                    WorkoutTracker.lapCountOf(tracker),
                    WorkoutTracker.pendingStopOf(tracker),
                    tracker.isPaused());
            tracker.getRouteSession().addCoordinate(sample);
            tracker.getSummaryLap().addSample(WorkoutTracker.sessionOf(tracker).getParts(),
                    WorkoutTracker.sessionOf(tracker).partCount() - 1);
            WorkoutTracker.lapRecorderOf(tracker).addSample(WorkoutTracker.sessionOf(tracker).getParts(),
                    WorkoutTracker.sessionOf(tracker).partCount() - 1);
            // When isWithinLimit accepts the running lap, the lap is shown as a row and kept in
            // the split list. It is then replaced by an empty session of the same workout type, so
            // the next sample starts a new lap.
            if (WorkoutTracker.audioCuesOf(tracker).isWithinLimit(WorkoutTracker.lapRecorderOf(tracker))) {
                WorkoutDetailsController.getInstance().addWorkoutRow(WorkoutTracker.lapRecorderOf(tracker),
                        SportyPal.midlet.intervalCanvas.getAutoSource(), true);
                tracker.splitTracker.add(WorkoutTracker.lapRecorderOf(tracker));
                WorkoutTracker.setLapRecorder(tracker, new Session(WorkoutTracker.sessionOf(tracker).getWorkoutType()));
            }
            WorkoutTracker.currentLapOf(tracker).addSample(WorkoutTracker.sessionOf(tracker).getParts(),
                    WorkoutTracker.sessionOf(tracker).partCount() - 1);
            if (WorkoutTracker.routeLapOf(tracker) != null) {
                WorkoutTracker.routeLapOf(tracker).addSample(WorkoutTracker.sessionOf(tracker).getParts(),
                        WorkoutTracker.sessionOf(tracker).partCount() - 1);
                // The route lap closes the same way when the overlay reports it has advanced,
                // using the track source and the routeTrack list.
                if (WorkoutTracker.routeOverlayOf(tracker).hasAdvanced(WorkoutTracker.routeLapOf(tracker))) {
                    WorkoutDetailsController.getInstance().addWorkoutRow(WorkoutTracker.routeLapOf(tracker),
                            SportyPal.midlet.intervalCanvas.getTrackSource(), true);
                    tracker.routeTrack.add(WorkoutTracker.routeLapOf(tracker));
                    WorkoutTracker.setRouteLap(tracker, new Session(WorkoutTracker.sessionOf(tracker).getWorkoutType()));
                }
            }

            tracker.refreshCanvas();
            WorkoutTracker.clearPendingStop(tracker, false);

            if (WorkoutTracker.activityOf(tracker) != null) {
                // A checkpoint is marked only while not paused, and only when the activity's
                // comparison of the previous and new sample is zero or more.
                if (!tracker.isPaused()
                        && WorkoutTracker.activityOf(tracker).compare(previous, sample) >= 0) {
                    sample.markCheckpoint(true);
                    if (WorkoutTracker.resetListenerOf(tracker) != null) {
                        WorkoutTracker.resetListenerOf(tracker).run();
                    }
                }
            }
            // On every tenth route part a worker is started, but only if none exists or the last
            // one has finished. This path therefore never starts a second worker while one is
            // alive.
            if (tracker.getRouteSession().partCount() % 10 == 0) {
                if (WorkoutTracker.workerThreadOf(tracker) == null || !WorkoutTracker.workerThreadOf(tracker).isAlive()) {
                    WorkoutTracker.setWorkerThread(tracker, new Thread(new SettingsHideTask(this)));
                    WorkoutTracker.workerThreadOf(tracker).start();
                }
            }
            if (!WorkoutTracker.pausedOf(tracker) && tracker.shouldAdvanceLap()) {
                WorkoutTracker.setAutoPauseCount(tracker, tracker.getRouteSession().partCount());
                tracker.pause();
                // the most recent samples take over the values of the first one in the window
                int count = WorkoutTracker.sessionOf(tracker).partCount() - WorkoutTracker.smoothingWindow + 1;
                double lastDistance = WorkoutTracker.sessionOf(tracker).partAt(count).getDistance();
                double lastElapsed = WorkoutTracker.sessionOf(tracker).partAt(count).getTotalTime();
                for (int i = count; i < WorkoutTracker.sessionOf(tracker).partCount(); i++) {
                    WorkoutTracker.sessionOf(tracker).partAt(i).setPaused(true);
                    WorkoutTracker.sessionOf(tracker).partAt(i).setDistance(lastDistance);
                    WorkoutTracker.sessionOf(tracker).partAt(i).setTotalTime(lastElapsed);
                }
                if (WorkoutTracker.lapListenerOf(tracker) != null) {
                    WorkoutTracker.lapListenerOf(tracker).run();
                }
            } else if (WorkoutTracker.pausedOf(tracker) && WorkoutTracker.shouldResume(tracker)) {
                WorkoutTracker.setAutoPauseCount(tracker, tracker.getRouteSession().partCount());
                tracker.resume();
                // recompute the window's values from each sample's predecessor
                int start = Math.max(0, WorkoutTracker.sessionOf(tracker).partCount() - WorkoutTracker.smoothingWindow);
                for (int i = start; i < WorkoutTracker.sessionOf(tracker).partCount(); i++) {
                    WorkoutTracker.sessionOf(tracker).partAt(i).setPaused(false);
                    if (i > start) {
                        WorkoutTracker.sessionOf(tracker).partAt(i).setDistance(LocationSample.getDistanceAt(WorkoutTracker.sessionOf(tracker).partAt(i - 1), WorkoutTracker.sessionOf(tracker).partAt(i).getCoordinates()));
                        WorkoutTracker.sessionOf(tracker).partAt(i).setTotalTime(LocationSample.getElapsedAt(WorkoutTracker.sessionOf(tracker).partAt(i - 1), WorkoutTracker.sessionOf(tracker).partAt(i).getTimestamp()));
                    }
                }
                if (WorkoutTracker.splitListenerOf(tracker) != null) {
                    WorkoutTracker.splitListenerOf(tracker).run();
                }
            }
            // Runs on every tick after the first, whatever happened above.
            if (WorkoutTracker.resumeListenerOf(tracker) != null) {
                WorkoutTracker.resumeListenerOf(tracker).run();
            }
            WorkoutTracker.incrementStandbyCounter(tracker);
            // Garbage collection is requested on each tick where the counter is 20 or more.
            if (WorkoutTracker.standbyCounterOf(tracker) >= 20) {
                System.gc();
            }
        }
    }

    /**
     * Lets helper tasks built with this task reach its tracker.
     */
    static WorkoutTracker getTracker(LocationTrackerTask task)
    {
        return task.tracker;
    }
}
