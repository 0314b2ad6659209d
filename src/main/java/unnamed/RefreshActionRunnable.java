/*
 * Forwards run() to the refresh action that WorkoutTimer.peekRefreshAction returns for the owning
 * timer, and does nothing when that is null.
 */
package unnamed;

/**
 * Запускает действие обновления отображения таймера, если оно задано.
 */
final class RefreshActionRunnable implements Runnable {

    private final WorkoutTimer owner;

    RefreshActionRunnable(WorkoutTimer owner) {
        this.owner = owner;
    }

    public void run() {
        if (WorkoutTimer.peekRefreshAction(this.owner) != null) {
            WorkoutTimer.peekRefreshAction(this.owner).run();
        }
    }
}
