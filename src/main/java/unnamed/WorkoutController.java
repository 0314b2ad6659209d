/*
 * A singleton that drives one workout on the workout screen. startWorkout builds a WorkoutTracker,
 * connects its listeners to Runnable tasks held in fields, and starts a clock timer; from there
 * either a countdown or an immediate start leads into the running session, and stopWorkout, the
 * share methods and the upload helpers end it. The task classes call back in through the
 * package-level static helpers, which read and change shared fields such as the two timers, the
 * countdown, the flags and the warning count. The refresh methods read from the tracker and write
 * text, progress and colors into the screen's header and stat panels. create must run before
 * getInstance returns non-null, and startWorkout must run before any method that uses session.
 */
package unnamed;

import java.util.Date;
import java.util.Timer;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import view.SportyPal;
import view.WorkoutScreen;

public final class WorkoutController implements CommandListener {

  private WorkoutScreen canvas;
  private WorkoutTracker session;
  private Timer updateTimer;
  /**
   * Seconds left before the start. It is loaded from the count-down setting in startWorkout and
   * lowered through decrementCountdown.
   */
  private int countdown;
  /**
   * startWorkout sets this to false, markStarted sets it to true, and isStarted reads it.
   */
  private boolean stopped;
  private boolean heartRateEnabled;
  private boolean autoPausing;
  private Timer clockTimer;
  private int warningCount = 0;
  private boolean completed = false;
  /**
   * The single shared instance. Only the first create call builds it; later calls just swap in a
   * new canvas.
   */
  private static WorkoutController instance;
  private boolean confirmUpload = false;
  /**
   * 0 normally and 1 after a missed-checkpoint warning. This keeps the warning from repeating on
   * every update and tells updateStats when to restore the marker.
   */
  private int checkpointState = 0;
  public static int totalDistance = 0;
  /**
   * Each callback below is created once per controller and holds a reference to it. They are
   * handed to the tracker, to dialogs, or run directly.
   */
  private Runnable onResume = new CheckpointTask(this);
  private Runnable onRefresh = new CanvasRefreshTask(this);
  private Runnable onStatusChange = new VisibleRefreshTask(this);
  private Runnable onCheckpointTick = new SafeStopTask(this);
  private Runnable onLapUpdate = new ReadyStateTask(this);
  public Runnable onPause = new ResetTask4(this);
  private Runnable onSpeedUpdate = new SaveSettingsTask(this);
  private Runnable onHeartRateUpdate = new ResetSettingsTask(this);
  private Runnable onDistanceUpdate = new WorkoutRefreshTask(this);
  private Runnable onAltitudeUpdate = new WorkoutStopTask(this);
  private Runnable onSplitUpdate = new WorkoutTickTask(this);
  final ApiClient pendingEvents = new ApiClient();
  public Runnable onWorkoutUpdate = new ProgressDismissTask(this);
  private boolean facebookEnabled;
  private boolean twitterEnabled;
  private boolean facebookPrompt;
  private boolean twitterPrompt;
  private Runnable onShareResult = new OpenWorkoutDetailsTask(this);
  private Runnable onWorkoutSaved = new StorageFullAlertTask2(this);
  private Runnable onWorkoutClosed = new StorageFullAlertTask2(this);
  public Runnable onFinish = new OpenWorkoutDetailsTask2(this);
  public Runnable onDiscard = new SaveWorkoutTask(this);
  public Runnable onCancel = new NavigateToDetailsTask(this);
  private Runnable onUploadConfirm = new ResetTask2(this);
  private Runnable onEditAction = new ShowMapTask(this);
  private Runnable onLapAction = new ShowIntervalTask(this);
  private Runnable onMenuAction = new StartSpeedMeterTask(this);
  public Runnable onStart = new WorkoutResumeTask(this);
  public Runnable onStop = new WorkoutStartedTask(this);
  public Runnable onLap = new ConfirmEndWorkoutTask(this);
  public Runnable onSplit = new WorkoutFinishTask(this);
  private Runnable onCheckpointAction = new WarnIfLockedTask(this);
  public Runnable onCompleteAction = new EndWorkoutAction(this);
  public Runnable onResumeAction = new StopWorkoutTask(this);
  public Runnable onEndAction = new RefreshWorkoutTask2(this);

