/*
 * Runs one recorded workout from a Workout whose parts are the recorded samples, an optional
 * device made by HrmDeviceFactory, and a GpsTracker. From those parts it works out speed, pace,
 * distance milestones, calories and laps. The expected order is construction, then start2 to
 * reconnect the device and start GPS, then startSession, which runs RecordingTickTask on a Timer
 * every second. Tick, GPS and device callbacks are separate task classes that read and change this
 * object's private state through the static accessors at the end. Most listeners given to the
 * setters are only stored here and are fetched by those tasks.
 */
package unnamed;

import java.util.Date;
import java.util.Timer;

import javax.microedition.location.Coordinates;

import view.SourceSelectCanvas;
import view.SportyPal;

public final class WorkoutTracker
{

    public static boolean debugEnabled = false;
    /**
     * Number of most recent parts that the speed and pace averages look back over. It also sets
     * how many parts must exist before isMovingFast, averageSpeed and the auto-pause checks give
     * real answers.
     */
    public static int smoothingWindow = 5;
    private SyncConnection gpsFix;
    private Integer lastHeartRate;
    private Session routeLap;
    public ObjectList routeTrack;
    public HeartRateZones routeSpeedModel;
    private Workout session;
    private SegmentTracker routeOverlay;
    private int sampleCount;
    /**
     * Averaged as speedSum / speedSamples in calories. startSession seeds it with the heart rates
     * of parts already in the workout, and addSpeed adds to it.
     */
    private double speedSum;
    private int speedSamples;
    private double weight;
    private double height;
    private double stride;
    private int age;
    private boolean hasGps;
    private int sportType;
    private String sportName;
    private Thread workerThread;
    private boolean paused;
    private boolean started;
    private Runnable onFinishListener;
    private Runnable onProgressListener;
    private double progressFraction;
    private GpsTracker sensorHub;
    private int elapsedSeconds;
    private Timer ticker;
    private long lastWakeTime;
    /**
     * Current milestone for progressFraction, starting at the first entry of distanceSteps.
     */
    private double targetDistance;
    private double distanceSteps[];
    private int distanceStepIndex;
    private Runnable onStartListener;
    private Runnable onIdleListener;
    private Runnable onActiveListener;
    private Runnable onStopListener;
    private Runnable onPauseListener;
    private Runnable onResumeListener;
    private Runnable onSplitListener;
    private Runnable onResetListener;
    private Runnable onLapListener;
    private Runnable onTickListener;
    private Session currentLap;
    private Session summaryLap;
    private Session lapRecorder;
    private TimeLimitRule audioCues;
    private int lapCount;
    private ObjectList intervalTracker;
    public ObjectList splitTracker;
    private GoalData activity;
    private boolean pendingStop;
    private Runnable keepAliveTask;
    /**
     * Set through setAutoPauseCount, and hasEnoughHistory counts only the parts beyond it.
     */
    private int autoPauseCount;
    private int standbyCounter;
    private int pauseCounter;

    /**
     * Copies calories and the elevationChange value into the workout and recomputes its heart-rate
     * statistics. The workout is saved, with flag passed on, only when it holds more than two
     * parts.
     */
    public final void updateDisplay(boolean flag)
    {
        session.setCalories(calories());
        session.setDistance(elevationChange());
        session.computeAvgHeartRate();
        session.computeMaxHeartRate();
        session.computeMinHeartRate();
        if(session != null && session.partCount() > 2)
            session.saveWorkout(flag);
    }

    /**
     * Builds a fresh Workout for the sport and delegates to the other constructor. The lines after
     * it repeat that setup, replacing the split and interval lists, audioCues and the three lap
     * sessions with new objects built from sport.
     */
    public WorkoutTracker(Sport sport, Runnable oncompletelisten, Runnable onprogresslisten, boolean gps, int sportType, String sportName, 
            double weight, double height, double stride, int age)
    {
        this(new Workout(sport), oncompletelisten, onprogresslisten, gps, sportType, sportName, weight, height, stride, age);
        WorkoutDetailsController.getInstance().workoutDetailsCanvas = SportyPal.midlet.workoutCanvas;
        SportyPal.midlet.intervalCanvas = new SourceSelectCanvas(false, false);
        WorkoutDetailsController.getInstance().workoutDetailsCanvas = SportyPal.midlet.workoutCanvas;
        splitTracker = new ObjectList();
        audioCues = new TimeLimitRule(SettingsManager.getInstance().getTabTime(), SettingsManager.getInstance().getTabDistance());
        lapRecorder = new Session(sport);
        intervalTracker = new ObjectList();
        currentLap = new Session(sport);
        summaryLap = new Session(sport);
        routeTrack = null;
        routeOverlay = null;
        routeLap = null;
    }
    
