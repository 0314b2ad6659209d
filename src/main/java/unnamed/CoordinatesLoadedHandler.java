package unnamed;

/**
 * Load step of CoordinatesLoader: reads the workout's samples from its record store.
 */
final class CoordinatesLoadedHandler implements Runnable {
    private final Workout workout;

    CoordinatesLoadedHandler(CoordinatesLoader loader, Workout workout) {
        this.workout = workout;
    }

    public final void run() {
        this.workout.getParts();
    }
}