  private WorkoutController(WorkoutScreen canvas) {
    this.canvas = canvas;
  }

  public static WorkoutController create(WorkoutScreen canvas) {
    // Returns the existing instance when there is one, but always rebinds it to the given canvas,
    // so the screen passed last wins.
    if(WorkoutController.instance == null) {
      WorkoutController.instance = new WorkoutController( canvas );
    }
    WorkoutController.instance.canvas = canvas;
    return WorkoutController.instance;
  }
  
  public static WorkoutController getInstance() {
    return WorkoutController.instance;
  }

  public final void startWorkout(Workout record) {
    // While the tracker's debug flag is set, nothing is reset or started and the previous session,
    // if any, stays in place.
    if( WorkoutTracker.debugEnabled ) {
      return;
    }
    totalDistance = 0;
    canvas.getHeader().getSpeedLabel().setText( SettingsStore.translate( "S_Distance" ) );
    this.completed = false;
    // autoPausing comes from the count-down check setting. startWorkoutTracking uses it to choose
    // between a countdown and an immediate start.
    this.heartRateEnabled = SettingsManager.getInstance().isAutoStart();
    this.autoPausing = SettingsStore.getInstance().isCountDownCheck();
    TrackViewController.getInstance().resetView();
    this.stopped = false;
    // A Sport(1) navigator is created only when the screen has none, and it is then used by a new
    // tracker.
    if( canvas.getNavigator() == null ) {
      canvas.setNavigator( new Sport( 1 ) );
    }
    
    clockTimer = new Timer();
    // The clock task runs now and then every count-down setting times 100 ms; for example, a
    // setting of 10 gives a 1000 ms period. A setting of 0 makes the period 0, which Timer rejects
    // with IllegalArgumentException.
    clockTimer.scheduleAtFixedRate(new ProgressTimerTask(this), new Date(), SettingsStore.getInstance().getCountDown() * 100);
    // A null record starts a fresh tracker on the navigator. Otherwise the tracker is built from
    // the saved workout.
    if( record == null ) {
      session = new WorkoutTracker( canvas.getNavigator(), this.onRefresh, this.onStatusChange, SettingsManager.getInstance().hasHrDevice(), 
                                     SettingsManager.getInstance().getHrDeviceIndex(), SettingsManager.getInstance().getHrDeviceName(), UserProfile.getInstance().getWeight(), 
                                     UserProfile.getInstance().getAge(), UserProfile.getInstance().getVO2Max(), UserProfile.getInstance().getGender() );
    } else {
      session = new WorkoutTracker( record, this.onRefresh, this.onStatusChange,SettingsManager.getInstance().hasHrDevice(), SettingsManager.getInstance().getHrDeviceIndex(),
                                    SettingsManager.getInstance().getHrDeviceName(), UserProfile.getInstance().getWeight(), UserProfile.getInstance().getAge(), UserProfile.getInstance().getVO2Max(),  UserProfile.getInstance().getGender());
    }
    session.setOnStartListener( this.onCheckpointTick );
    session.setOnLapListener( this.onLapUpdate );
    session.setOnProgressListener( this.onSpeedUpdate );
    session.setOnIdleListener( this.onHeartRateUpdate );
    session.setOnActiveListener( this.onDistanceUpdate );
    session.setOnSplitListener( this.onAltitudeUpdate );
    session.setFinishListener( this.onSplitUpdate );
    session.setOnTickListener( new ResumeTask( this ) );
    session.setOnPauseListener( this.onCheckpointAction );
    session.start2();
    this.countdown = SettingsStore.getInstance().getCountDown();
    // Surface mode is true only for a fresh workout.
    updateDisplay( record == null );
    session.runIdleOrActive();
    // Only a resumed workout gets an update listener. The static storage listener is set on every
    // start.
    if( record != null ) {
      record.setUpdateListener( this.onWorkoutSaved );
    }
    Workout.setStorageListener( this.onWorkoutClosed );
  }

