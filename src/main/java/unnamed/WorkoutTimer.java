/*
 * Runs one workout session around a Workout track. A one-second Timer schedules TickTask, while a
 * LocationTracker and an optional PeriodicWorker from DeviceModels report through callback
 * objects; from the track's points the class derives distance, pace, speed, calories and goal
 * progress. The constructors wire those callbacks, start chooses device or non-device mode, and
 * startTimer and stopTimer bracket the ticking. Counters, heart-rate totals and actions are shared
 * state that the static accessors let other classes read and change. publishStats copies the
 * derived totals into the Workout and saves it.
 */
package unnamed;

import java.util.Date;
import java.util.Timer;

import view.base.SportyPal;

public final class WorkoutTimer {
  private boolean paused;
  private boolean running = false;
  private LocationTracker listeners;
  private boolean finished;
  private Timer timer;
  private int elapsedTime;
  private int tickCount = 0;
  private Runnable pauseAction = null;
  private Runnable resumeAction = null;
  private Runnable lapAction = null;
  private Runnable autoStartAction = null;
  private Runnable endAction = null;
  private Runnable updateAction = null;
  private Runnable statusAction = null;
  private Runnable speedAction = null;
  private Runnable distanceAction = null;
  /**
   * Device worker made by initGps; null when tracking is off or creation failed, and stopped and
   * cleared before a new one is made or when the timer stops.
   */
  private PeriodicWorker locationSource;
  private Workout tracker;
  private Integer heartRate = null;
  /**
   * A nonzero count switches getCalories to the heart-rate formula.
   */
  private int sampleCount = 0;
  private boolean gpsReady;
  private boolean useGps;
  /**
   * Current goal, starting at the first goalDistances step and advanced by addDistance.
   */
  private double goalDistance = 1609.344;
  // Goal steps in meters; past the sixth step the last entry is added on each time
  private double[] goalDistances = {
    1609.344,
    3218.688,
    5000.0,
    10000.0,
    21082.4,
    42164.81,
    10000.0
  };
  /**
   * Index of the current goal step, never past 5.
   */
  private int goalIndex = 0;
  private int splitCount = 0;
  private double heartRateSum = 0.0;
  private int heartRateCount = 0;
  private Thread worker;
  private Runnable startCallback;
  private Runnable goalReachedAction;
  /**
   * Fraction of the current goal covered by the last distance passed to addDistance; it can exceed
   * 1.
   */
  private double progress = 0.0;
  private boolean trackingEnabled = false;
  private int profileId = -1;
  private String profileKey = "";
  /**
   * Three numbers fed into the calorie formulas; calorieInputA is also passed to the workout
   * type's estimate.
   */
  private double calorieInputA;
  private double calorieInputB;
  private double calorieInputC;
  private int sexCode;
  private WorkoutRecord workoutRecord = null;
  /**
   * Point count recorded by setLastSampleIndex; hasNewSamples compares against it.
   */
  private int lastSampleIndex = 0;
  /**
   * Built at construction, so refreshActionOf always hands out the same task object.
   */
  private Runnable refreshAction = new WorkoutTickTask(this);

  /**
   * Copies calories, the first-to-last distance from getRecentAltitudeChange, elapsed time and
   * heart-rate summaries into the workout, saving only once it holds more than two points.
   */
  public final void publishStats(boolean publish) {
    this.tracker.setCalories(this.getCalories());
    this.tracker.setDistance(this.getRecentAltitudeChange());
    this.tracker.setTotalTime((double)this.elapsedTime);
    this.tracker.updateAvgHeartRate();
    this.tracker.updateMaxHeartRate();
    if (this.tracker != null && this.tracker.pointCount() > 2) {
      this.tracker.save(publish);
    }
  }

