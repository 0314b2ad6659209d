/*
 * Timer task that plays the AnimationItems queued in a TaskScheduler, using wall-clock time. For
 * each item it computes X and Y fractions from the item's series and writes them to the item's
 * screen. It repaints that screen only while its container is on display, and it removes each
 * finished item after running its callback. Once the queue is empty, the task cancels the
 * scheduler.
 */
package unnamed;

import com.syralio.componentsj2me.base.CMidlet;

import java.util.TimerTask;

final class AnimationTask extends TimerTask
{
  private final TaskScheduler owner;

  AnimationTask(TaskScheduler owner)
  {
    this.owner = owner;
  }

  public final void run() {
    if (TaskScheduler.getTasks(this.owner).size() > 0) {
      double elapsed = 0.0D;
      long currentTimeMillis = System.currentTimeMillis();
      int i = 0;
      // The index moves on only when nothing was removed, because removeElementAt shifts the next
      // item into slot i.
      while (i < TaskScheduler.getTasks(this.owner).size()) {
        AnimationItem anim = (AnimationItem)TaskScheduler.getTasks(this.owner).elementAt(i);
        elapsed = currentTimeMillis - anim.getTimeStamp();
        // Elapsed time is clamped to getMaxValue so the last frame lands exactly on the end value;
        // for example, 700 ms elapsed against a max of 500 is computed at 500 and the item is
        // marked finished.
        if (elapsed >= anim.getMaxValue()) {
          elapsed = anim.getMaxValue();
          anim.markFinished(true);
        }
        double x = anim.getSeries().calculate(anim, elapsed);
        double y = anim.getSeries().calculateReverse(anim, elapsed);
        anim.getScreen().setFractionX(x);
        anim.getScreen().setFractionY(y);
        if (anim.getScreen().getContainer() == CMidlet.getCMidlet().getCurrentDisplayable()) {
          anim.getScreen().getNavigator().repaint();
        }
        if (anim.isFinished()) {
          anim.runCallback();
          TaskScheduler.getTasks(this.owner).removeElementAt(i);
        } else {
          i++;
        }
      }
    } else {
      this.owner.cancelAll();
    }
  }
}