    /**
     * Only stores settings and builds helpers, wiring each GpsTracker callback to a task that
     * holds this tracker. No device is connected and no timer runs until start2 and startSession
     * are called.
     */
    public WorkoutTracker(Workout workout, Runnable oncompletelisten, Runnable onprogresslisten, boolean gps, int sportType, String sportName,
        double weight, double height, double stride, int age)
    {
        lastHeartRate = null;
        sampleCount = 0;
        lastWakeTime = 0L;
        targetDistance = 1609.344D;
        distanceStepIndex = 0;
        onStartListener = null;
        onIdleListener = null;
        onActiveListener = null;
        onStopListener = null;
        onPauseListener = null;
        onResumeListener = null;
        onSplitListener = null;
        onResetListener = null;
        onLapListener = null;
        onTickListener = null;
        lapCount = 0;
        activity = null;
        keepAliveTask = new LocationTrackerTask(this);
        autoPauseCount = 0;
        standbyCounter = 0;
        pauseCounter = 0;
        // Milestones walked by advanceDistanceTarget. The last entry never becomes the target
        // itself and is only the step added after the sixth entry is passed.
        distanceSteps = (new double[] {
            1609.3439999999999D, 3218.6880000000001D, 5000D, 10000D, 21082.400000000001D, 42164.810000000005D, 100000D
        });
        session = workout;
        this.weight = weight;
        this.height = height;
        this.stride = stride;
        this.age = age;
        hasGps = gps;
        this.sportType = sportType;
        this.sportName = sportName;
        progressFraction = 0.0D;
        onFinishListener = oncompletelisten;
        onProgressListener = onprogresslisten;
        workerThread = null;
        paused = false;
        started = false;
        routeSpeedModel = new HeartRateZones(UserProfile.getInstance().getMaxHeartRateEstimate());
        sensorHub = new GpsTracker(100);
        sensorHub.setSamplesPerAverage(workout.getWorkoutType().getCategory());
        sensorHub.setStartedListener(new StartCallbackRunner(this));
        sensorHub.setFailureListener(new ResumeCallbackRunner(this));
        sensorHub.setStatusListener(new PauseCallbackRunner(this));
        sensorHub.setAverageListener(new StopCallbackRunner(this));
        WorkoutDetailsController.getInstance().workoutDetailsCanvas = SportyPal.midlet.workoutCanvas;
        SportyPal.midlet.intervalCanvas = new SourceSelectCanvas(false, false);
        WorkoutDetailsController.getInstance().workoutDetailsCanvas = SportyPal.midlet.workoutCanvas;
        splitTracker = new ObjectList();
        audioCues = new TimeLimitRule(SettingsManager.getInstance().getTabTime(), SettingsManager.getInstance().getTabDistance());
        lapRecorder = new Session(workout.getWorkoutType());
        intervalTracker = new ObjectList();
        currentLap = new Session(workout.getWorkoutType());
        summaryLap = new Session(workout.getWorkoutType());
        routeTrack = null;
        routeOverlay = null;
        routeLap = null;
    }

    /**
     * Drops any earlier device and its last value. When gps was true, it asks HrmDeviceFactory for
     * a new device, and a swallowed exception leaves gpsFix null or without a status listener. GPS
     * is started in every case, and this is returned for chaining.
     */
    public final WorkoutTracker start2()
    {
        lastHeartRate = null;
        if(gpsFix != null)
        {
            gpsFix.disconnect();
            gpsFix = null;
        }
        if(hasGps)
            try
            {
                gpsFix = HrmDeviceFactory.createDevice(sportName, sportType);
                if(gpsFix != null)
                    gpsFix.setStatusListener(new NextTrackTask(this));
            }
            catch(Exception ex) { }
        sensorHub.initGps();
        return this;
    }

