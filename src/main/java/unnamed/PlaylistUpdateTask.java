package unnamed;

/**
 * Copies the weight value of the form into its input.
 */
final class PlaylistUpdateTask implements Runnable {
    /**
     * The parent form.
     */
    private final BodyMetricsForm owner;

    /**
     * Constructs the task.
     * @param owner The form that uses self.
     */
    PlaylistUpdateTask(BodyMetricsForm owner) {
        this.owner = owner;
    }

    /**
     * Updates the input value of the weight holder from its source.
     */
    public final void run() {
        // Overwrites the input with the source value each time the task runs.
        BodyMetricsForm.getWeightField(owner).setValue(BodyMetricsForm.getWeightField(owner).getValue());
    }
}
