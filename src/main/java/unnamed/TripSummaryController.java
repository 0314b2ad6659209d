/*
 * Controller for a GoalSetupPanel. It fills the goal fields from a stored workout, derives the
 * goals left free from those whose toggles are on, and restores and saves the toggle states in
 * SettingsStore. The action tasks are built once, each holding this controller, and the static
 * helpers give them access to the view, the trips and the private actions. getInstance returns
 * null until init has run; later init calls keep the same instance and only rebind the view.
 */
package unnamed;

import view.GoalSetupPanel;

public class TripSummaryController {

	/**
	 * Null until the first init call.
	 */
	private static TripSummaryController instance = null;
	private GoalSetupPanel view;
	
	 /**
	  * Every action task receives this controller rather than the view. The public fields can be
	  * read directly, while the private ones are reachable only through the static getters below.
	  */
	 private TripSummaryController(GoalSetupPanel view)
	  {
	     resetAction = new UpdateGoalLabelTask(this);
	    pauseAction = new ResetGoalTypesTask(this);
	    resumeAction = new WelcomeRedirectTask(this);
	    stopAction = new RefreshWorkoutTask(this);
	    lapAction = new UpdateCounterTask(this);
	    saveAction = new ShowDetailsTask(this);
	    clearAction = new SaveGoalTask(this);
	    finishAction = new LoadWorkoutsTask(this);
	    pendingTrip = null;
	    selectedTrip = null;
	    refreshAction = new WaitForResponseTask(this);
	    doneAction = new ForwardRunTask(this);
	    this.view = view;
	  }
	 
	  public static TripSummaryController init(GoalSetupPanel view)
	  {
	    if (instance == null)
	      instance = new TripSummaryController(view);
	    // Set on every call, so calling init again with a new panel keeps the same tasks but
	    // points them at the new view.
	    instance.view = view;
	    return instance;
	  }
	  
	  public static TripSummaryController getInstance()
	  {
	    return instance;
	  }

	  /**
	   * Looks up the workout for the view's sport index. If one exists, speed and distance are
	   * converted to preferred units and floored, and total time is divided by 60, so 1830 becomes
	   * 30.5 minutes. If none exists, only the speed is set, from the settings' pace, and the
	   * other fields keep their values.
	   */
	  public final void refreshStats()
	  {
	    Workout workout = WorkoutStore.getInstance().findWorkout(this.view.getSettings().getSportIndex());
	    if (workout != null) {
	      this.view.setSpeed(MathUtil.floor(RouteViewUnits.toPreferredSpeed(workout.getAverageSpeed())));
	      this.view.setDistance(MathUtil.floor(RouteViewUnits.toPreferredDistance(workout.getDistance())));
	      this.view.setTime(workout.getTotalTime() / 60.0D);
	      this.view.setCalories(workout.getCalories());
	    }
	    else {
	      this.view.setSpeed(this.view.getSettings().getPace());
	    }
	  }

	  static GoalSetupPanel getView(TripSummaryController ctl)
	  {
	    return ctl.view;
	  }

	  public Runnable resetAction;

	  public Runnable pauseAction;

	  public Runnable resumeAction;

	  public Runnable stopAction;

	  public Runnable lapAction;

	  public Runnable saveAction;

	  private Runnable clearAction;

	  public Runnable finishAction;

	  private ApiClient pendingTrip;
	  private ApiClient selectedTrip;
	  private Runnable refreshAction;

	  private Runnable doneAction;

	  /**
	   * Builds the goal type text from the toggles. Distance alone gives " Distance", time alone
	   * gives "Time", and both give " Distance / Time", keeping the leading space from the
	   * distance part.
	   */
	  static String buildGoalLabel(TripSummaryController ctl)
	  {
	    String result = "";
	    if (ctl.view.getDistanceField().getToggle().isOn()) {
	      result = result + " " + SettingsStore.translate("Distance");
	    }
	    if (ctl.view.getTimeField().getToggle().isOn()) {
	      if (result.equals(""))
	        result = result + "" + SettingsStore.translate("Time");
	      else {
	        result = result + " / " + SettingsStore.translate("Time");
	      }
	    }
	    // a calories goal replaces the label built so far
	    if (ctl.view.getCaloriesField().getToggle().isOn()) {
	      result = " " + SettingsStore.translate("Calories");
	    }
	    return result;
	  }