    /**
     * Becomes true only once a device exists and setLastHeartRate has stored a value after the
     * last start2, which clears that value.
     */
    public final boolean hasActiveGps()
    {
        return hasGps && gpsFix != null && lastHeartRate != null;
    }

    public final void runIdleOrActive()
    {
        if(hasActiveGps())
        {
            if(onActiveListener != null)
                onActiveListener.run();
        } else
        if(onIdleListener != null)
            onIdleListener.run();
    }

    /**
     * Returns false and changes nothing when already started. Otherwise it resets the counters and
     * carries over the total time and heart-rate sums from parts already in the workout, so the
     * totals continue from them. It then starts the one-second timer.
     */
    public final boolean startSession()
    {
        if(started)
        {
            return false;
        } else
        {
            sampleCount = 0;
            started = true;
            speedSum = 0.0D;
            speedSamples = 0;
            elapsedSeconds = 0;
            lastWakeTime = System.currentTimeMillis();
            if(session != null)
            {
                elapsedSeconds = (int)session.getTotalTime();
                if(session.hasHeartRate())
                {
                    for(int i = 0; i < session.partCount(); i++)
                    {
                        LocationSample event = session.partAt(i);
                        speedSum += event.getHeartRate();
                        speedSamples++;
                    }

                }
            }
            // Without a live device, the workout is marked as having no heart rate and the device
            // is disconnected and dropped, so hasActiveGps stays false until start2 makes a new
            // one.
            if(hasActiveGps())
                session.setHasHeartRate(true);
            else
            {
                session.setHasHeartRate(false);
                if(gpsFix != null)
                {
                    gpsFix.disconnect();
                    gpsFix = null;
                }
            }
            ticker = new Timer();
            // Fixed-rate schedule starting now. The Timer is read through tickerOf and cleared
            // through clearTicker.
            ticker.scheduleAtFixedRate(new RecordingTickTask(this), new Date(), 1000L);
            WorkoutController.getInstance().showDisplayable();
            return true;
        }
    }

    /**
     * Each call starts a new thread. The thread is not stored here, and setWorkerThread is the
     * only writer of workerThread.
     */
    public final void startWorker()
    {
        Thread thread;
        (thread = new Thread(new ResetPlaybackTask(this))).start();
    }

    /**
     * pause and resume only flip the flag read through pausedOf, and nothing is stopped or
     * restarted here.
     */
    public final void pause()
    {
        paused = true;
    }

    public final void resume()
    {
        paused = false;
    }

    /**
     * Works out a rate from the last part to the current averaged GPS position over the seconds
     * since that part's timestamp, multiplies it by 3.6 and compares it with the workout type's
     * limit. Example: 50 of distance in 5 s is 10 per second, or 36 after scaling. It gives false
     * with smoothingWindow parts or fewer, and on any exception.
     */
    private boolean isMovingFast()
    {
        try
        {
            if(session.getParts().size() <= smoothingWindow)
                return false;
            LocationSample lastSample = (LocationSample)session.getParts().peek();
            Coordinates coordinates = sensorHub.getAverageCoordinates();
            double time = (double)(System.currentTimeMillis() - lastSample.getTimestamp()) / 1000D;
            double distance = lastSample.distanceTo(coordinates);
            return distance / time * 3.6D > session.getWorkoutType().getLimit();
        }
        catch(Exception ex)
        {
            return false;
        }
    }

    /**
     * Needs the auto-pause setting, more than smoothingWindow parts beyond autoPauseCount, and an
     * averageSpeed below getSpeed. shouldResume is the counterpart, using averageSpeed above
     * getPace.
     */
    public final boolean shouldAdvanceLap()
    {
        return SettingsStore.getInstance().isAutoPauseGps() && hasEnoughHistory() && averageSpeed() < session.getWorkoutType().getSpeed();
    }

