package unnamed;

/**
 * Запускает действие обновления таймера тренировки, если оно задано.
 */
final class UpdateActionRunnable2 implements Runnable {

    private final WorkoutTimer owner;

    UpdateActionRunnable2(WorkoutTimer owner) {
        this.owner = owner;
    }

    /**
     * The update action is read again at run time. While it is null, nothing is run.
     */
    public void run() {
        if (WorkoutTimer.peekUpdateAction(this.owner) != null) {
            WorkoutTimer.peekUpdateAction(this.owner).run();
        }
    }
}