  /**
   * Starts a fresh Workout for the given menu, while the other constructor reuses an existing one;
   * either way a new LocationTracker gets start, pause, resume and share callbacks bound to this
   * timer.
   */
  public WorkoutTimer(GalleryMenu2 menu, Runnable startAction, Runnable goalAction, boolean tracking, int profileId, String profileName, double inputA, double inputB, double inputC, int sex) {
    this.calorieInputA = inputA;
    this.calorieInputB = inputB;
    this.calorieInputC = inputC;
    this.sexCode = sex;
    this.trackingEnabled = tracking;
    this.profileId = profileId;
    this.profileKey = profileName;
    this.progress = 0.0;
    this.startCallback = startAction;
    this.goalReachedAction = goalAction;
    this.worker = null;
    this.tracker = new Workout(menu);
    this.paused = false;
    this.running = false;
    this.listeners = new LocationTracker();
    this.listeners.setStartCallback(new CallbackRunner(this));
    this.listeners.setPauseCallback(new OptionalGRunnable2(this));
    this.listeners.setResumeCallback(new OptionalHRunnable2(this));
    this.listeners.setShareCallback(new OptionalIRunnable(this));
  }

  public WorkoutTimer(Workout w, Runnable startAction, Runnable goalAction, boolean tracking, int profileId, String profileName, double inputA, double inputB, double inputC, int sex) {
    this.tracker = w;
    this.calorieInputA = inputA;
    this.calorieInputB = inputB;
    this.calorieInputC = inputC;
    this.sexCode = sex;
    this.trackingEnabled = tracking;
    this.profileId = profileId;
    this.profileKey = profileName;
    this.progress = 0.0;
    this.startCallback = startAction;
    this.goalReachedAction = goalAction;
    this.worker = null;
    this.paused = false;
    this.running = false;
    this.listeners = new LocationTracker();
    this.listeners.setStartCallback(new OptionalFRunnable(this));
    this.listeners.setPauseCallback(new OptionalGRunnable(this));
    this.listeners.setResumeCallback(new OptionalHRunnable(this));
    this.listeners.setShareCallback(new OptionalJRunnable(this));
  }

  public final WorkoutTimer start() {
    this.listeners.start();
    this.gpsReady = false;
    // gpsReady is cleared first; initGps decides whether a device worker is used, which later
    // selects the action in runPendingAction.
    this.useGps = this.initGps();
    return this;
  }

  public final void runPendingAction() {
    // Without a device worker the auto-start action runs and the workout is marked as having no
    // heart rate; with one, the lap action runs and heart rate is marked present. Neither flag
    // changes when the chosen action is null.
    if (!this.useGps) {
      if (this.autoStartAction != null) {
        this.autoStartAction.run();
        this.tracker.setHasHeartRate(false);
      }
    } else if (this.lapAction != null) {
      this.lapAction.run();
      this.tracker.setHasHeartRate(true);
    }
  }

  public final boolean startTimer() {
    // A second call while running returns false and leaves the timer alone.
    if (!this.running) {
      this.splitCount = 0;
      this.running = true;
      this.heartRateSum = 0.0;
      this.heartRateCount = 0;
      this.elapsedTime = 0;
      this.tickCount = 0;
      if (this.tracker != null) {
        // Elapsed time resumes from the workout's stored total, so restarting a loaded workout
        // continues its clock.
        this.elapsedTime = (int)this.tracker.getTotalTime();
        // The heart-rate sum and count are rebuilt from every stored point, so averages include
        // earlier data.
        if (this.tracker.hasHeartRate()) {
          for (int i = 0; i < this.tracker.pointCount(); ++i) {
            TrackPoint pt = this.tracker.pointAt(i);
            this.heartRateSum += pt.getHeartRate();
            ++this.heartRateCount;
          }
        }
      }
      this.timer = new Timer();
      // Ticks start immediately and repeat every 1000 ms at a fixed rate.
      this.timer.scheduleAtFixedRate(new TickTask(this), new Date(), 1000L);
      return true;
    }
    return false;
  }

