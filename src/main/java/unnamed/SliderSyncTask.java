/*
 * Gives the WorkoutGoalForm's weight field its own current value again, re-running setValue
 * without changing the number.
 */
package unnamed;

final class SliderSyncTask implements Runnable {

    private final WorkoutGoalForm slider;

    SliderSyncTask(WorkoutGoalForm slider) {
        this.slider = slider;
    }

    public final void run() {
        WorkoutGoalForm.getWeightField(this.slider).setValue(WorkoutGoalForm.getWeightField(this.slider).getValue());
    }
}
