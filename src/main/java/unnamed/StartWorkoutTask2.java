/*
 * Takes the workout object held in the owner's authManager field and gives it to a sport navigator
 * on the workout canvas, the workout controller and a freshly reset track view. It then displays
 * the canvas.
 */
package unnamed;

import view.SportyPal;

final class StartWorkoutTask2 implements Runnable {
    private final ContinueWorkoutTask screen;

    StartWorkoutTask2(ContinueWorkoutTask continueWorkoutTask) {
        this.screen = continueWorkoutTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SportyPal.midlet.workoutCanvas.setNavigator(new Sport(ContinueWorkoutTask.getOwner(this.screen).authManager.getWorkoutType().getSportIndex()));
        WorkoutController.getInstance().loadWorkout(ContinueWorkoutTask.getOwner(this.screen).authManager);
        TrackViewController.getInstance().resetView();
        TrackViewController.getInstance().showWorkout(ContinueWorkoutTask.getOwner(this.screen).authManager);
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.workoutCanvas);
    }
}
