/*
 * Drives the plan screen's month summary, workout list and stats chart, and persists its selection
 * state. init keeps one instance and rebinds it to the latest PlanScreen, so that instance and the
 * Runnable fields built with a reference to it serve every later screen. refreshSummary fills the
 * summary and rebuilds the list from WorkoutStore. restoreState and saveState move three selection
 * indices to and from SettingsStore2. updateChart copies the current WorkoutStats onto the stats
 * panel. saveState writes nothing until restoreState has run once.
 */
package unnamed;

import java.util.Date;
import java.util.Vector;

public final class ProgressScreenUpdater {
	private static ProgressScreenUpdater instance;
	private PlanScreen mainForm;
	private MonthWorkoutList currentWorkout;
	/**
	 * Set by restoreState, even when restoreState throws, and checked by saveState.
	 */
	private boolean stateRestored = false;
	public Runnable tabSwitchTask 	= new CalendarDayOpener(this);
	public Runnable galleryTask 	= new UnfinishedWorkoutPrompt(this);
	Workout sessionState = null;
	public Runnable chartTask 	= new ContinueWorkoutTask(this);
	public Runnable listTask 	= new LogoutTask(this);
	public Runnable listRefreshTask 	= new OpenTracksAction(this);
	ApiClient summaryLeft;
	ApiClient summaryRight;
	private Runnable workoutTask 		= new TrialRequestTask(this);
	private Runnable deleteTask 		= new OpenTrackAction(this);
	public Runnable syncTask 			= new OpenWorkoutAction(this);
	public Runnable exportTask 			= new OpenGoalAction(this);
	private Runnable lapTask 					= new WaitingRequestTask(this);
	private Runnable summaryTask 			= new OpenGoalAction2(this);
	public Runnable backTask = new OpenSettingsAction(this);
	public Runnable nextTask = new ConfirmExitAction(this);
	public Runnable prevTask = new ExitAction(this);
	public Runnable startTask = new RunAndRefresh(this);
	public Runnable stopTask = new OpenMonthAction(this);
	WorkoutStats chartData;
	
	ApiClient summaryTop;
	
	public Runnable resetTask = new UpdateStarter(this);

	private ProgressScreenUpdater(PlanScreen mainForm) {
		this.mainForm = mainForm;
	}

	public static ProgressScreenUpdater init(PlanScreen mainForm) {
		if (instance == null) {
			instance = new ProgressScreenUpdater(mainForm);
		}
		
		// This runs on every call, so a later init with a new screen redirects the existing
		// instance and its tasks to that screen.
		instance.mainForm = mainForm;
		
		return instance;
	}
	
	/**
	 * Returns null before the first init.
	 */
	public static ProgressScreenUpdater getInstance() {
		return instance;
	}

