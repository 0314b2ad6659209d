/*
 * Timer task that hides the owning MapCanvas keypad when it fires.
 */
package unnamed;

import java.util.TimerTask;

final class TimerTickTask extends TimerTask {
  private final view.MapCanvas owner;

  TimerTickTask(view.MapCanvas owner) {
    this.owner = owner;
  }

  public final void run() {
    this.owner.setKeypadVisible(false);
  }
}