    /**
     * Closes the current lap only when recording has started and the lap holds a sample. The lap's
     * row is added to the details view, the lap joins intervalTracker, its sample is marked as a
     * checkpoint and a new empty lap begins. The canvas is refreshed in every case.
     */
    public final void finishLap()
    {
        if(started && currentLap != null && currentLap.currentSample != null)
        {
            WorkoutDetailsController.getInstance();
            WorkoutDetailsController.addWorkoutRow(currentLap, SportyPal.midlet.intervalCanvas.getUserSource(), true);
            intervalTracker.add(currentLap);
            // Looks up the workout's own part at the position of the lap's sample, so the mark
            // lands on the stored part. When partAt gives null, the lap's sample is marked
            // instead.
            LocationSample finalSample = session.partAt(session.getParts().indexOf(currentLap.currentSample));
            if(finalSample != null)
                finalSample.setCheckpoint(true);
            else
                currentLap.currentSample.markCheckpoint(true);
            currentLap = new Session(session.getWorkoutType());
        }
        refreshCanvas();
    }

    /**
     * Sends lapRecorder and the auto tab's count badge to WorkoutDetailsController.
     */
    public final void refreshCanvas()
    {
        SourceSelectCanvas intervalCanvas = SportyPal.midlet.intervalCanvas;
        WorkoutDetailsController.getInstance();
        WorkoutDetailsController.updateWorkoutStats(lapRecorder, SportyPal.midlet.intervalCanvas.getAutoTab().getCountBadge());
    }

    /**
     * Stores into onTickListener, which tickListenerOf hands to the tasks.
     */
    public final void setFinishListener(Runnable finishlistener)
    {
        onTickListener = finishlistener;
    }

    /**
     * Divides the getDistance change by the getTotalTime change between the last part and the part
     * smoothingWindow places back, or the first part if there are fewer. Adding 0.001 keeps equal
     * times from dividing by zero. Example: distances 100 and 150 at times 20 and 45 give 50 /
     * 25.001, about 2.0.
     */
    public final double currentPaceSecondsPerKm()
    {
        ObjectList events = session.getParts();
        if(events.count() <= 1)
            return 0.0D;
        LocationSample referencePoint = (LocationSample)events.get(Math.max(events.count() - smoothingWindow, 0));
        LocationSample lastSample = (LocationSample)events.get(events.count() - 1);
        return (lastSample.getDistance() - referencePoint.getDistance()) / (1E-003D + lastSample.getTotalTime() - referencePoint.getTotalTime());
    }

    private boolean hasEnoughHistory()
    {
        return session.partCount() - autoPauseCount > smoothingWindow;
    }

    /**
     * Sums distanceTo between consecutive parts in the window and their timestamp gaps in seconds,
     * then divides one by the other. With 8 parts the pairs are 3-4, 4-5, 5-6 and 6-7. Too few
     * parts give positive infinity, and equal timestamps across the window give infinity or NaN.
     */
    public final double averageSpeed()
    {
        ObjectList events = session.getParts();
        if(events.count() <= smoothingWindow)
            return (1.0D / 0.0D);
        int startIndex = events.count() - smoothingWindow;
        double totalDistance = 0.0D;
        double totalTime = 0.0D;
        for(int i = startIndex; i < events.count() - 1; i++)
        {
            LocationSample from = (LocationSample)events.get(i);
            LocationSample to = (LocationSample)events.get(i + 1);
            totalDistance += from.distanceTo(to);
            totalTime += (double)(to.getTimestamp() - from.getTimestamp()) / 1000D;
        }

        return totalDistance / totalTime;
    }

    /**
     * Moves at most one milestone per call, even when several were passed. Example: with a target
     * of 1609.344, a distance of 1700 moves the target to 3218.688 and sets progressFraction to
     * about 0.53. The listener passed to the constructor runs on every call.
     */
    public final WorkoutTracker advanceDistanceTarget(double currentDistance)
    {
        // move to the next distance milestone once the current one is passed
        if(currentDistance > targetDistance)
        {
            if(distanceStepIndex < 5)
            {
                distanceStepIndex++;
                targetDistance = distanceSteps[distanceStepIndex];
            } else
            {
                // Past the sixth entry the target grows by the last entry each time, so 42164.81
                // becomes 142164.81, then 242164.81.
                targetDistance += distanceSteps[6];
            }
        }
        progressFraction = currentDistance / targetDistance;
        if(onProgressListener != null)
            onProgressListener.run();
        return this;
    }

    /**
     * The reciprocal becomes infinite when currentPaceSecondsPerKm returns 0 for fewer than two
     * parts.
     */
    public final double averagePaceSeconds()
    {
        return 1.0D / currentPaceSecondsPerKm();
    }

