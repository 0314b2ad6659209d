/*
 * Runnable that walks the workout's parts once and splits them into interval rows of up to three
 * kinds. Auto rows close when the TimeLimitRule, built from the settings' interval time or
 * distance, reports its limit for the lap session. User rows close at checkpoint samples. Track
 * rows close when the segment tracker advances, and only when the workout has a track. The
 * controller's pendingDistance counts the parts processed, and UpdateProgressTask turns that count
 * into a progress fraction.
 */
package unnamed;

import view.SportyPal;

final class SplitIntervalsTask implements Runnable {
    private final Workout workout;
    private final WorkoutDetailsController controller;

    SplitIntervalsTask(WorkoutDetailsController controller, Workout workout) {
        this.controller = controller;
        this.workout = workout;
    }

    public final void run() {
        Session lapSession = new Session(workout.getWorkoutType());
        // Only one of the two limits is non-null when the interval type is 0 or 1, so the rule
        // splits either by time or by distance.
        TimeLimitRule limitRule = new TimeLimitRule(SettingsManager.getInstance().getTabTime(), SettingsManager.getInstance().getTabDistance());
        Session paceSession = new Session(workout.getWorkoutType());
        Session segmentSession = null;
        SegmentTracker segmentTracker = null;
        // Without a track, segmentSession and segmentTracker stay null, and the loop skips the
        // track logic.
        if (workout.getTrack() != null) {
            segmentSession = new Session(workout.getWorkoutType());
            TrackSegment trackSegment = new TrackSegment(workout.getTrackServerId(), workout);
            segmentTracker = new SegmentTracker(trackSegment);
        }
        // Reset before the loop so that progress starts at 0. For example, with 40 parts, after 10
        // iterations the count is 10.0 and the progress is 0.25.
        controller.pendingDistance = 0.0;
        for (int i = 0; i < workout.getParts().size(); ++i) {
            controller.pendingDistance += 1.0;
            lapSession.addSample(workout.getParts(), i);
            if (limitRule.isWithinLimit(lapSession)) {
                WorkoutDetailsController.addWorkoutRow(lapSession, SportyPal.midlet.intervalCanvas.getAutoSource(), false);
                // A fresh session starts the next lap. The sample that closed this lap stays in
                // the row just emitted.
                lapSession = new Session(workout.getWorkoutType());
            }
            paceSession.addSample(workout.getParts(), i);
            // Defaults to true when there is no track, so checkpoints alone decide user rows.
            boolean outsideSegment = true;
            if (segmentSession != null) {
                outsideSegment = !segmentTracker.hasAdvancedChecked(segmentSession);
            }
            // A user row needs a checkpoint sample, no segment advance for the segment session,
            // and a current sample that is not the workout's first part. So the first part never
            // closes a pace interval.
            if (paceSession.currentSample.isCheckpointSet() && outsideSegment && workout.firstPart() != paceSession.currentSample) {
                WorkoutDetailsController.addWorkoutRow(paceSession, SportyPal.midlet.intervalCanvas.getUserSource(), false);
                paceSession = new Session(workout.getWorkoutType());
            }
            if (segmentSession == null) continue;
            segmentSession.addSample(workout.getParts(), i);
            if (!segmentTracker.hasAdvancedChecked(segmentSession)) continue;
            WorkoutDetailsController.addWorkoutRow(segmentSession, SportyPal.midlet.intervalCanvas.getTrackSource(), false);
            segmentSession = new Session(workout.getWorkoutType());
        }
        // Emits any trailing lap or pace session that holds at least one sample after the last
        // part.
        if (lapSession.currentSample != null) {
            WorkoutDetailsController.addWorkoutRow(lapSession, SportyPal.midlet.intervalCanvas.getAutoSource(), false);
        }
        if (paceSession.currentSample != null) {
            WorkoutDetailsController.addWorkoutRow(paceSession, SportyPal.midlet.intervalCanvas.getUserSource(), false);
        }
    }
}
