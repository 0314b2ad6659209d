/*
 * When run, asks the stored controller to show the stored workout through showTrack.
 */
package unnamed;

final class WorkoutSaveTask implements Runnable {
    private final Workout workout;
    
    private final TrackController controller;
    
    
    WorkoutSaveTask(TrackController controller, Workout workout) {
        this.controller = controller;
        this.workout = workout;
    }
    
    
    public final void run() {
        controller.showTrack(workout);
    }
}
