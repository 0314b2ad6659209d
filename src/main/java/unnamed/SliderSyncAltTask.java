/*
 * Gives the WorkoutGoalForm's resting heart rate field its own current value again, re-running
 * setValue without changing the number.
 */
package unnamed;

final class SliderSyncAltTask implements Runnable {
    
    private final WorkoutGoalForm slider;
    
    SliderSyncAltTask(WorkoutGoalForm slider) {
        this.slider = slider;
    }
    
    public final void run() {
        WorkoutGoalForm.getRestingHeartRateField(this.slider).setValue(WorkoutGoalForm.getRestingHeartRateField(this.slider).getValue());
    }
}
