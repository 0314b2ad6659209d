/*
 * Tears down a finished workout's timers and dialog, then shows either the home screen or the
 * details canvas for its route session, depending on how many parts the route has.
 */
package unnamed;

import view.SportyPal;

/**
 * Cancels timers, releases the dialog, and routes the user to the workout
 * details canvas, or to the home screen for very short workouts.
 */
final class NavigateToDetailsTask implements Runnable {
        private final WorkoutController owner;

        NavigateToDetailsTask(WorkoutController owner) {
                this.owner = owner;
        }

        public final void run() {
                // Each timer is cancelled and its reference cleared, so a later null check sees no
                // running timer.
                if(WorkoutController.getClockTimer(this.owner) != null) {
                        WorkoutController.getClockTimer(this.owner).cancel();
                        WorkoutController.clearClockTimer(this.owner, null);
                }

                if(WorkoutController.getUpdateTimer(this.owner) != null) 
                {
                       WorkoutController.getUpdateTimer(this.owner).cancel();
                       WorkoutController.clearUpdateTimer(this.owner, null);
                }

                MessageDialog.getInstance().release();
                
                // Fewer than two parts, for example a route with a single part, sends the user
                // home instead of to the details view.
                if(WorkoutController.getSessionOf(this.owner).getRouteSession().partCount() < 2) {
                    SportyPal.midlet.switchDisplayable(SportyPal.midlet.wellcomScreen);
                    return;
                }
                
                SportyPal.midlet.workoutDetailsCanvas.setListener(WorkoutController.getSessionOf(this.owner).getRouteSession());
                SportyPal.midlet.switchDisplayable(SportyPal.midlet.workoutDetailsCanvas);
        }
}
