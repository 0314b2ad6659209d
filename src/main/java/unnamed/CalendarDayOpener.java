/*
 * Runs when a cell in the ProgressScreenUpdater's list is chosen. It looks up the workout for that
 * day and stores it on the screen. It then hands it to WorkoutListController with the latest
 * stored month and switches to the month canvas.
 */
package unnamed;

import java.util.Date;

import view.base.SportyPal;

final class CalendarDayOpener implements Runnable {
   private final ProgressScreenUpdater owner;

   CalendarDayOpener(ProgressScreenUpdater owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      // Takes the item at the selected index of the main form's nested content; the cast requires
      // that item to be a ProgressPanel.
      ProgressPanel selectedCell = (ProgressPanel)ProgressScreenUpdater.getMainForm(this.owner).getContent().getContent().getItemAt(ProgressScreenUpdater.getMainForm(this.owner).getContent().getContent().getSelectedIndex());
      ProgressScreenUpdater screen = this.owner;
      WorkoutStore calendar = WorkoutStore.getInstance();
      int selectedDay = selectedCell.getProgress();
      DateHelper todayHelper = new DateHelper(new Date());
      // findMonth is given today's year. A missing record sets the screen's current workout to
      // null instead of failing.
      YearWorkouts monthRecord = calendar.findMonth(todayHelper.getYear());
      ProgressScreenUpdater.setCurrentWorkout(screen, monthRecord != null ? monthRecord.getWorkout(selectedDay) : null);
      YearWorkouts latest = WorkoutStore.getInstance().findLatestMonth();
      WorkoutListController.getInstance().showSelection(ProgressScreenUpdater.getCurrentWorkout(this.owner), latest);
      SportyPal.midlet.switchDisplayable(SportyPal.midlet.monthCanvas);
   }
}