    /**
     * The getDistance change from the first part to the last, which updateDisplay stores as the
     * workout distance.
     */
    public final double elevationChange()
    {
        if(session.partCount() <= 1)
            return 0.0D;
        else
            return session.lastPart().getDistance() - session.firstPart().getDistance();
    }

    /**
     * The getTotalTime change from the first part to the last. With fewer than two parts it gives
     * 1 rather than 0, so gradientRatio yields 0 / 1 = 0, while inverseGradientRatio becomes 1 /
     * 0, which is infinite.
     */
    public final double distanceCovered()
    {
        if(session.partCount() <= 1)
            return 1.0D;
        else
            return session.lastPart().getTotalTime() - session.firstPart().getTotalTime();
    }

    public final double gradientRatio()
    {
        return elevationChange() / distanceCovered();
    }

    public final double inverseGradientRatio()
    {
        return distanceCovered() / elevationChange();
    }

    /**
     * When lapCount is above zero, Sport.calculateEnergy uses the mean of speedSum over
     * speedSamples, which is NaN with no samples. Otherwise the workout type computes calories
     * from gradientRatio, distanceCovered and weight.
     */
    public final double calories()
    {
        if(lapCount > 0)
        {
            double average = speedSum / (double)speedSamples;
            return Sport.calculateEnergy(average, distanceCovered(), weight, height, stride, age);
        } else
        {
            return session.getWorkoutType().calculateCalories(gradientRatio(), distanceCovered(), weight);
        }
    }

    public final double currentAltitude()
    {
        if(session.partCount() <= 0)
            return 0.0D;
        else
            return session.lastPart().getAltitude();
    }

    public final double currentHeartRateAverage()
    {
        if(session.partCount() <= 0)
            return 0.0D;
        else
            return session.lastPart().getHeartRate();
    }

    public final double getProgressFraction()
    {
        return progressFraction;
    }

    public final double getTargetDistance()
    {
        return targetDistance;
    }

    /**
     * The same activity is returned here when it is not tracking and by getTrackSegment when it
     * is, and both return null without one.
     */
    public final TargetGoal getTargetGoal()
    {
        return activity == null || activity.isTracking() ? null : (TargetGoal)activity;
    }

    public final TrackSegment getTrackSegment()
    {
        return activity == null || !activity.isTracking() ? null : (TrackSegment)activity;
    }

    /**
     * Links the activity's callback to the workout. A tracking activity also gets a new route
     * list, SegmentTracker and route lap, and a new interval canvas. Passing null clears the
     * activity and the goal track but leaves route fields from an earlier tracking activity in
     * place.
     */
    public final WorkoutTracker setActivity(GoalData motivationalactivity)
    {
        activity = motivationalactivity;
        if(motivationalactivity != null)
        {
            activity.callback = session;
            if(motivationalactivity.isTracking())
            {
                routeTrack = new ObjectList();
                routeOverlay = new SegmentTracker((TrackSegment)motivationalactivity);
                routeLap = new Session(session.getWorkoutType());
                SportyPal.midlet.intervalCanvas = new SourceSelectCanvas(true, false);
            }
        }
        session.setGoalTrack(motivationalactivity);
        return this;
    }

    public final GoalData getActivity()
    {
        return activity;
    }

    /**
     * Stores into onLapListener, which lapListenerOf returns.
     */
    public final void setOnTickListener(Runnable tasklistener)
    {
        onLapListener = tasklistener;
    }

    /**
     * Stores into onSplitListener, which splitListenerOf returns.
     */
    public final void setOnPauseListener(Runnable tasklistener)
    {
        onSplitListener = tasklistener;
    }

    public final void setOnResetListener(Runnable tasklistener)
    {
        onResetListener = tasklistener;
    }

    public final Double currentHeartRate()
    {
        if(gpsFix != null)
            return gpsFix.getValue();
        else
            return null;
    }

    public final Session getSummaryLap()
    {
        return summaryLap;
    }

