/*
 * Gives the WorkoutGoalForm's VO2 field its own current value again, re-running setValue without
 * changing the number.
 */
package unnamed;

final class SliderSyncOtherTask implements Runnable {
    
    private final WorkoutGoalForm slider;
    
    SliderSyncOtherTask(WorkoutGoalForm slider) {
        this.slider = slider;
    }
    
    public final void run() {
        WorkoutGoalForm.getVo2Field(this.slider).setValue(WorkoutGoalForm.getVo2Field(this.slider).getValue());
    }
}