  public final void startFromRecord(GoalData record) {
    startWorkout( null );
    session.setActivity( record );
    // The reset listener is attached only for tracking goals. The header title and subtitle come
    // from the tracker's activity after the goal is set.
    if( record.isTracking() ) {
      session.setOnResetListener( this.onResume );
    }
    canvas.getHeader().getSpeedLabel().setText( session.getActivity().getTitle() );
    canvas.getHeader().setSubtitle( session.getActivity().getSubtitle() );
  }

  public final void loadWorkout(Workout workout) {
    startWorkout( workout );
    this.session.setActivity( workout.getGoalTrack() );
    // A workout without a goal track gets an empty header title and subtitle.
    canvas.getHeader().getSpeedLabel().setText( workout.getGoalTrack() != null ? workout.getGoalTrack().getTitle() : "" );
    canvas.getHeader().setSubtitle( workout.getGoalTrack() != null ? workout.getGoalTrack().getSubtitle() : "" );
  }

  public final void startSession() {
    // Cancels the countdown timer so its ticks stop once the session is running. The field is null
    // when no countdown was started.
    if( this.updateTimer != null ) {
      this.updateTimer.cancel();
      this.updateTimer = null;
    }
    this.canvas.getWorkoutLabel().setText( "in progress..." );
    this.session.startSession();
    this.canvas.getHeader().showWorkoutResults( session.getActivity(), session.hasActiveGps() );
    resetControls();
    updateButtons();
    // onStart runs only when the pause toggle's value is 1.
    if( this.canvas.getPauseToggleButton().getValue() == 1 ) {
      this.onStart.run();
    }
    if( SettingsStore.getInstance().isEnableVoicePal() ) {
      Notifier.getInstance().announce( "workout started", AlertType.INFO );
    } else {
      SportyPal.getCMidlet().playSound( AlertType.INFO );
    }
    this.canvas.repaint();
  }

  public final void updateButtons() {
    // The pause toggle is shown only when pointer drag is supported but touch is not usable; the
    // other two cases show the pause button.
    if( !canvas.supportsPointerDrag() ) {
      canvas.getPauseButton().setVisible( true );
    } else if( !canvas.isTouchUsable() ) {
      canvas.getPauseToggleButton().setVisible( true );
    } else {
      canvas.getPauseButton().setVisible( true );
    }
  }

  public final void updateStartCountdown() {
    canvas.getHeader().getStatusLabel().setText( String.valueOf( countdown ) + SettingsStore.translate( "s TO START" ) );
    canvas.getHeader().repaint();
    // The count is spoken, or a sound is played, only for values below 6, which covers the last
    // five seconds and any value at or below 0.
    if( countdown < 6 ) {
      if( SettingsStore.getInstance().isEnableVoicePal() ) {
        Notifier.getInstance().announce( String.valueOf( countdown ), AlertType.INFO );
      } else {
        SportyPal.getCMidlet().playSound( AlertType.INFO );
      }
    }
  }

  public final void refreshView() {
    canvas.getHeader().showWorkoutResults( session.getActivity(), session.hasActiveGps() );
    canvas.repaint();
  }