  /**
   * Cancels the timer, calls markResumed(false) on the last point if any, stops the device worker
   * and resets splits; a repeated call skips the timer and worker steps because both are
   * null-checked.
   */
  public final void stopTimer() {
    this.running = false;
    if (this.timer != null) {
      this.timer.cancel();
      this.timer = null;
    }
    TrackPoint last;
    if ((last = this.tracker.lastPoint()) != null) {
      last.markResumed(false);
    }
    if (this.locationSource != null) {
      this.locationSource.stop();
      this.locationSource = null;
    }
    this.splitCount = 0;
  }

  public final void pauseTracking() {
    this.paused = true;
  }

  public final void resumeTracking() {
    this.paused = false;
  }

  private boolean initGps() {
    // Any previous worker is stopped first, so a disabled or failed start leaves no worker behind.
    if (this.locationSource != null) {
      this.locationSource.stop();
      this.locationSource = null;
    }
    if (!this.trackingEnabled) {
      return false;
    } else {
      int id = this.profileId;
      String key = this.profileKey;

      try {
          // Creation failures are caught and reported as false, falling back to non-device mode.
          this.locationSource = DeviceModels.createDevice(key, id);
        if (this.locationSource == null) {
          return false;
        } else {
          this.locationSource.setUpdateListener(new ApplyPendingTask(this));
          return true;
        }
      } catch (Exception e) {
    	e.printStackTrace();
        return false;
      }
    }
  }

  public final void setStatusAction(Runnable action) {
    this.statusAction = action;
  }

  public final double getRecentPace() {
    ObjectList points;
    if ((points = this.tracker.getPoints()).count() <= 1) {
      return 0.0D;
    } else {
      // Pace spans up to the last five points: with 8 points it uses indexes 3 and 7, and the
      // added 0.001 keeps the divisor above zero when the times match.
      TrackPoint a = (TrackPoint)points.get(Math.max(points.count() - 5, 0));
      TrackPoint b = (TrackPoint)points.get(points.count() - 1);
      return (b.getDistanceFromStart() - a.getDistanceFromStart()) / (0.001D + b.getTimeFromStart() - a.getTimeFromStart());
    }
  }

  public final double getAverageSpeed() {
    ObjectList points;
    if ((points = this.tracker.getPoints()).count() <= 5) {
      // Fewer than six points give positive infinity instead of a speed.
      return Double.POSITIVE_INFINITY;
    } else {
      int idx = points.count() - 5;
      double dist = 0.0D;
      double time = 0.0D;
      // Sums the four segments between the last five points, with timestamps divided by 1000;
      // equal timestamps make time 0 and the result infinite or NaN.
      for (int i = idx; i < points.count() - 1; ++i) {
        TrackPoint p1;
        TrackPoint p2;
        dist += (p1 = (TrackPoint)points.get(i)).distanceTo((p2 = (TrackPoint)points.get(i + 1)));
        time += (p2.getTimestamp() - p1.getTimestamp()) / 1000.0D;
      }
      return dist / time;
    }
  }

  public final WorkoutTimer addDistance(double distance) {
    // Only one goal step is advanced per call: with goal 1609.344 and distance 4000, the goal
    // becomes 3218.688 and progress 4000 / 3218.688 ≈ 1.24.
    if (distance > this.goalDistance) {
      if (this.goalIndex < 5) {
        ++this.goalIndex;
        this.goalDistance = this.goalDistances[this.goalIndex];
      } else {
        this.goalDistance += this.goalDistances[6];
      }
    }
    this.progress = distance / this.goalDistance;
    // goalReachedAction runs on every call, not only when a goal is passed.
    if (this.goalReachedAction != null) {
      this.goalReachedAction.run();
    }
    return this;
  }

  public final double getRecentAltitudeChange() {
    if (this.tracker.pointCount() <= 1) {
      return 0.0D;
    } else {
      TrackPoint last = this.tracker.lastPoint();
      TrackPoint first = this.tracker.firstPoint();
      // Returns the first-to-last difference of distance from start.
      return last.getDistanceFromStart() - first.getDistanceFromStart();
    }
  }