    /**
     * Calls standby prevention at most once per 9500 ms. Example: after a wake at t, a call at
     * t+9400 does nothing and one at t+9500 acts. The timestamp advances even when tweaks are off,
     * so preventStandby is then skipped while the timing goes on.
     */
    public final void keepScreenAwake()
    {
        if(System.currentTimeMillis() - lastWakeTime >= 9500L)
        {
            if(!SettingsManager.getInstance().isTweaksOff())
                SportyPal.preventStandby();
            lastWakeTime = System.currentTimeMillis();
        }
    }

    public final GpsTracker getSensorHub()
    {
        return sensorHub;
    }

    /**
     * Stores into onPauseListener, which pauseListenerOf returns.
     */
    public final void setOnLapListener(Runnable tasklistener)
    {
        onPauseListener = tasklistener;
    }

    public final void setOnStartListener(Runnable tasklistener)
    {
        onStartListener = tasklistener;
    }

    public final Workout getRouteSession()
    {
        return session;
    }

    public final Integer getLastHeartRate()
    {
        return lastHeartRate;
    }

    public final void setOnActiveListener(Runnable tasklistener)
    {
        onActiveListener = tasklistener;
    }

    public final void setOnIdleListener(Runnable tasklistener)
    {
        onIdleListener = tasklistener;
    }

    /**
     * Stores into onResumeListener, which resumeListenerOf returns.
     */
    public final void setOnSplitListener(Runnable tasklistener)
    {
        onResumeListener = tasklistener;
    }

    public final int getLapCount()
    {
        return lapCount;
    }

    /**
     * Stores into onStopListener, which stopListenerOf returns. The listener that
     * advanceDistanceTarget runs is the one given to the constructor.
     */
    public final void setOnProgressListener(Runnable tasklistener)
    {
        onStopListener = tasklistener;
    }

    public final boolean isPaused()
    {
        return paused;
    }

    public final boolean isStarted()
    {
        return started;
    }

    public final int getElapsedSeconds()
    {
        return elapsedSeconds;
    }

    // Accessors used by the tracker's helper tasks

    static boolean movingFastOf(WorkoutTracker tracker)
    {
        return tracker.isMovingFast();
    }

    static GpsTracker sensorHubOf(WorkoutTracker tracker)
    {
        return tracker.sensorHub;
    }

    static Workout sessionOf(WorkoutTracker tracker)
    {
        return tracker.session;
    }

    static int lapCountOf(WorkoutTracker tracker)
    {
        return tracker.lapCount;
    }

    static boolean pendingStopOf(WorkoutTracker tracker)
    {
        return tracker.pendingStop;
    }

    static Session lapRecorderOf(WorkoutTracker tracker)
    {
        return tracker.lapRecorder;
    }

    static Session currentLapOf(WorkoutTracker tracker)
    {
        return tracker.currentLap;
    }

    static Session routeLapOf(WorkoutTracker tracker)
    {
        return tracker.routeLap;
    }

    static TimeLimitRule audioCuesOf(WorkoutTracker tracker)
    {
        return tracker.audioCues;
    }

    static Session setLapRecorder(WorkoutTracker tracker, Session lap)
    {
        tracker.lapRecorder = lap;
        return lap;
    }

    static SegmentTracker routeOverlayOf(WorkoutTracker tracker)
    {
        return tracker.routeOverlay;
    }

    static Session setRouteLap(WorkoutTracker tracker, Session lap)
    {
        tracker.routeLap = lap;
        return lap;
    }

    /**
     * This and the other clear and reset helpers ignore their second argument and always store and
     * return false, null or 0.
     */
    static boolean clearPendingStop(WorkoutTracker tracker, boolean value)
    {
        tracker.pendingStop = false;
        return false;
    }

    static GoalData activityOf(WorkoutTracker tracker)
    {
        return tracker.activity;
    }

    static Runnable resetListenerOf(WorkoutTracker tracker)
    {
        return tracker.onResetListener;
    }

    static Thread workerThreadOf(WorkoutTracker tracker)
    {
        return tracker.workerThread;
    }

    static Thread setWorkerThread(WorkoutTracker tracker, Thread thread)
    {
        tracker.workerThread = thread;
        return thread;
    }

    static boolean pausedOf(WorkoutTracker tracker)
    {
        return tracker.paused;
    }

    static int setAutoPauseCount(WorkoutTracker tracker, int count)
    {
        tracker.autoPauseCount = count;
        return count;
    }