  public final void updateDisplay(boolean surfaceMode) {
    // Nothing refreshes while the app is hidden. Otherwise the stats update and whichever of the
    // workout or bike canvas is current is redrawn.
    if (SportyPal.midlet.isAppVisible()) {
      updateStats();
      if( SportyPal.midlet.getCurrentDisplayable() == SportyPal.midlet.workoutCanvas ) {
        SummaryDisplay.updateDisplay( canvas.getPauseOverlay(), session, surfaceMode );
        SportyPal.midlet.workoutCanvas.repaint();
      } else if( SportyPal.midlet.getCurrentDisplayable() == SportyPal.midlet.bikeCanvas ) {
        SummaryDisplay.updateDisplay(SportyPal.midlet.bikeCanvas.getPauseView(), session, surfaceMode);
        SportyPal.midlet.bikeCanvas.updateStats( RouteViewUnits.toPreferredSpeed( this.session.currentPaceSecondsPerKm() ), RouteViewUnits.formatTime( "hh:mm:ss", this.session.distanceCovered() ), this.session.elevationChange() );
        SportyPal.midlet.bikeCanvas.repaint();
      }
    }
  }

  public final void updateLabels() {
    if (SportyPal.midlet.isAppVisible()) {
      String timeText = RouteViewUnits.formatTime( "hh:mm:ss", session.getElapsedSeconds() );
      canvas.getElapsedStats().setTimeText( timeText );
      String distanceText = RouteViewUnits.formatDistanceDecimals( session.elevationChange() );
      canvas.getElapsedStats().setDistanceText( distanceText );
      // The goal stats are filled only when the tracker has an activity.
      if (session.getActivity() != null) {
        double calories = session.getActivity().getCaloriesBurned();
        String caloriesText = RouteViewUnits.formatDistanceDecimals( calories );
        canvas.getRemainingStats().setDistanceText( caloriesText );
        String timeValue = RouteViewUnits.formatTime( "hh:mm:ss", session.getActivity().getDistanceKm() );
        canvas.getRemainingStats().setTimeText( timeValue );
        // Both difference values start in color 65280 and switch to 16711680 when their source
        // value is negative. The texts show absolute values, so the color alone tells the sign.
        canvas.getDifferenceStats().getDistanceValue().setColor( 65280 );
        canvas.getDifferenceStats().getTimeValue().setColor( 65280 );
        if (session.getActivity().getSpeed() < 0) {
          canvas.getDifferenceStats().getDistanceValue().setColor( 16711680 );
        }
        if (session.getActivity().getAverageSpeed() < 0) {
          canvas.getDifferenceStats().getTimeValue().setColor( 16711680 );
        }
        canvas.getDifferenceStats().setDistanceText( RouteViewUnits.formatDistanceDecimals(Math.abs( session.getActivity().getSpeed() )) );
        canvas.getDifferenceStats().setTimeText( RouteViewUnits.formatTime( "hh:mm:ss", Math.abs( session.getActivity().getAverageSpeed() ) ) );
      }
      canvas.repaint();
    }
  }

