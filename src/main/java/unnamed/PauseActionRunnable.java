package unnamed;

/**
 * Запускает действие паузы таймера тренировки, если оно задано.
 */
final class PauseActionRunnable implements Runnable {

    private final WorkoutTimer owner;

    PauseActionRunnable(WorkoutTimer owner) {
        this.owner = owner;
    }

    /**
     * The pause action is read on each run, so later changes apply. Null means nothing runs.
     */
    public void run() {
        if (WorkoutTimer.peekPauseAction(this.owner) != null) {
            WorkoutTimer.peekPauseAction(this.owner).run();
        }
    }
}
