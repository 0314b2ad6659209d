package unnamed;

/**
 * Done step of CoordinatesLoader: fills the progress bar and releases the dialog before the
 * optional callback runs.
 */
final class CoordinatesDoneHandler implements Runnable {
    private final Runnable callback;

    CoordinatesDoneHandler(CoordinatesLoader loader, Runnable callback) {
        this.callback = callback;
    }

    public final void run() {
        MessageDialog.getInstance().setProgress(1.0D);
        MessageDialog.getInstance().release();
        if (this.callback != null) {
            this.callback.run();
        }
    }
}
