package unnamed;

/**
 * Copies the VO2 value of the form into its input.
 */
final class PlaylistRefreshTask implements Runnable {
    /**
     * The parent form.
     */
    private final BodyMetricsForm owner;

    /**
     * Constructs the task.
     * @param owner The form that uses self.
     */
    PlaylistRefreshTask(BodyMetricsForm owner) {
        this.owner = owner;
    }

    /**
     * Updates the input value of the VO2 holder from its source.
     */
    public final void run() {
        // Overwrites the input with the source value each time the task runs.
        BodyMetricsForm.getVo2Field(owner).setValue(BodyMetricsForm.getVo2Field(owner).getValue());
    }
}
