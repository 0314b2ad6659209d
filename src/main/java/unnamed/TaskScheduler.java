/*
 * Singleton holding AnimationItem entries and one Timer that runs an AnimationTask every 16 ms,
 * starting 16 ms after the first schedule call. schedule stamps each item with the current time.
 * cancelAll stops the timer, runs every item's callback and empties the list, so the next schedule
 * starts a new Timer.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public final class TaskScheduler {
  private static TaskScheduler instance;
  private Vector tasks = new Vector();
  private TimerTask timerTask;
  private Timer timer;

  private TaskScheduler() {
  }

  public static TaskScheduler getInstance() {
    if(instance == null) {
      instance = new TaskScheduler();
    }

    return instance;
  }

  public final void cancelAll() {
    if(this.timer != null) {
      this.timer.cancel();
      this.timer = null;
    }

    for(int i = 0; i < this.tasks.size(); ++i) {
      ((AnimationItem)this.tasks.elementAt(i)).runCallback();
    }

    this.tasks.removeAllElements();
  }

  public final void schedule(AnimationItem phase) {
    phase.setTimeStamp(System.currentTimeMillis());
    this.tasks.addElement(phase);
    if(this.timer == null) {
      this.timer = new Timer();
      this.timerTask = new AnimationTask(this);
      this.timer.schedule(this.timerTask, 16L, 16L);
    }

  }

  static Vector getTasks(TaskScheduler scheduler) {
    return scheduler.tasks;
  }
}
