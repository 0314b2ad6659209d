/*
 * Forwards run() to the resume action that WorkoutTimer.peekResumeAction returns for the owning
 * timer, and does nothing when that is null.
 */
package unnamed;

/**
 * Запускает действие возобновления таймера тренировки, если оно задано.
 */
final class ResumeActionRunnable2 implements Runnable {

    private final WorkoutTimer owner;

    ResumeActionRunnable2(WorkoutTimer owner) {
        this.owner = owner;
    }

    public void run() {
        if (WorkoutTimer.peekResumeAction(this.owner) != null) {
            WorkoutTimer.peekResumeAction(this.owner).run();
        }
    }
}
