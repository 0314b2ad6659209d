/*
 * Runnable that puts the end-workout message on the screen reached through the owner panel, then
 * reapplies the panel's raw value through setValueOf.
 */
package unnamed;

final class EndWorkoutTask implements Runnable {
  private final NumericSliderPanel owner;

  EndWorkoutTask(NumericSliderPanel panel) {
    this.owner = panel;
  }

  public final void run() {
    this.owner.getSlider().getValue().showEndWorkout();
    NumericSliderPanel.setValueOf(this.owner, NumericSliderPanel.getRawValue(this.owner));
    NumericSliderPanel sameOwner = this.owner;
  }
}