  private void updateStats() {
    if (SportyPal.midlet.isAppVisible()) {
      if (session.getActivity() == null) {
        session.advanceDistanceTarget( session.elevationChange() );
      }
      if (session.getTrackSegment() != null) {
        TrackSegment target = session.getTrackSegment();
        double overall = target.getMaxSpeed();
        double next = target.getElevation();
        // Fractions are shown as truncated whole percents, so 0.756 becomes "75%".
        String overallText = new StringBuffer().append( SettingsStore.translate( "Overall" ) ).append( ": " ).append( String.valueOf( (int) (overall * 100) ) ).append( "%" ).toString();
        canvas.getHeader().getHeartGauge().setProgress( overall );
        canvas.getHeader().getHeartGauge().getLabel().setText( overallText );
        String nextText;
        // Before the first checkpoint is found, the secondary gauge shows the distance to the
        // first checkpoint, which is 0 when either point is missing, with progress 0. After that,
        // it shows the percent to the next checkpoint and two counts joined by a backslash.
        if (target.getFirstFoundPoint() == null) {
          double warningDistance = 0.0;
          if( target.getFirstCheckpoint() != null && session.getRouteSession().lastPart() != null ) {
            warningDistance = session.getRouteSession().lastPart().distanceTo( target.getFirstCheckpoint() );
          }
          nextText = new StringBuffer().append( SettingsStore.translate( "To first CP" ) ).append( ": " ).append( RouteViewUnits.formatDistanceDecimals( warningDistance ) ).toString();
          canvas.getHeader().getSecondaryGauge().setProgress( 0.0 );
          canvas.getHeader().getSecondaryGauge().getLabel().setText( nextText );
        } else {
          nextText = new StringBuffer().append( SettingsStore.translate( "To next CP" ) ).append( ": " ).append( String.valueOf( (int) (next * 100) ) ).append( "% | " ).append( String.valueOf( new StringBuffer().append( target.getCheckpointsLeft() ).append( "\\" ).append( target.loadCheckpoints() ).toString() ) ).toString();
          canvas.getHeader().getSecondaryGauge().setProgress( next );
          canvas.getHeader().getSecondaryGauge().getLabel().setText( nextText );
        }
        if (target.getFirstFoundIndex() >= 0) {
          // A next-checkpoint value that truncates below -25 counts as a miss: -0.3 gives -30,
          // while -0.255 gives -25 and does not. The warning and error marker fire only on the
          // change from 0 to 1, and the marker is reset once the value is back at -25 or above.
          if ((int) (next * 100) < -25) {
            if (this.checkpointState == 0) {
              this.checkpointState = 1;
              Notifier.getInstance().announce( "checkpoint missed", AlertType.WARNING );
              TrackViewController.getInstance().markError( target.getNextCheckpointIndex() );
            }
          } else {
            if (this.checkpointState == 1) {
              TrackViewController.getInstance().markNormal( target.getNextCheckpointIndex() );
            }
            this.checkpointState = 0;
          }
        }
      }
      if (session.getTargetGoal() != null) {
        // Goals with hasGoals show time progress, with the percent text capped at 100. Otherwise
        // the heart gauge shows the first of the distance, time or calorie ratios that applies,
        // each capped at 1.0.
        if (session.getTargetGoal().hasGoals) {
          canvas.getHeader().getProgressBar().setCurrentValue( session.getTargetGoal().getTimeLeft() );
          canvas.getHeader().getProgressBar().setTargetValue( session.getTargetGoal().getRemaining() );
          int timeProgress = canvas.getHeader().getProgressBar().getPercent();
          if (timeProgress > 100) {
            timeProgress = 100;
          }
          canvas.getHeader().getProgressBar().setText( new StringBuffer().append( String.valueOf( timeProgress ) ).append( " %" ).toString() );
        } else {
          double speedRatio;
          if (session.getTargetGoal().hasDistance) {
            double maxSpeed = session.getTargetGoal().getMaxSpeed();
            speedRatio = maxSpeed > 1.0 ? 1.0 : maxSpeed;
            canvas.getHeader().getHeartGauge().setProgress( speedRatio );
            canvas.getHeader().getHeartGauge().getLabel().setText( new StringBuffer().append( String.valueOf( canvas.getHeader().getHeartGauge().getPercent() ) ).append( " %" ).toString() );
          } else if (session.getTargetGoal().hasTime) {
            double heartRate = session.getTargetGoal().getHeartRate();
            speedRatio = heartRate > 1.0 ? 1.0 : heartRate;
            canvas.getHeader().getHeartGauge().setProgress( speedRatio );
            canvas.getHeader().getHeartGauge().getLabel().setText( new StringBuffer().append( String.valueOf( canvas.getHeader().getHeartGauge().getPercent() ) ).append( " %" ).toString() );
          } else if (((TargetGoal) session.getTargetGoal()).hasCalories) {
            double cadence = session.getTargetGoal().getCadence();
            speedRatio = cadence > 1.0 ? 1.0 : cadence;
            canvas.getHeader().getHeartGauge().setProgress( speedRatio );
            canvas.getHeader().getHeartGauge().getLabel().setText( new StringBuffer().append( String.valueOf( canvas.getHeader().getHeartGauge().getPercent() ) ).append( " %" ).toString() );
          }
        }
      }
      if (session.getLastHeartRate() != null) {
        // The intensity gauge and its level name update only while a last heart rate is present.
        canvas.getHeader().getDistanceGauge().setProgress( session.routeSpeedModel.getIntensityFraction( session.getLastHeartRate().doubleValue() ) );
        canvas.getHeader().getDistanceGauge().getLabel().setText( session.routeSpeedModel.getLevelName( session.getLastHeartRate().doubleValue() ) );
      }
    }
  }