  public final double getRecentTimeSpan() {
    if (this.tracker.pointCount() <= 1) {
      // 0.001 rather than 0, so getRecentGrade never divides by zero on an empty or one-point
      // track.
      return 0.001D;
    } else {
      TrackPoint last = this.tracker.lastPoint();
      TrackPoint first = this.tracker.firstPoint();
      return last.getTimeFromStart() - first.getTimeFromStart();
    }
  }

  public final double getRecentGrade() {
    return this.getRecentAltitudeChange() / this.getRecentTimeSpan();
  }

  public final double getCalories() {
    if (sampleCount > 0) {
      // Heart-rate based estimate, with separate coefficients per sex code
      double avgHr = this.heartRateSum / this.heartRateCount;
      if (this.sexCode == 0) {
        return (-59.3954D + (-36.3781D + 0.271D * this.calorieInputB + 0.394D * this.calorieInputA + 0.404D * this.calorieInputC + avgHr * 0.634D)) / 4.184D * this.getRecentTimeSpan() / 60.0D;
      } else {
        return (-59.3954D + (0.274D * this.calorieInputB + 0.103D * this.calorieInputA + 0.38D * this.calorieInputC + avgHr * 0.45D)) / 4.184D * this.getRecentTimeSpan() / 60.0D;
      }
    } else {
      // Otherwise the workout type estimates from first-to-last distance per time, the time span
      // and calorieInputA.
      return this.tracker.getWorkoutType().estimateCalories(this.getRecentGrade(), this.getRecentTimeSpan(), this.calorieInputA);
    }
  }

  public final double getCurrentSpeed() {
    // Both this and getLatestHeartRate return 0 on an empty track.
    return this.tracker.pointCount() <= 0 ? 0.0D : this.tracker.lastPoint().getSpeed();
  }

  public final double getLatestHeartRate() {
    return this.tracker.pointCount() <= 0 ? 0.0D : this.tracker.lastPoint().getHeartRate();
  }

  public final double getProgress() {
    return this.progress;
  }

  public final double getGoalDistance() {
    return this.goalDistance;
  }

  public final WorkoutRecord getWorkoutRecord() {
    return this.workoutRecord;
  }

  public final WorkoutTimer setWorkoutRecord(WorkoutRecord record) {
    this.workoutRecord = record;
    // The record's goal distance, time, calories and ghost speed become the workout's goal; a null
    // record throws here.
    WorkoutGoal goal = new WorkoutGoal(record.getGoalDistance(), record.getGoalTime(), record.getGoalCalories(), record.getGhostSpeed());
    this.tracker.setGoal(goal);
    return this;
  }

  public final void setSpeedAction(Runnable action) {
    this.speedAction = action;
  }

  public final void setDistanceAction(Runnable action) {
    this.distanceAction = action;
  }

  public final LocationTracker getListeners() {
    return this.listeners;
  }

  public final void setPauseAction(Runnable action) {
    this.pauseAction = action;
  }

  public final void setResumeAction(Runnable action) {
    this.resumeAction = action;
  }

  public final Workout getTracker() {
    return this.tracker;
  }

  public final void setLapAction(Runnable action) {
    this.lapAction = action;
  }

  public final void setAutoStartAction(Runnable action) {
    this.autoStartAction = action;
  }

  public final void setEndAction(Runnable action) {
    this.endAction = action;
  }

  public final int getSampleCount() {
    return this.sampleCount;
  }

  public final void setUpdateAction(Runnable action) {
    this.updateAction = action;
  }

  public final boolean isPaused() {
    return this.paused;
  }

  public final boolean isRunning() {
    return this.running;
  }

  public final int getElapsedTime() {
    return this.elapsedTime;
  }

  public final boolean isGpsReady() {
    return this.gpsReady;
  }