	public final void refreshSummary() {
		// Three cases fill the month summary. When workouts are pending and today has a record,
		// that record is shown; pending workouts without a record for today, and no pending
		// workouts, both show zeros and an empty count.
		if(Workout.hasPending()) {
			MonthWorkoutList nowWorkout;
			if((nowWorkout = WorkoutStore.getInstance().getTodayRecord()) != null) {
				mainForm.getMonthSelector().showOverlay(nowWorkout.getEntries());
				String goalValuetemp = String.valueOf(nowWorkout.getGoalValue());
				mainForm.getMonthSelector().getStartLabel().setText(goalValuetemp);

				// Distance is truncated to an int before formatting, so 5.7 becomes 5.
				String summaryDistance = RouteViewUnits.formatDistanceDecimals((int)nowWorkout.getDistance());
				mainForm.getMonthSelector().getEndLabel().setText(summaryDistance);
				
				String summaryTime = RouteViewUnits.formatTime("hh:mm:ss", nowWorkout.getTime());
				mainForm.getMonthSelector().getProgress().setText(summaryTime);
				
				String totalCals = RouteViewUnits.formatPreferredEnergy((int)nowWorkout.getCalories());
				mainForm.getMonthSelector().getProgressBar().setText(totalCals);
					
				MonthWorkoutList monthRecords;
			
				if((monthRecords = WorkoutStore.getInstance().getCurrentMonthRecord()) != null) {
					// Today's share of the month's calories: 300 of 1200 gives 0.25, and a month
					// total of 0 gives 0 instead of dividing.
					double yearProgress = monthRecords.getCalories() != 0 ? nowWorkout.getCalories() / monthRecords.getCalories() : 0.0;
					mainForm.getMonthSelector().getYearSelector().setValue(yearProgress);
					mainForm.getMonthSelector().getYearSelector().getCount().setText(SettingsStore.translate(DateHelper.formatDate(nowWorkout.getDate())));
				}
				else {
					mainForm.getMonthSelector().getYearSelector().setValue(0.0);
					mainForm.getMonthSelector().getYearSelector().getCount().setText("");
				}
			}
			else {
				mainForm.getMonthSelector().showOverlay((Vector) null);
				mainForm.getMonthSelector().getStartLabel().setText("0");
				
				String summaryDistance = RouteViewUnits.formatDistanceDecimals(0);
				mainForm.getMonthSelector().getEndLabel().setText(summaryDistance);
				
				String summaryTime = RouteViewUnits.formatTime("hh:mm:ss", 0.0);
				mainForm.getMonthSelector().getProgress().setText(summaryTime);
				
				String totalCals = RouteViewUnits.formatPreferredEnergy(0.0);
				mainForm.getMonthSelector().getProgressBar().setText(totalCals);
				
				mainForm.getMonthSelector().getYearSelector().setValue(0.0);
				mainForm.getMonthSelector().getYearSelector().getCount().setText("");
			}
		}
		else {
			mainForm.getMonthSelector().showOverlay((Vector) null);
			mainForm.getMonthSelector().getStartLabel().setText("0");
			
			String summaryDistance = RouteViewUnits.formatDistanceDecimals(0);
			mainForm.getMonthSelector().getEndLabel().setText(summaryDistance);
			
			String summaryTime = RouteViewUnits.formatTime("hh:mm:ss", 0.0);
			mainForm.getMonthSelector().getProgress().setText(summaryTime);
			
			String totalCals = RouteViewUnits.formatPreferredEnergy(0.0);
			mainForm.getMonthSelector().getProgressBar().setText(totalCals);
			
			mainForm.getMonthSelector().getYearSelector().setValue(0.0);
			mainForm.getMonthSelector().getYearSelector().getCount().setText("");
		}
		
		mainForm.getMonthSelector().refresh();
		
		// The list is cleared every time, so it is either rebuilt from scratch or left empty when
		// nothing is pending.
		mainForm.getPlanSelector().getList().clear();
		
		if(Workout.hasPending()) {
			MonthWorkouts currentMonth;
			// Only the current calendar month, keyed from today's date, feeds the list.
			currentMonth = WorkoutStore.getInstance().getMonthWorkouts(new DateHelper(new Date()).getMonthKey());
			Vector <MonthWorkoutList> dayWorkouts = null;
			
			if(currentMonth != null) {
				dayWorkouts = currentMonth.getWorkouts();
			}

			if(dayWorkouts != null) {
				// Sorted in place with ValueComparator before the panels are built, so the rows
				// follow that order.
				VectorSorter.sortVector(dayWorkouts, new ValueComparator());
			}
		
			if(dayWorkouts != null && dayWorkouts.size() > 0) {
				MonthWorkoutList monthRecords = null;
				
				// Fetched once and reused as the calorie denominator for every row.
				monthRecords = WorkoutStore.getInstance().getCurrentMonthRecord();
			
				for(int index = 0; index < dayWorkouts.size(); index++) {
					MonthWorkoutList workout = (MonthWorkoutList)dayWorkouts.elementAt(index);
				
					ProgressPanel panel = new ProgressPanel();
				
					String summaryDistance = RouteViewUnits.formatDistanceDecimals((int)workout.getDistance());
					panel.getEndLabel().setText(summaryDistance);
					String goalValue = String.valueOf(workout.getGoalValue());
					
					panel.getStartLabel().setText(goalValue);
				
					double workoutDistance = 0;
					
					if(monthRecords != null && monthRecords.getCalories() != 0)
						workoutDistance = workout.getCalories() / monthRecords.getCalories();
					panel.getProgress().setValue(workoutDistance);
				
					panel.getProgress().getCount().setText(DateHelper.formatDate(workout.getDate()));
					
					panel.setDate(workout.getDate());
					
					mainForm.getPlanSelector().getList().add(panel);
				}
			}

			// Restores the remembered row only when its index is above 0 and inside the list:
			// index 3 with 5 rows is selected, but with 3 rows it is skipped.
			if(mainForm.selectedYearIndex > 0 && mainForm.getPlanSelector().getList().getItemCount() > mainForm.selectedYearIndex) {
				mainForm.getPlanSelector().getList().setSelectedIndex(mainForm.selectedYearIndex);
			}
		}
		else {
			mainForm.getPlanSelector().refresh();
		}
 		
		mainForm.repaint();
	}
	
	public final boolean restoreState() {
		boolean result = false;
		
		try {
			SettingsStore2 settings = SettingsStore2.getInstance();
			
			// A missing screen returns false without setting stateRestored, so saveState stays
			// blocked.
			if(mainForm == null)
				return false;
			
			mainForm.getInfoPanel().getProgressBar().setSelectedIndex(settings.getInt("TabSelectButtonWellcome"));
			
			// The index is only stored here; refreshSummary applies it when it rebuilds the list.
			mainForm.selectedYearIndex = settings.getInt("ListIndTabQuarter");
			
			mainForm.getToolbar().setSelectedIndex(settings.getInt("GalleryIndex"));
			
			// Runs after the toolbar selection is set, because it takes its tab index from the
			// toolbar.
			mainForm.selectTab(mainForm.getToolbar().getWorkout().getIndex());
			
			stateRestored = true;
			result = true;
			mainForm.repaint();
		}
		catch(Exception e) {
			e.printStackTrace();
			result = false;
			// The state is marked restored even after a failure, so later saves can overwrite
			// values that could not be read.
			stateRestored = true;
		}

		return result;
	}

