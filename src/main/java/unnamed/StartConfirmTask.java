/*
 * Starts a workout through WorkoutController with a null workout, then switches the display to the
 * workout canvas.
 */
package unnamed;

import view.SportyPal;

final class StartConfirmTask implements Runnable {

    StartConfirmTask(StartWorkoutTask parent) {
    }

    public final void run() {
        Workout workout = null;
        WorkoutController controller = WorkoutController.getInstance();
        // The workout is started before the canvas is shown.
        controller.startWorkout(workout);
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.workoutCanvas);
    }
}
