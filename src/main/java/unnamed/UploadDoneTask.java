package unnamed;

/**
 * Runs after the timed "Upload complete" notice of WorkoutController.uploadWorkout: it offers
 * the facebook/twitter sharing for the uploaded workout.
 */
final class UploadDoneTask implements Runnable {
    private final UploadCompletionTask owner;

    UploadDoneTask(UploadCompletionTask owner) {
        this.owner = owner;
    }

    public final void run() {
        UploadCompletionTask.getWorkout(owner).showShareOptions();
    }
}
