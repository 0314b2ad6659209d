/*
 * When the settings record an unfinished workout, this loads it into owner.authManager, where
 * ContinueWorkoutTask later reads it. If loading fails, authManager is set to null. It marks a
 * loaded workout as crashed and labels it "track" or "goal" from its goal track. Then it asks the
 * user whether to continue, with owner.listTask and owner.historyTask as the two answers.
 */
package unnamed;

final class ResumeCheckTask implements Runnable {
    private final WorkoutScreenController2 owner;

    ResumeCheckTask(WorkoutScreenController2 owner) {
        this.owner = owner;
    }

    public void run() {
        if (SettingsManager.getInstance().hasUnfinishedWorkout()) {
            String t = SettingsStore.translate(new Sport(SettingsManager.getInstance().getUnfinishedWorkoutType()).getName());
            try {
                // Any failure to load leaves authManager null, so the prompt still appears, with
                // an empty subtype.
                owner.authManager = Workout.loadWorkout(SettingsManager.getInstance().getUnfinishedWorkoutId());
            } catch (Exception ex) {
                owner.authManager = null;
            }
            String subType = "";
            if (owner.authManager != null) {
                owner.authManager.recordCrash();
                // The subtype stays empty when there is no goal track; "track" is chosen only
                // while that goal track reports it is tracking.
                if (owner.authManager.getGoalTrack() != null) {
                    if (owner.authManager.getGoalTrack().isTracking()) {
                        subType = "track";
                    } else {
                        subType = "goal";
                    }
                }
            }
            MessageDialog.getInstance().showQuestion(WorkoutScreenController2.getScreen(owner), SettingsStore.translate("You have an unfinished workout: ") + SettingsStore.translate(subType) + " - " + t +
                    SettingsStore.translate(". Do you want to continue the workout?"), owner.listTask, owner.historyTask);
        }
    }
}