  private void uploadWorkout() {
    MessageDialog.getInstance().showInfo( canvas, SettingsStore.translate( "Uploading workout..." ) );
    // Shows an info dialog, then hands a save task and a completion task to a new PollingTask.
    new PollingTask( new SaveWorkoutTask2(this), new UploadCompletionTask(this) );
  }

  public final void showShareOptions() {
    // A setting index of 0 offers that option in a dialog, and an index of 1 shares without
    // asking. The four flags are kept for the two share methods that follow.
    facebookEnabled = SettingsManager.getInstance().getFacebookIndex() == 0;
    twitterEnabled = SettingsManager.getInstance().getTwitterIndex() == 0;
    facebookPrompt = SettingsManager.getInstance().getFacebookIndex() == 1;
    twitterPrompt = SettingsManager.getInstance().getTwitterIndex() == 1;
    // When no option is offered: with no no-ask option either, the details screen opens directly;
    // otherwise the first share method runs, which passes on to the second when its own option
    // does not apply.
    if (!facebookEnabled && !twitterEnabled) {
      if (!facebookPrompt && !twitterPrompt) {
        SportyPal.midlet.workoutDetailsCanvas.setListener( session.getRouteSession() );
        SportyPal.midlet.switchDisplayable( SportyPal.midlet.workoutDetailsCanvas );
      } else {
        shareOnFacebook();
      }
    } else {
      String optionOne = facebookEnabled ? SettingsStore.translate( "Share on facebook" ) : null;
      String optionTwo = twitterEnabled ? SettingsStore.translate( "Share on twitter" ) : null;
      // A disabled option is passed as null, and the dialog's result runs onShareResult.
      MessageDialog.getInstance().showSelection( canvas, optionOne, optionTwo, null, this.onShareResult );
    }
  }

  public final void shareOnFacebook() {
    MessageDialog.getInstance().release();
    // The dialog is released before its first option is read. The share runs when that option is
    // on or the no-ask setting applies; otherwise control passes to the second share method.
    if( MessageDialog.getInstance().getFirstOption().isOn() || facebookPrompt ) {
      MessageDialog.getInstance().showInfo( canvas, SettingsStore.translate( "Sharing workout on facebook..." ) );
      new PollingTask( new UploadWorkoutTask(this), new ShareFinishTask(this) );
    } else {
      shareOnTwitter();
    }
  }

  public final void shareOnTwitter() {
    boolean accepted = MessageDialog.getInstance().getSecondOption().isOn();
    // When neither the second option nor its no-ask setting applies, the dialog is released and
    // the details screen opens for the route session.
    if( accepted || twitterPrompt ) {
      MessageDialog.getInstance().showInfo( canvas, SettingsStore.translate( "Sharing workout on twitter..." ) );
      new PollingTask( new DeleteWorkoutTask(this), new ShareResultTask(this) );
    } else {
      MessageDialog.getInstance().release();
      SportyPal.midlet.workoutDetailsCanvas.setListener( session.getRouteSession() );
      SportyPal.midlet.switchDisplayable( SportyPal.midlet.workoutDetailsCanvas );
    }
  }