    static Runnable lapListenerOf(WorkoutTracker tracker)
    {
        return tracker.onLapListener;
    }

    /**
     * averageSpeed is infinite with smoothingWindow parts or fewer, so the history check is what
     * keeps this false at the start of a workout.
     */
    static boolean shouldResume(WorkoutTracker tracker)
    {
        return SettingsStore.getInstance().isAutoPauseGps() && tracker.hasEnoughHistory() && tracker.averageSpeed() > tracker.session.getWorkoutType().getPace();
    }

    static Runnable splitListenerOf(WorkoutTracker tracker)
    {
        return tracker.onSplitListener;
    }

    static Runnable resumeListenerOf(WorkoutTracker tracker)
    {
        return tracker.onResumeListener;
    }

    /**
     * Returns the count before incrementing, as incrementElapsedSeconds does.
     * incrementSpeedSamples and the pause and standby counters return the new value.
     */
    static int incrementSampleCount(WorkoutTracker tracker)
    {
        return tracker.sampleCount++;
    }

    static int sampleCountOf(WorkoutTracker tracker)
    {
        return tracker.sampleCount;
    }

    static Runnable pauseListenerOf(WorkoutTracker tracker)
    {
        return tracker.onPauseListener;
    }

    static Runnable startListenerOf(WorkoutTracker tracker)
    {
        return tracker.onStartListener;
    }

    static Runnable stopListenerOf(WorkoutTracker tracker)
    {
        return tracker.onStopListener;
    }

    static Runnable keepAliveTaskOf(WorkoutTracker tracker)
    {
        return tracker.keepAliveTask;
    }

    static boolean clearStarted(WorkoutTracker tracker, boolean value)
    {
        tracker.started = false;
        return false;
    }

    static Timer tickerOf(WorkoutTracker tracker)
    {
        return tracker.ticker;
    }

    static Timer clearTicker(WorkoutTracker tracker, Timer timer)
    {
        tracker.ticker = null;
        return null;
    }

    static SyncConnection gpsFixOf(WorkoutTracker tracker)
    {
        return tracker.gpsFix;
    }

    static SyncConnection clearGpsFix(WorkoutTracker tracker, SyncConnection device)
    {
        tracker.gpsFix = null;
        return null;
    }

    static GpsTracker clearSensorHub(WorkoutTracker tracker, GpsTracker hub)
    {
        tracker.sensorHub = null;
        return null;
    }

    static int resetSampleCount(WorkoutTracker tracker, int value)
    {
        tracker.sampleCount = 0;
        return 0;
    }

    static Integer setLastHeartRate(WorkoutTracker tracker, Integer heartRate)
    {
        tracker.lastHeartRate = heartRate;
        return heartRate;
    }

    static Integer lastHeartRateOf(WorkoutTracker tracker)
    {
        return tracker.lastHeartRate;
    }

    static int setLapCount(WorkoutTracker tracker, int count)
    {
        tracker.lapCount = count;
        return count;
    }

    static double addSpeed(WorkoutTracker tracker, double value)
    {
        return tracker.speedSum += value;
    }

    /**
     * Ignores value and adds one.
     */
    static int incrementSpeedSamples(WorkoutTracker tracker, int value)
    {
        return ++tracker.speedSamples;
    }

    static Runnable finishListenerOf(WorkoutTracker tracker)
    {
        return tracker.onFinishListener;
    }

    static int incrementElapsedSeconds(WorkoutTracker tracker)
    {
        return tracker.elapsedSeconds++;
    }

    static int elapsedSecondsOf(WorkoutTracker tracker)
    {
        return tracker.elapsedSeconds;
    }

    static Runnable tickListenerOf(WorkoutTracker tracker)
    {
        return tracker.onTickListener;
    }

    static int pauseCounterOf(WorkoutTracker tracker)
    {
        return tracker.pauseCounter;
    }

    static int incrementPauseCounter(WorkoutTracker tracker)
    {
        return ++tracker.pauseCounter;
    }

    static int standbyCounterOf(WorkoutTracker tracker)
    {
        return tracker.standbyCounter;
    }

    static int incrementStandbyCounter(WorkoutTracker tracker)
    {
        return ++tracker.standbyCounter;
    }

}