  public final void flashEveryFifthTick() {
    // Every fifth call calls doFalshBackLite when auto-upload is on; the counter resets either
    // way, so calls 5, 10 and 15 each check the setting once.
    ++this.tickCount;
    if (this.tickCount >= 5) {
      if (SettingsManager.getInstance().isAutoUpload()) {
        SportyPal.doFalshBackLite();
      }
      this.tickCount = 0;
    }
  }

  // Accessors used by the task and callback classes that drive this timer
  static Workout trackerOf(WorkoutTimer timer) {
    return timer.tracker;
  }

  static LocationTracker listenersOf(WorkoutTimer timer) {
    return timer.listeners;
  }

  static int sampleCountOf(WorkoutTimer timer) {
    return timer.sampleCount;
  }

  static boolean finishedOf(WorkoutTimer timer) {
    return timer.finished;
  }

  static boolean markGpsReady(WorkoutTimer timer, boolean ready) {
    timer.gpsReady = true;
    return true;
  }

  static Runnable lapActionOf(WorkoutTimer timer) {
    return timer.lapAction;
  }

  static Runnable autoStartActionOf(WorkoutTimer timer) {
    return timer.autoStartAction;
  }

  static boolean clearFinished(WorkoutTimer timer, boolean finished) {
    timer.finished = false;
    return false;
  }

  static Thread workerOf(WorkoutTimer timer) {
    return timer.worker;
  }

  static Thread setWorker(WorkoutTimer timer, Thread worker) {
    timer.worker = worker;
    return worker;
  }

  static boolean pausedOf(WorkoutTimer timer) {
    return timer.paused;
  }

  static int setLastSampleIndex(WorkoutTimer timer, int index) {
    timer.lastSampleIndex = index;
    return index;
  }

  static Runnable speedActionOf(WorkoutTimer timer) {
    return timer.speedAction;
  }

  static Runnable distanceActionOf(WorkoutTimer timer) {
    return timer.distanceAction;
  }

  static Runnable endActionOf(WorkoutTimer timer) {
    return timer.endAction;
  }

  static int incrementSplitCount(WorkoutTimer timer) {
    // Post-increment: returns the count before adding one.
    return timer.splitCount++;
  }

  static int splitCountOf(WorkoutTimer timer) {
    return timer.splitCount;
  }

  // True once more than five points were added since the last recorded sample index
  static boolean hasNewSamples(WorkoutTimer timer) {
    if (timer.tracker.pointCount() - timer.lastSampleIndex > 5) {
      return true;
    }
    return false;
  }

  static Runnable pauseActionOf(WorkoutTimer timer) {
    return timer.pauseAction;
  }

  static Runnable resumeActionOf(WorkoutTimer timer) {
    return timer.resumeAction;
  }

  static Runnable updateActionOf(WorkoutTimer timer) {
    return timer.updateAction;
  }

  static Runnable refreshActionOf(WorkoutTimer timer) {
    return timer.refreshAction;
  }

  static PeriodicWorker locationSourceOf(WorkoutTimer timer) {
    return timer.locationSource;
  }

  static Integer setHeartRate(WorkoutTimer timer, Integer heartRate) {
    timer.heartRate = heartRate;
    return heartRate;
  }

  static int setSampleCount(WorkoutTimer timer, int count) {
    timer.sampleCount = count;
    return count;
  }

  static double addHeartRate(WorkoutTimer timer, double value) {
    return timer.heartRateSum += value;
  }

  static Integer heartRateOf(WorkoutTimer timer) {
    return timer.heartRate;
  }

  static int incrementHeartRateCount(WorkoutTimer timer, int count) {
    // Returns the count after adding one.
    return ++timer.heartRateCount;
  }

  static Runnable startCallbackOf(WorkoutTimer timer) {
    return timer.startCallback;
  }

  static int incrementElapsedTime(WorkoutTimer timer) {
    // Returns the elapsed time before the increment.
    return timer.elapsedTime++;
  }

  static Runnable statusActionOf(WorkoutTimer timer) {
    return timer.statusAction;
  }
}
