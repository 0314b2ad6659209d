package unnamed;

final class SaveImageTask implements Runnable {

    private final WorkoutScreenController owner;

    SaveImageTask(WorkoutScreenController owner) {
        this.owner = owner;
    }

    /**
     * Requires the owner's selectedWorkout to be set. Passes false as the flag.
     */
    public final void run() {
        this.owner.selectedWorkout.saveImage(WorkoutScreenController.viewOf(this.owner).getView(), false);
    }
}