	  // Derives the goal values that are not fixed by the checked fields.
	  static void recalculate(TripSummaryController ctl) {
	    // Works internally in meters and seconds. The time field is in minutes, and distance and
	    // speed are converted from preferred units; all four values are converted back when
	    // written out.
	    double timeMinutes = ctl.view.getTimeField().getValue();
	    double time = timeMinutes * 60.0D;
	    double dist = RouteViewUnits.preferredToMeters(ctl.view.getDistanceField().getValue());
	    double speed = RouteViewUnits.fromPreferredSpeed(ctl.view.getSpeedField().getValue());
	    double cals = ctl.view.getCaloriesField().getValue();
	    double weight = UserProfile.getInstance().getWeight();
	    // With time and distance both on, speed is distance over time, so 5000 m over 1500 s gives
	    // about 3.33 m/s. It is 0 when there is no distance or the time is 1 s or less.
	    if ((ctl.view.getTimeField().getToggle().isOn()) && (ctl.view.getDistanceField().getToggle().isOn())) {
	      speed = dist > 0.0D && time > 1.0D ? dist / time : 0.0D;
	    }
	    else if (ctl.view.getDistanceField().getToggle().isOn()) {
	      // With distance only, time becomes distance over speed, unless the speed field is 0, in
	      // which case time is left unchanged. With time only and a nonzero speed, distance
	      // becomes speed times time.
	      if (ctl.view.getSpeedField().getValue() != 0.0D)
	        time = dist > 0.0D ? dist / speed : 0.0D;
	    }
	    else if ((ctl.view.getTimeField().getToggle().isOn()) && (ctl.view.getSpeedField().getValue() != 0.0D)) {
	      dist = speed * time;
	    }if (ctl.view.getCaloriesField().getToggle().isOn()) {
	      time = GoalData.computePace(cals, speed, ctl.view.getSettings(), weight);
	      dist = speed * time;
	    }
	    else {
	      cals = ctl.view.getSettings().calculateCalories(speed, time, UserProfile.getInstance().getWeight());
	    }
	    ctl.view.setDistance(RouteViewUnits.toPreferredDistance(dist));
	    ctl.view.setSpeed(RouteViewUnits.toPreferredSpeed(speed));
	    ctl.view.setTime(time / 60.0D);
	    ctl.view.setCalories(cals);
	  }

	  /**
	   * Zeroes all four shown values and restores the three toggles from the flags that saveGoals
	   * writes. Speed and distance are labelled km/h and km, or mph and mi, following the metric
	   * setting.
	   */
	  static void resetDisplays(TripSummaryController ctl)
	  {
	    SettingsStore store = SettingsStore.getInstance();
	    ctl.view.setDistance(0.0D);
	    ctl.view.setSpeed(0.0D);
	    ctl.view.setTime(0.0D);
	    ctl.view.setCalories(0.0D);

	    ctl.view.getDistanceField().setToggled(store.getBoolean("GoalDistanceCheck"));
	    ctl.view.getTimeField().setToggled(store.getBoolean("GoalTimeCheck"));
	    ctl.view.getCaloriesField().setToggled(store.getBoolean("GoalCaloriesCheck"));
	    if (SettingsStore.getInstance().isMetricDistance()) {
	      ctl.view.getSpeedField().setTitleWithUnit(SettingsStore.translate("Speed"), "km/h");
	      ctl.view.getDistanceField().setTitleWithUnit(SettingsStore.translate("Distance"), "km");
	    }
	    else {
	      ctl.view.getSpeedField().setTitleWithUnit(SettingsStore.translate("Speed"), "mph");
	      ctl.view.getDistanceField().setTitleWithUnit(SettingsStore.translate("Distance"), "mi");
	    }
	  }

	  /**
	   * Removes any existing header icon before adding the new one, so repeated calls leave a
	   * single icon; for example, val "3" loads b3.png.
	   */
	  static void setBadgeImage(TripSummaryController ctl, String val) {
	    String badge = "/imagesAll/galleryMenu/b" + val + ".png";
	    if (ctl.view.getIcon() != null) {
	      ctl.view.getHeaderPanel().removeChild(ctl.view.getIcon());
	    }
	    ctl.view.setIcon(new LabelItem(0.4D, 0.1D, 0.2D, 0.74D, badge));
	    ctl.view.getHeaderPanel().addChild(ctl.view.getIcon());
	  }

	  /**
	   * Persists the three toggle states that resetDisplays reads back; any exception is caught
	   * and ignored, so callers never learn that a save failed.
	   */
	  static void saveGoals(TripSummaryController ctl) {
	    try {
	      SettingsStore store = SettingsStore.getInstance();
	      store.setBoolean("GoalDistanceCheck", ctl.view.getDistanceField().getToggle().isOn());
	      store.setBoolean("GoalTimeCheck", ctl.view.getTimeField().getToggle().isOn());
	      store.setBoolean("GoalCaloriesCheck", ctl.view.getCaloriesField().getToggle().isOn());
	      store.save();
	    } catch (Exception ex) {
	    }
	  }

	  static Runnable getClearAction(TripSummaryController ctl)
	  {
	    return ctl.clearAction;
	  }

	  static Runnable getRefreshAction(TripSummaryController ctl)
	  {
	    return ctl.refreshAction;
	  }

	  /**
	   * The setters return the stored value so callers can assign it and use it in one expression.
	   */
	  static ApiClient setPendingTrip(TripSummaryController ctl, ApiClient trip)
	  {
	    ctl.pendingTrip = trip;
	    return trip;
	  }

	  static ApiClient setSelectedTrip(TripSummaryController ctl, ApiClient trip)
	  {
	    ctl.selectedTrip = trip;
	    return trip;
	  }

	  static ApiClient getPendingTrip(TripSummaryController ctl)
	  {
	    return ctl.pendingTrip;
	  }

	  static ApiClient getSelectedTrip(TripSummaryController ctl)
	  {
	    return ctl.selectedTrip;
	  }

	  static Runnable getDoneAction(TripSummaryController ctl)
	  {
	    return ctl.doneAction;
	  }

	  /**
	   * Creates an instance with no view and no action tasks; it does not change the instance that
	   * init and getInstance use.
	   */
	  public TripSummaryController() {}

	}
