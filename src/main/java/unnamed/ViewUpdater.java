/*
 * When run, cancels the track of the listener on the given controller's view, passing true, and
 * reaches that view through WorkoutScreenController.viewOf.
 */
package unnamed;

final class ViewUpdater
    implements Runnable
{

    private final WorkoutScreenController controller;

    ViewUpdater(WorkoutScreenController workoutscreencontroller)
    {
        controller = workoutscreencontroller;
    }

    public final void run()
    {
        WorkoutScreenController.viewOf(controller).getListener().getTrack().cancel(true);
    }
}