	public final boolean saveState() {
		boolean result = false;
		
		try {
			SettingsStore2 settings = SettingsStore2.getInstance();
			
			if(mainForm == null)
				return false;
			
			if(!stateRestored)
				return false;
			
			// Writes the same three keys that restoreState reads, then save() stores them.
			settings.setInt("TabSelectButtonWellcome", mainForm.getInfoPanel().getProgressBar().getSelectedIndex());
			
			settings.setInt("ListIndTabQuarter", mainForm.selectedYearIndex);
			
			settings.setInt("GalleryIndex", mainForm.getToolbar().getSelectedIndex());
			
			settings.save();
			result = true;
		}
		catch(Exception e) {
			e.printStackTrace();
			result = false;
		}

		return result;
	}
	
	/**
	 * Starts from a fresh WorkoutStats and redraws the chart from it.
	 */
	public final void resetChart() {
		chartData = new WorkoutStats();
		updateChart();
	}
	
	public final void updateChart() {
		// Returns early without touching the chart; chartData is kept for a later call.
		if(mainForm.getStatsPanel() == null)
			return;
		
		WorkoutStatsPanel chart = mainForm.getStatsPanel();

		SliderItem progressBar = chart.getProgressBar();
		
		// getProgress(false) sets the maximum and getProgress(true) the value. The label is the
		// absolute value times 100 printed as a double, so 0.5 shows as "50.0%".
		progressBar.setMaxValue(chartData.getProgress(false));
		progressBar.setValue(chartData.getProgress(true));
		progressBar.setLabel(Math.abs(chartData.getProgress(true)*100) + "%");
		
		chart.setState(chartData.getTypes());
		
		chart.getStatusValue().setText(chartData.getCount(true));
		chart.getRemainingRow().setText(chartData.getCount(false));
		
		// Statuses 1 and 2 select pointers 1 and 2, and any other status, including 0, selects
		// pointer 0; distance, time and calories all follow this mapping.
		if(chartData.getDistanceStatus() == 1) {
			chart.setDistancePointer(1);
		}
		else if(chartData.getDistanceStatus() == 2) {
			chart.setDistancePointer(2);
		}
		else {
			chart.setDistancePointer(0);
		}
		
		// Each true variant fills the value field, and the false variant fills the matching
		// remaining field.
		chart.getDistanceValue().setText(chartData.getDistanceText(true));
		chart.getRemainingDistanceValue().setText(chartData.getDistanceText(false));
		
		if(chartData.getTimeStatus() == 1) {
			chart.setTimePointer(1);
		}
		else if(chartData.getTimeStatus() == 2) {
			chart.setTimePointer(2);
		}
		else {
			chart.setTimePointer(0);
		}
		
		chart.getTimeValue().setText(chartData.getTimeText(true));
		chart.getRemainingTimeValue().setText(chartData.getTimeText(false));
		
		if(chartData.getCaloriesStatus() == 1) {
			chart.setCaloriesPointer(1);
		}
		else if(chartData.getCaloriesStatus() == 2) {
			chart.setCaloriesPointer(2);
		}
		else {
			chart.setCaloriesPointer(0);
		}
		
		chart.getCaloriesValue().setText(chartData.getCaloriesText(true));
		chart.getRemainingCaloriesValue().setText(chartData.getCaloriesText(false));
		
		chart.getPeriodValue().setText(chartData.getPeriodText(true));
		chart.getRemainingPeriodValue().setText(chartData.getPeriodText(false));
		
		mainForm.repaint();
	}

	/**
	 * These package-private static accessors expose the private fields to other classes in the
	 * package.
	 */
	static PlanScreen getMainForm(ProgressScreenUpdater updater) {
		return updater.mainForm;
	}

	/**
	 * Returns the workout it stores, so the call can be used inside an expression.
	 */
	static MonthWorkoutList setCurrentWorkout(ProgressScreenUpdater updater, MonthWorkoutList workout) {
		updater.currentWorkout = workout;
		return workout;
	}

	static MonthWorkoutList getCurrentWorkout(ProgressScreenUpdater updater) {
		return updater.currentWorkout;
	}

	static Runnable getWorkoutTask(ProgressScreenUpdater updater) {
		return updater.workoutTask;
	}

	static Runnable getDeleteTask(ProgressScreenUpdater updater) {
		return updater.deleteTask;
	}

	static Runnable getLapTask(ProgressScreenUpdater updater) {
		return updater.lapTask;
	}

	static Runnable getSummaryTask(ProgressScreenUpdater updater) {
		return updater.summaryTask;
	}
}
