/*
 * When SettingsManager flags an unfinished workout, loads it into the owner's sessionState and
 * asks whether to continue, naming its kind and sport. The owner's chartTask and listTask are
 * passed as the question's two actions. Without the flag nothing happens.
 */
package unnamed;

final class UnfinishedWorkoutPrompt implements Runnable {
   private final ProgressScreenUpdater owner;

   UnfinishedWorkoutPrompt(ProgressScreenUpdater owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      if (SettingsManager.getInstance().hasUnfinishedWorkoutFlag()) {
         GalleryMenu2 menu = new GalleryMenu2(SettingsManager.getInstance().getUnfinishedWorkoutType());
         String sportName = SettingsStore.translate(menu.getName());

         // A load failure is printed and leaves sessionState null, so the prompt still appears,
         // with an empty mode label.
         try {
            owner.sessionState = Workout.loadWorkout(SettingsManager.getInstance().getUnfinishedWorkoutId());
         } catch (Exception e) {
            e.printStackTrace();
            owner.sessionState = null;
         }

         // A non-negative track server id takes priority over a goal, so id 0 with a goal set
         // still gives "track". With neither, the empty string goes to translate.
         String modeLabel = "";
         if (owner.sessionState != null) {
            if (owner.sessionState.getTrackServerId() >= 0) {
               modeLabel = "track";
            } else if (owner.sessionState.getGoal() != null) {
               modeLabel = "goal";
            }
         }

         String message = SettingsStore.translate("You have unfinished workout: ")
                 + SettingsStore.translate(modeLabel)
                 + " - " + sportName
                 + SettingsStore.translate("! Do you want to continue the workout?");

         MessageDialog.getInstance().showQuestion(
                 ProgressScreenUpdater.getMainForm(owner),
                 message,
                 owner.chartTask,
                 owner.listTask
         );
      }
   }
}
