package unnamed;

/**
 * Progress step of CoordinatesLoader: copies the workout's sample-loading progress into the
 * shared dialog and redraws the loader's canvas.
 */
final class CoordinatesErrorHandler implements Runnable {
    private final CoordinatesLoader loader;
    private final Workout workout;

    CoordinatesErrorHandler(CoordinatesLoader loader, Workout workout) {
        this.loader = loader;
        this.workout = workout;
    }

    public final void run() {
        if (this.workout.getPartCount() > 0.0) {
            MessageDialog.getInstance().setProgress(this.workout.getLoadedCount() / this.workout.getPartCount());
        }
        CoordinatesLoader.getCanvas(this.loader).repaint();
    }
}
