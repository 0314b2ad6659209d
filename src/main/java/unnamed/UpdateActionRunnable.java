package unnamed;

/**
 * Запускает действие обновления таймера тренировки, если оно задано.
 */
final class UpdateActionRunnable implements Runnable {

    private final WorkoutTimer owner;

    UpdateActionRunnable(WorkoutTimer owner) {
        this.owner = owner;
    }

    /**
     * The action is read at run time, so one set later is used. Nothing runs while it is null.
     */
    public void run() {
        if (WorkoutTimer.peekUpdateAction(this.owner) != null) {
            WorkoutTimer.peekUpdateAction(this.owner).run();
        }
    }
}
