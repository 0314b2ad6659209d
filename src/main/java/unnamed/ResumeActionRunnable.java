package unnamed;

/**
 * Запускает действие возобновления таймера тренировки, если оно задано.
 */
final class ResumeActionRunnable implements Runnable {

    private final WorkoutTimer owner;

    ResumeActionRunnable(WorkoutTimer owner) {
        this.owner = owner;
    }

    /**
     * The resume action is looked up on each run. Nothing happens while it is null.
     */
    public void run() {
        if (WorkoutTimer.peekResumeAction(this.owner) != null) {
            WorkoutTimer.peekResumeAction(this.owner).run();
        }
    }
}