  /**
   * stop workout
   */
  public final void stopWorkout() {
    // Does nothing without a session. Otherwise both timers are cancelled and nulled, so neither
    // the countdown nor the clock ticks after the end.
    if( session != null ) {
      session.startWorker();
      if( this.updateTimer != null ) {
        this.updateTimer.cancel();
        this.updateTimer = null;
      }
      if( clockTimer != null ) {
        clockTimer.cancel();
        clockTimer = null;
      }
      this.canvas.getHeader().showEndWorkout();
      this.canvas.getStartButton().setVisible( false );
      this.canvas.getStopButton().setVisible( false );
      updateButtons();
      this.canvas.getPauseToggleButton().setValue( 0 );
      // Focus moves to the sort button only when no dialog is attached, so an open dialog keeps
      // focus.
      if( !MessageDialog.getInstance().isAttached() ) {
        this.canvas.setFocus( this.canvas.getSortButton() );
      }
      session.updateDisplay( true );
      if( SettingsStore.getInstance().isEnableVoicePal() ) {
        // With voice on, the lap summary is spoken when stat-off is checked, prefixed with
        // "workout finish, " only when a licence is present; otherwise a plain phrase is spoken.
        // With voice off, the summary is spoken only when both stat-off and voice are set;
        // otherwise a sound plays.
        if( SettingsStore.getInstance().isCheckedStatOff() ) {
          Notifier.getInstance().announce( session.getSummaryLap(),
              !ModuleLicence.getInstance().hasNoLicence() ? "workout finish, " : "", session.getActivity());
        } else {
          Notifier.getInstance().announce( "workout finish", AlertType.INFO );
        }
      } else {
        if( SettingsStore.getInstance().isCheckedStatOff() && SettingsStore.getInstance().isVoiceEnable()) {
          Notifier.getInstance().announce( session.getSummaryLap(), "", session.getActivity() );
        } else {
          SportyPal.getCMidlet().playSound( AlertType.INFO );
        }
      }
    }
  }

  public final void pauseWorkout() {
    if( session != null ) {
      session.pause();
      canvas.getHeader().showPause();
    }
  }

  public final void resumeWorkout() {
    if( session != null ) {
      session.resume();
      this.refreshView();
    }
  }

  public final void showDisplayable() {
    canvas.setFocus(canvas.getPauseOverlay().getLeftPanel());
    canvas.repaint();
  }

  public final void resetControls() {
    canvas.getStartButton().setVisible( false );
    canvas.getStopButton().setVisible( false );
    canvas.getPauseToggleButton().setVisible( false );
    canvas.getPauseButton().setVisible( false );
    canvas.repaint();
  }

  /**
   * The target and round values live in the pause overlay as its left and right indexes.
   */
  public final void setTargetValue(int targetValue) {
    canvas.getPauseOverlay().setLeftIndex( targetValue );
  }
  
  public final int getTargetValue() {
    return canvas.getPauseOverlay().getLeftIndex();
  }

  public final void setRoundValue(int roundValue) {
    canvas.getPauseOverlay().setRightIndex( roundValue);
  }
  
  public final int getRoundValue() {
    return canvas.getPauseOverlay().getRightIndex();
  }
  
  public final WorkoutTracker getSession() {
    return session;
  }

  public final void commandAction(Command command, Displayable sender) {
    // Only ITEM commands are handled. The overlay is hidden and repainted first, then each command
    // is matched by identity to its action.
    if( command.getCommandType() == Command.ITEM ) {
      this.canvas.hideOverlay();
      this.canvas.repaint();
      if( command == this.canvas.getMapCommand() ) {
        this.onEditAction.run();
      }
      if( command == this.canvas.intervalsCommand ) {
        this.onLapAction.run();
      }
      if( command == this.canvas.getSpeedCommand() ) {
        this.onMenuAction.run();
      }
    }
  }
  
  static WorkoutScreen getCanvas(WorkoutController controller) {
    return controller.canvas;
  }
  
  static WorkoutTracker getSessionOf(WorkoutController controller) {
    return controller.session;
  }
  
  static boolean isStarted(WorkoutController controller) {
    // Returns the field that markStarted sets.
    return controller.stopped;
  }
  
  static Timer getClockTimer(WorkoutController controller) {
    return controller.clockTimer;
  }
  
  static Timer clearClockTimer(WorkoutController controller, Timer timer) {
    controller.clockTimer = null;
    return null;
  }
  
