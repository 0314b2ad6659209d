/*
 * Controls the month workouts screen as one shared instance. It fills the screen's left list with
 * one month's workouts and its right list with one year's workouts, and writes totals into four
 * value labels. It also moves between months and years through WorkoutStore, sorts either list,
 * and stores the layout and sort choices in SettingsStore2. The month and year currently shown are
 * kept on the view as its listener and refresh listener, and navigation, the has-checks and
 * sorting all read them from there. The Runnable fields are task objects built with this
 * controller, and the static accessors at the end give them its private state.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import view.MonthWorkoutsScreen;

public final class MonthController implements CommandListener {
   /**
    * Single shared controller, created lazily by getInstance.
    */
   private static MonthController instance;
   private MonthWorkoutsScreen view;
   /**
    * Last sort type applied to the left list, saved as sortTypeMonth. sortAllType plays the same
    * role for the right list, saved as sortTypeAllMonth.
    */
   private int sortType = 0;
   private int sortAllType = 0;

   /**
    * Other classes reach it only through getInitTask.
    */
   private Runnable initTask = new ResponseWaitTask(this);
   WorkoutImporter state;
   /**
    * Read and written only through isLoading and setLoading.
    */
   private boolean loading = false;
   public Runnable syncTask = new SynchronizeTask(this);
   public Runnable refreshMonthTask = new RefreshTrackTask(this);
   public Runnable monthSelectTask = new ShowControlsTask(this);
   public Runnable daySelectTask = new ResetButtonsTask(this);
   public Runnable nextTask = new OpenWorkoutDetailsTask3(this);
   public Runnable prevTask = new LoadWorkoutDetailsTask(this);
   public Runnable reloadTask = new UpdateViewTask(this);
   public Runnable registerTask = new SyncOptionsRefresher(this);
   /**
    * Read and written only through isAllMonths and setAllMonths.
    */
   private boolean allMonths = false;
   public Runnable showWorkoutTask = new SyncCancelTask2(this);
   public Runnable showDayTask = new SyncPanelRefresher(this);

   private MonthController(MonthWorkoutsScreen view) {
      this.view = view;
   }

   /**
    * The first call creates the controller. Every call rebinds it to the given screen, so the most
    * recently passed screen is the one all tasks update.
    */
   public static MonthController getInstance(MonthWorkoutsScreen view) {
      if (instance == null) {
         instance = new MonthController(view);
      }

      instance.view = view;
      return instance;
   }

   /**
    * Returns null until getInstance has run once.
    */
   public static MonthController getExisting() {
      return instance;
   }

   /**
    * The left list and the totals come from the month, the right list from the year. Each step
    * accepts null by clearing or zeroing.
    */
   public final void refreshAll(MonthWorkoutList workouts, YearWorkouts yearWorkouts) {
      this.populateWorkouts(workouts);
      this.showWorkoutTotals(workouts);
      this.populateDays(yearWorkouts);
   }

   /**
    * The list is cleared before the null check. A null month leaves it empty, with no tab text
    * change and no repaint. A month with a null workout vector only updates the tab name.
    */
   private void populateWorkouts(MonthWorkoutList workouts) {
      this.view.getLeftList().clearItems();
      if (workouts != null) {
         // The left tab shows the month's name.
         this.view.getLeftTabButton().gettextlabel().setText(CalendarDate.getMonthName(workouts.getMonth()));
         if (workouts.getWorkouts() != null) {
            for(int i = 0; i < workouts.getWorkouts().size(); ++i) {
               Workout workout = (Workout)workouts.getWorkouts().elementAt(i);
               ImagePickerPanel row = new ImagePickerPanel();
               fillRow(row, workout);
               this.view.getLeftList().addItem(row);
            }
         }

         this.view.repaint();
      }

   }

   /**
    * Cleared even for null. A non-null year's workout vector is read without a null check.
    */
   private void populateDays(YearWorkouts workouts) {
      this.view.getRightList().clearItems();
      if (workouts != null) {
         for(int i = 0; i < workouts.getWorkouts().size(); ++i) {
            Workout workout = (Workout)workouts.getWorkouts().elementAt(i);
            ImagePickerPanel row = new ImagePickerPanel();
            fillRow(row, workout);
            this.view.getRightList().addItem(row);
         }

         this.view.repaint();
      }

   }

   /**
    * Shared by both lists. Each row gets the date, an hh:mm:ss duration, calories and distance in
    * its four corner buttons, and the sport index, as a string, names its gallery image.
    */
   private static void fillRow(ImagePickerPanel panel, Workout workout) {
      CalendarDate date = new CalendarDate(workout.getDate());
      String dateText = date.formatDate();
      panel.getTopLeftButton().setText(dateText);
      String duration = RouteViewUnits.formatTime("hh:mm:ss", workout.getTotalTime());
      panel.getTopRightButton().setText(duration);
      // The cast truncates, so 250.9 calories are formatted as 250.
      String calories = RouteViewUnits.formatPreferredEnergy((int)workout.getCalories());
      panel.getBottomLeftButton().setText(calories);
      panel.setGalleryImage(workout.getWorkoutType().getSportIndex() + "");
      String distance = RouteViewUnits.formatDistanceDecimals(workout.getDistance());
      panel.getBottomRightButton().setText(distance);
      if (workout.hasHeartRate()) {
         // Each icon is added only when its flag holds. Both sit at the same x with y 0.0 and
         // 0.35, so a row shows none, one or both.
         panel.addChild((new LabelItem(0.88, 0.0, 0.07, 0.5, "/imagesAll/background/heartYes.png", 1)).setScale(1.0).setAnchor(9));
      }

      if (workout.hasTrackHeartRate()) {
         panel.addChild((new LabelItem(0.88, 0.35, 0.07, 0.5, "/imagesAll/buttons/workouts.png", 1)).setScale(1.0).setAnchor(9));
      }

   }

   /**
    * With no month, all four labels get zero values, so figures from an earlier month do not
    * remain. A zero distance goes through formatPreferredDistance, while real totals go through
    * formatDistanceDecimals.
    */
   public final void showWorkoutTotals(MonthWorkoutList workouts) {
      if (workouts != null) {
         String energy = RouteViewUnits.formatPreferredEnergy((int)workouts.totalCalories());
         this.view.getCaloriesValueLabel().setText(energy);
         String workoutCount = String.valueOf(workouts.getWorkoutCount());
         this.view.getWrkValueLabel().setText(workoutCount);
         // The label named speed receives the total duration as hh:mm.
         String spm = RouteViewUnits.formatTime("hh:mm", workouts.totalDuration());
         this.view.getSpeedValueLabel().setText(spm);
         String rateUnit = RouteViewUnits.formatDistanceDecimals(workouts.totalDistance());
         this.view.getDistanceValueLabel().setText(rateUnit);
      } else {
         String energy = RouteViewUnits.formatPreferredEnergy(0.0D);
         this.view.getCaloriesValueLabel().setText(energy);
         String workoutCount = "0";
         this.view.getWrkValueLabel().setText(workoutCount);
         String spm = RouteViewUnits.formatTime("hh:mm", 0.0D);
         this.view.getSpeedValueLabel().setText(spm);
         String rateUnit = RouteViewUnits.formatPreferredDistance(0);
         this.view.getDistanceValueLabel().setText(rateUnit);
      }

      this.view.repaint();
   }

   /**
    * Fills the same four labels from the year: total volume as energy, the workout count, total
    * reps as an hh:mm time and total sets as a distance. A null year zeroes them as
    * showWorkoutTotals does.
    */
   public final void showDayTotals(YearWorkouts yearWorkouts) {
      if (yearWorkouts != null) {
         String energy = RouteViewUnits.formatPreferredEnergy((int)yearWorkouts.getTotalVolume());
         this.view.getCaloriesValueLabel().setText(energy);
         String workoutCount = String.valueOf((int)yearWorkouts.getWorkoutCount());
         this.view.getWrkValueLabel().setText(workoutCount);
         String spm = RouteViewUnits.formatTime("hh:mm", yearWorkouts.getTotalReps());
         this.view.getSpeedValueLabel().setText(spm);
         String rateUnit = RouteViewUnits.formatDistanceDecimals(yearWorkouts.getTotalSets());
         this.view.getDistanceValueLabel().setText(rateUnit);
      } else {
         String energy = RouteViewUnits.formatPreferredEnergy(0.0D);
         this.view.getCaloriesValueLabel().setText(energy);
         String workoutCount = "0";
         this.view.getWrkValueLabel().setText(workoutCount);
         String spm = RouteViewUnits.formatTime("hh:mm", 0.0D);
         this.view.getSpeedValueLabel().setText(spm);
         String rateUnit = RouteViewUnits.formatPreferredDistance(0);
         this.view.getDistanceValueLabel().setText(rateUnit);
      }

      this.view.repaint();
   }

   /**
    * True when a later month exists, either after the current month in the same year or as the
    * first month of the next year WorkoutStore finds. The year is taken from the date of workout 0
    * of the month on the view.
    */
   private boolean hasPreviousWorkout() {
      if (this.view.getListener() == null) {
         return false;
      } else {
         Workout workout = this.view.getListener().getWorkoutAt(0);
         CalendarDate date = new CalendarDate(workout.getDate());
         YearWorkouts yearWorkouts = WorkoutStore.getInstance().getMonth(date.getYear());
         if (yearWorkouts == null) {
            return false;
         } else {
            MonthWorkoutList monthWorkout = yearWorkouts.getNextMonth(this.view.getListener().getMonth());
            if (monthWorkout == null) {
               YearWorkouts nextBatch = WorkoutStore.getInstance().findNextMonth(yearWorkouts.getYear());
               if (nextBatch == null) {
                  return false;
               }

               monthWorkout = nextBatch.getFirstMonth();
               if (monthWorkout == null) {
                  return false;
               }
            }

            return true;
         }
      }
   }

   /**
    * True when WorkoutStore finds a year after the one shown in the right list.
    */
   private boolean hasPreviousDay() {
      if (this.view.getRefreshListener() == null) {
         return false;
      } else {
         YearWorkouts nextBatch = WorkoutStore.getInstance().findNextMonth(this.view.getRefreshListener().getYear());
         return nextBatch != null;
      }
   }

   /**
    * Backward mirror of hasPreviousWorkout: an earlier month in the same year, or the last month
    * of the previous year.
    */
   private boolean hasNextWorkout() {
      if (this.view.getListener() == null) {
         return false;
      } else {
         Workout workout = this.view.getListener().getWorkoutAt(0);
         CalendarDate date = new CalendarDate(workout.getDate());
         YearWorkouts yearWorkouts = WorkoutStore.getInstance().getMonth(date.getYear());
         if (yearWorkouts == null) {
            return false;
         } else {
            MonthWorkoutList monthWorkout = yearWorkouts.getPreviousMonth(this.view.getListener().getMonth());
            if (monthWorkout == null) {
               YearWorkouts nextBatch = WorkoutStore.getInstance().findPreviousMonth(yearWorkouts.getYear());
               if (nextBatch == null) {
                  return false;
               } else {
                  monthWorkout = nextBatch.getLastMonth();
                  return monthWorkout != null;
               }
            } else {
               return true;
            }
         }
      }
   }

   /**
    * True when WorkoutStore finds a year before the one shown in the right list.
    */
   private boolean hasNextDay() {
      if (this.view.getRefreshListener() == null) {
         return false;
      } else {
         YearWorkouts nextBatch = WorkoutStore.getInstance().findPreviousMonth(this.view.getRefreshListener().getYear());
         return nextBatch != null;
      }
   }

   /**
    * Both scroll images are hidden first and turned on again only on devices without pointer drag.
    * mainCall selects the month-level checks, otherwise the year-level ones. A later month or year
    * lights the right image, an earlier one the left.
    */
   public final void updateWorkoutButtons(boolean mainCall) {
      this.view.getScrollLeftImage().setVisible(false);
      this.view.getScrollRightImage().setVisible(false);
      if (!this.view.supportsPointerDrag()) {
         if (mainCall) {
            if (this.hasPreviousWorkout()) {
               this.view.getScrollRightImage().setVisible(true);
            }

            if (this.hasNextWorkout()) {
               this.view.getScrollLeftImage().setVisible(true);
            }
         } else {
            if (this.hasPreviousDay()) {
               this.view.getScrollRightImage().setVisible(true);
            }

            if (this.hasNextDay()) {
               this.view.getScrollLeftImage().setVisible(true);
            }
         }
      }

   }

   /**
    * Counterpart for pointer devices. The next and previous month buttons are hidden first and
    * turned on only when pointer drag is supported, so these two methods never turn on both
    * control sets on one device.
    */
   public final void updateDayButtons(boolean mainCall) {
      this.view.getNextMonthButton().setVisible(false);
      this.view.getPrevMonthButton().setVisible(false);
      if (this.view.supportsPointerDrag()) {
         if (mainCall) {
            if (this.hasPreviousWorkout()) {
               this.view.getNextMonthButton().setVisible(true);
            }

            if (this.hasNextWorkout()) {
               this.view.getPrevMonthButton().setVisible(true);
            }
         } else {
            if (this.hasPreviousDay()) {
               this.view.getNextMonthButton().setVisible(true);
            }

            if (this.hasNextDay()) {
               this.view.getPrevMonthButton().setVisible(true);
            }
         }
      }

   }

   /**
    * Clears the pending left index first. With forward true, the left list moves to the next
    * month. With false, the right list moves to the next year and that year's first month fills
    * the left list.
    */
   public final boolean navigateWorkout(boolean forward) {
      this.clearPendingIndex();
      MonthWorkoutList nextList;
      YearWorkouts nextBatch;
      if (forward) {
         if (this.view.getListener() == null) {
            return false;
         }

         // The current year is found from the date of the shown month's first workout.
         Workout workout = this.view.getListener().getWorkoutAt(0);
         CalendarDate date = new CalendarDate(workout.getDate());
         YearWorkouts yearWorkouts = WorkoutStore.getInstance().getMonth(date.getYear());
         if (yearWorkouts == null) {
            return false;
         }

         nextList = yearWorkouts.getNextMonth(this.view.getListener().getMonth());
         if (nextList == null) {
            // At the end of a year it jumps to the next year's first month and refreshes both
            // lists and the year tab. Even after this jump the method returns false, so true only
            // means a move inside the same year.
            nextBatch = WorkoutStore.getInstance().findNextMonth(yearWorkouts.getYear());
            if (nextBatch == null) {
               return false;
            }

            nextList = nextBatch.getFirstMonth();
            if (nextList != null) {
               this.view.setListener(nextList);
               this.view.setRefreshListener(nextBatch);
               this.view.getRightTabButton().setText(String.valueOf(nextBatch.getYear()));
               this.populateDays(nextBatch);
               this.populateWorkouts(nextList);
               this.showWorkoutTotals(nextList);
            }

            return false;
         }

         // Inside a year only the left list and its totals change; the right list and the year tab
         // stay as they are.
         this.view.setListener(nextList);
         this.populateWorkouts(nextList);
         this.showWorkoutTotals(nextList);
         return true;
      } else {
         if (this.view.getRefreshListener() == null) {
            return false;
         }

         // Searches forward from the year shown on the right, regardless of the month on the left.
         nextBatch = WorkoutStore.getInstance().findNextMonth(this.view.getRefreshListener().getYear());
         if (nextBatch == null) {
            return false;
         }

         this.view.setRefreshListener(nextBatch);
         this.populateDays(nextBatch);
         // Year totals take over the labels. The left list is refilled below without
         // showWorkoutTotals, so the labels keep the year figures.
         this.showDayTotals(nextBatch);
         this.view.getRightTabButton().setText(String.valueOf(nextBatch.getYear())).repaint();
         nextList = nextBatch.getFirstMonth();
         if (nextList != null) {
            this.view.setListener(nextList);
            this.populateWorkouts(nextList);
         }

         return true;
      }
   }

   /**
    * Backward mirror of navigateWorkout. mainCall moves the left list to the previous month,
    * crossing to the previous year's last month at a year boundary. Otherwise it moves the right
    * list to the previous year.
    */
   public final boolean navigateDay(boolean mainCall) {
      this.clearPendingIndex();
      MonthWorkoutList nextList;
      YearWorkouts nextBatch;
      if (mainCall) {
         if (this.view.getListener() == null) {
            return false;
         }

         Workout workout = this.view.getListener().getWorkoutAt(0);
         CalendarDate date = new CalendarDate(workout.getDate());
         YearWorkouts yearWorkouts = WorkoutStore.getInstance().getMonth(date.getYear());
         if (yearWorkouts == null) {
            return false;
         }

         nextList = yearWorkouts.getPreviousMonth(this.view.getListener().getMonth());
         if (nextList == null) {
            // Crossing into the previous year rebinds the year and refills both lists, yet still
            // returns false, as in the forward case.
            nextBatch = WorkoutStore.getInstance().findPreviousMonth(yearWorkouts.getYear());
            if (nextBatch == null) {
               return false;
            }

            nextList = nextBatch.getLastMonth();
            if (nextList != null) {
               this.view.setListener(nextList);
               this.view.setRefreshListener(nextBatch);
               this.view.getRightTabButton().setText(String.valueOf(nextBatch.getYear()));
               this.populateDays(nextBatch);
               this.populateWorkouts(nextList);
               this.showWorkoutTotals(nextList);
            }

            return false;
         }

         this.view.setListener(nextList);
         this.populateWorkouts(nextList);
         this.showWorkoutTotals(nextList);
         return true;
      } else {
         if (this.view.getRefreshListener() == null) {
            return false;
         }

         nextBatch = WorkoutStore.getInstance().findPreviousMonth(this.view.getRefreshListener().getYear());
         if (nextBatch == null) {
            return false;
         }

         this.view.setRefreshListener(nextBatch);
         this.populateDays(nextBatch);
         this.showDayTotals(nextBatch);
         this.view.getRightTabButton().setText(String.valueOf(nextBatch.getYear())).repaint();
         // After a year step the left list shows the new year's first month, not its last.
         nextList = nextBatch.getFirstMonth();
         if (nextList != null) {
            this.view.setListener(nextList);
            this.populateWorkouts(nextList);
         }

         return true;
      }
   }

   /**
    * Types 1, 2 and 3 select their comparators and any other value sorts by date, but the given
    * value is what gets stored: type 7 sorts by date and is saved as 7. mainCall chooses the left
    * list and sortType, otherwise the right list and sortAllType.
    */
   public final void setSortType(int type, boolean mainCall) {
      EqualityTest comp;
      switch(type) {
      case 1:
         comp = new RecordComparator();
         break;
      case 2:
         comp = new WorkoutComparator();
         break;
      case 3:
         comp = new HeartRateComparator();
         break;
      default:
         comp = new DateComparator();
      }

      if (mainCall) {
         // The type is stored only when there is a list to sort. The list is refilled and state
         // saved either way; with no list the refill just clears it.
         if (this.view.getListener() != null) {
            ResourceLoader2.sort(this.view.getListener().getWorkouts(), comp);
            this.sortType = type;
         }

         this.view.hideOverlay();
         this.populateWorkouts(this.view.getListener());
      } else {
         if (this.view.getRefreshListener() != null) {
            ResourceLoader2.sort(this.view.getRefreshListener().getWorkouts(), comp);
            this.sortAllType = type;
         }

         this.view.hideOverlay();
         this.populateDays(this.view.getRefreshListener());
      }

      // Writes both sort fields and the view's MonthSelect flag after every sort.
      this.saveState();
      this.view.repaint();
   }

   /**
    * Picks the month or day layout from the stored "MonthSelect" value, or the day layout if absent.
    * Any exception returns false, possibly after some steps have already run.
    */
   public final boolean restoreState() {
      try {
         SettingsStore2 settings = SettingsStore2.getInstance();
         if (this.view == null) {
            return false;
         } else {
            boolean monthView = settings.hasSetting("MonthSelect") && settings.getBoolean("MonthSelect");
            if (monthView) {
               this.monthSelectTask.run();
            } else {
               this.daySelectTask.run();
            }

            // Both fields are loaded before either setSortType call, because each call runs
            // saveState, which writes both fields. Loading one of them afterwards would overwrite
            // its stored value with the old field value.
            this.sortType = settings.getInt("sortTypeMonth");
            this.sortAllType = settings.getInt("sortTypeAllMonth");
            this.setSortType(this.sortType, true);
            this.setSortType(this.sortAllType, false);
            return true;
         }
      } catch (Exception e) {
         return false;
      }
   }

   /**
    * Returns false when no view is bound or saving throws. MonthSelect is written from
    * view.isSortEnabled, and restoreState reads it back to choose the layout.
    */
   public final boolean saveState() {
      try {
         SettingsStore2 settings = SettingsStore2.getInstance();
         if (this.view == null) {
            return false;
         } else {
            settings.setBoolean("MonthSelect", this.view.isSortEnabled());
            settings.setInt("sortTypeMonth", this.sortType);
            settings.setInt("sortTypeAllMonth", this.sortAllType);
            settings.save();
            return true;
         }
      } catch (Exception e) {
         return false;
      }
   }

   /**
    * Only rebinds the month and year on the view; nothing is refilled or repainted.
    */
   public final void showSelection(MonthWorkoutList workoutList, YearWorkouts workouts) {
      this.view.setListener(workoutList);
      this.view.setRefreshListener(workouts);
   }

   /**
    * -1 means no pending left index; both navigate methods reset it before moving.
    */
   public final void clearPendingIndex() {
      this.view.pendingLeftIndex = -1;
   }

   /**
    * Only commands of type 8 are handled, and the overlay is hidden and the screen repainted
    * before any action. The sync command needs a logged-in user. Otherwise a timed, translated
    * warning appears and nothing else runs.
    */
   public final void commandAction(Command c, Displayable s) {
      if (c.getCommandType() == 8) {
         this.view.hideOverlay();
         this.view.repaint();
         if (c == this.view.getSyncCommand()) {
            if (!SettingsStore.getInstance().isLogged()) {
               MessageDialog.getInstance().showWarningTimed(this.view, SettingsStore.translate("You need to login first in order to use this feature."), 3.0D, null);
               return;
            }

            // Module 3 gates the sync: ModuleLicence receives syncTask together with a prompt task
            // built on this controller.
            ModuleLicence.getInstance().requireModule(3, this.syncTask, new ProRequiredPromptTask(this));
         } else if (c == this.view.getSortCaloriesCommand()) {
            // Each sort command passes view.isSortEnabled as mainCall, so the same command sorts
            // the left or the right list depending on that flag.
            this.setSortType(2, this.view.isSortEnabled());
         } else if (c == this.view.getSortDistanceCommand()) {
            this.setSortType(1, this.view.isSortEnabled());
         } else if (c == this.view.getSortTimeCommand()) {
            this.setSortType(3, this.view.isSortEnabled());
         } else if (c == this.view.getSortDateCommand()) {
            this.setSortType(0, this.view.isSortEnabled());
         }
      }

   }

   /**
    * The argument is unused: it runs the month-select task and then focuses the left tab button.
    */
   public final void refresh(boolean mainCall) {
      this.monthSelectTask.run();
      this.view.setFocus(this.view.getLeftTabButton());
   }

   /**
    * Package-level accessors that give the task classes this controller's private state.
    */
   static MonthWorkoutsScreen getView(MonthController controller) {
      return controller.view;
   }

   static Runnable getInitTask(MonthController controller) {
      return controller.initTask;
   }

   static boolean isLoading(MonthController controller) {
      return controller.loading;
   }

   /**
    * Returns the assigned value, as a Java assignment expression does.
    */
   static boolean setLoading(MonthController controller, boolean value) {
      return controller.loading = value;
   }

   static int getSortType(MonthController controller) {
      return controller.sortType;
   }

   static int getSortAllType(MonthController controller) {
      return controller.sortAllType;
   }

   static boolean isAllMonths(MonthController controller) {
      return controller.allMonths;
   }

   static boolean setAllMonths(MonthController controller, boolean value) {
      return controller.allMonths = value;
   }
}