  static boolean markStarted(WorkoutController controller, boolean flag) {
    controller.stopped = true;
    return true;
  }
  
  static boolean isHeartRateEnabled(WorkoutController controller) {
    return controller.heartRateEnabled;
  }
  
  /**
   * The countdown timer ticks once a second, from a second after the "(N)" label, N ticks in all.
   * startSession() later cancels it.
   */
  static void startWorkoutTracking(WorkoutController controller) {
    // with the countdown enabled, show it first; otherwise start right away
    if( controller.autoPausing ) {
      controller.canvas.getHeader().showCountdown();
      controller.updateTimer = new Timer();
      // The first tick comes one second after scheduling, then once a second. The timer is kept in
      // updateTimer so startSession or stopWorkout can cancel it.
      controller.updateTimer.scheduleAtFixedRate( new LoopTimerTask( controller ), 1000, 1000 );
      return;
    }
    if( controller.session != null ) {
      controller.session.startSession();
    }
    // The immediate path repeats startSession's screen updates, but without its timer cancel,
    // pause-toggle start or sound, and it ends by focusing the pause overlay's left panel.
    controller.canvas.getHeader().showWorkoutResults( controller.session.getActivity(), controller.session.hasActiveGps() );
    controller.resetControls();
    controller.updateButtons();
    controller.showDisplayable();
    controller.canvas.repaint();
  }
  
  static boolean isCompleted(WorkoutController controller) {
    return controller.completed;
  }
  
  static boolean markCompleted(WorkoutController controller, boolean flag) {
    controller.completed = true;
    return true;
  }
  
  static int nextWarningCount(WorkoutController controller) {
    // Post-increment: returns the count before adding one, so the first call returns 0.
    return controller.warningCount++;
  }
  
  static int getWarningCount(WorkoutController controller) {
    return controller.warningCount;
  }
  
  static int resetWarningCount(WorkoutController controller, int value) {
    controller.warningCount = 0;
    return 0;
  }
  
  static Timer getUpdateTimer(WorkoutController controller) {
    return controller.updateTimer;
  }
  
  static Timer clearUpdateTimer(WorkoutController controller, Timer timer) {
    controller.updateTimer = null;
    return null;
  }
  
  static boolean setConfirmUpload(WorkoutController controller, boolean flag) {
    controller.confirmUpload = flag;
    return flag;
  }
  
  static boolean isConfirmUpload(WorkoutController controller) {
    return controller.confirmUpload;
  }
  
  static int decrementCountdown(WorkoutController controller) {
    // Post-decrement: returns the value before subtracting, so a countdown of 10 returns 10 and
    // leaves 9.
    return controller.countdown--;
  }
  
  static int getCountdown(WorkoutController controller) {
    return controller.countdown;
  }
  
  static void refreshWorkoutCanvas(WorkoutController controller) {
    // Does the same refresh as updateDisplay does for the workout canvas, but without the
    // visibility or current-screen checks, and always in surface mode.
    controller.updateStats();
    SummaryDisplay.updateDisplay( controller.canvas.getPauseOverlay(), controller.session, true );
    SportyPal.midlet.workoutCanvas.repaint();
  }
  
  static void promptUpload(WorkoutController controller) {
      // A route with fewer than two parts returns to the welcome screen without uploading.
      // Otherwise auto-upload uploads at once, and without it a question dialog runs
      // onUploadConfirm or onCancel.
      if (controller.session.getRouteSession().partCount() < 2) {
        SportyPal.midlet.switchDisplayable( SportyPal.midlet.wellcomScreen );
      } else {
        if (SettingsManager.getInstance().isAutoUpload()) {
          controller.uploadWorkout();
        } else {
          MessageDialog.getInstance().showQuestion( controller.canvas, SettingsStore.translate( "Do you want to upload the workout ?" ), controller.onUploadConfirm, controller.onCancel );
        }
      }
  }
  
  static void uploadNow(WorkoutController controller) {
    controller.uploadWorkout();
  }
}
