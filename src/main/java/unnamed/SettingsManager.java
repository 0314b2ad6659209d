/*
 * Singleton that copies the settings screen's values to and from the SettingsStore under fixed
 * string keys. loadSettings pushes stored values into the view, and saveSettings reads them back
 * and calls save(). Both work on the view given to the latest init call, and both return false if
 * there is no view. The manager also keeps an unfinished-workout marker (flag, id, type). Every
 * change to that marker is written at once through saveSettings. The static accessors at the end
 * hand the view and two Runnables to the task classes that are built with this manager.
 */
package unnamed;

import view.SettingsScreen;

/**
 * Other classes share one instance, reached through init or getInstance. Many methods read the
 * current view directly, so they need init to have run with a non-null view.
 */
public final class SettingsManager {
    private static SettingsManager instance;
    private SettingsScreen view;
    /**
     * True while a workout id and type are recorded as unfinished. The id and type go back to -1
     * when the marker is cleared.
     */
    private boolean hasUnfinishedWorkout;
    private int unfinishedWorkoutId = -1;
    private int unfinishedWorkoutType = -1;
    /**
     * Public Runnables that other code can run. Each is built with this manager so it can reach
     * the view through the static accessors.
     */
    public Runnable returnToWelcome = new ReturnToWelcomeTask(this);
    public Runnable loginRequired;
    ApiClient apiClient;
    /**
     * Private Runnables, exposed only through the static getRequestStarter and
     * getControllerDispatch accessors.
     */
    private Runnable requestStarter;
    private Runnable controllerDispatch;

    /**
     * Builds every task object before storing the view. The tasks receive only this manager, so
     * they read the view later through getView and see whatever view init set last.
     */
    private SettingsManager(SettingsScreen view) {
        new ShowCurrentAlertTask(this);
        new ActivateCurrentTask(this);
        new ReloadCurrentTask(this);
        loginRequired = new LoginRequiredTask(this);
        requestStarter = new RequestStarter(this);
        controllerDispatch = new ControllerDispatch(this);
        this.view = view;
    }

    /**
     * Creates the instance on the first call and then always swaps in the given view. A later init
     * with a new screen therefore redirects all later load and save calls to that screen.
     */
    public static SettingsManager init(SettingsScreen view) {
        if (instance == null) {
            instance = new SettingsManager(view);
        }
        instance.view = view;
        return instance;
    }

    public static SettingsManager getInstance() {
        return instance;
    }

    /**
     * Turns on the four distance, time, average pace and current pace switches in the voice
     * options. disableStatButtons turns off the same four.
     */
    public final void enableStatButtons() {
        view.getVoiceOption().unitSwitchesForm.setDistance(true);
        view.getVoiceOption().unitSwitchesForm.setTime(true);
        view.getVoiceOption().unitSwitchesForm.setAvgPace(true);
        view.getVoiceOption().unitSwitchesForm.setCurPace(true);
    }

    public final void disableStatButtons() {
        view.getVoiceOption().unitSwitchesForm.setDistance(false);
        view.getVoiceOption().unitSwitchesForm.setTime(false);
        view.getVoiceOption().unitSwitchesForm.setAvgPace(false);
        view.getVoiceOption().unitSwitchesForm.setCurPace(false);
    }

    /**
     * Applies every stored value to the view and to the workout controller, in order. Any
     * exception stops the copy partway and returns false, and the values already applied stay in
     * place. It also returns false when no view has been set.
     */
    public final boolean loadSettings() {
        try {
            SettingsStore settings = SettingsStore.getInstance();
            if (view == null) {
                return false;
            }
            // The workout controller's target and round values are stored with the screen
            // settings, so they are restored here before the view fields.
            WorkoutController.getInstance().setTargetValue(settings.getInt("IndexActiveLeft"));
            WorkoutController.getInstance().setRoundValue(settings.getInt("IndexActiveRight"));
            view.setMetricSecond(settings.getInt("energy"));
            view.setMetricAlt(settings.getInt("metricWeight"));
            view.setMetricThird(settings.getInt("metricDistance"));
            view.setMetricFourth(settings.getInt("metricHeight"));
            view.setLanguageIndex(settings.getInt("voice"));
            view.setLanguage(settings.getString("language"));
            view.setGpsMode(settings.getInt("Auto start GPS"));
            view.setGpsStatus(settings.getInt("CountDown"));
            view.setGpsEnabled(settings.getBoolean("CountDownCheck"));
            view.setGpsDelay(settings.getInt("Auto pause GPS"));
            view.setTweaks(settings.getInt("BackFlashLite"));
            view.setHrMode(settings.getInt("Protocol"));
            view.setHrLabel(settings.getString("Name"));
            view.setHrText(settings.getString("Address"));
            view.setGpsThreshold(settings.getInt("Auto upload"));
            view.getFacebookSetting().selectIndex(settings.getInt("FacebookIdCheck"));
            view.getFacebookSetting().setIncludeMap(settings.getBoolean("FacebookIncMap"));
            view.getTwitterSetting().setMode(settings.getInt("TweeterIdCheck"));
            view.getTwitterSetting().setIncludeLink(settings.getBoolean("TweeterIncMap"));
            settings.getDouble("WeightValue");
            view.setIntervalType(settings.getInt("TabIntervalChkBoxChecked"));
            view.setIntervalValue(settings.getDouble("TabIntervalDistance"));
            view.setIntervalTime(settings.getLong("TabIntervalTime"));
            // The unfinished-workout marker is read into this manager's fields, not into the view,
            // so hasUnfinishedWorkout and its getters reflect the stored state after a load.
            hasUnfinishedWorkout = settings.getBoolean("UnfinishedWorkout");
            unfinishedWorkoutId = settings.getInt("unfinishedWorkoutID");
            unfinishedWorkoutType = settings.getInt("unfinishedWorkoutType");
            view.getVoiceOption().setEnabledFlag(settings.getBoolean("VoiceEnable"));
            view.getVoiceOption().setValueA(settings.getInt("VoiceVolume"));
            view.getVoiceOption().setValueB(settings.getInt("VoiceDistTimeCheck"));
            view.getVoiceOption().setRatio(settings.getDouble("VoiceDistVal"));
            view.getVoiceOption().setValueD(settings.getInt("VoiceTimeVal"));
            // Each voice-option switch is set from its own stored boolean. The tabs object is
            // fetched again before each one.
            SettingsTabs distTabs = view.getVoiceOption();
            distTabs.unitSwitchesForm.setDistance(settings.getBoolean("EnableVoiceDist"));
            SettingsTabs timeTabs = view.getVoiceOption();
            timeTabs.unitSwitchesForm.setTime(settings.getBoolean("EnableVoiceTime"));
            SettingsTabs avgSpTabs = view.getVoiceOption();
            avgSpTabs.unitSwitchesForm.setAvgPace(settings.getBoolean("EnableVoiceAvgSP"));
            SettingsTabs curSpTabs = view.getVoiceOption();
            curSpTabs.unitSwitchesForm.setCurPace(settings.getBoolean("EnableVoiceCurSP"));
            SettingsTabs calTabs = view.getVoiceOption();
            calTabs.hrSettingsForm.setCaloriesEnabled(settings.getBoolean("EnableVoiceCalories"));
            SettingsTabs avgHrTabs = view.getVoiceOption();
            avgHrTabs.hrSettingsForm.setAvgHrEnabled(settings.getBoolean("EnableVoiceAvgHR"));
            SettingsTabs curHrTabs = view.getVoiceOption();
            curHrTabs.hrSettingsForm.setCurHrEnabled(settings.getBoolean("EnableVoiceCurHR"));
            SettingsTabs hrZoneTabs = view.getVoiceOption();
            hrZoneTabs.hrSettingsForm.setHrZonesEnabled(settings.getBoolean("EnableVoiceHrZone"));
            SettingsTabs palTabs = view.getVoiceOption();
            palTabs.readStatsScreen.setSwitchOn(settings.getBoolean("EnableVoicePal"));
            SettingsTabs statTabs = view.getVoiceOption();
            statTabs.readStatsScreen.selectMode(settings.getInt("CheckedStatOffOn"));
            // The stored tab index is applied last, after every field it shows has been filled.
            view.getSettingsList().selectTab(settings.getInt("TabSelectButton"));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Writes every view value, the workout controller's two values and the unfinished-workout
     * marker into the store, then calls save(). If any getter or setter throws, it returns false
     * before save() is reached. It also returns false when no view has been set.
     */
    public final boolean saveSettings() {
        try {
            SettingsStore settings = SettingsStore.getInstance();
            if (view == null) {
                return false;
            }
            settings.setInt("IndexActiveLeft", WorkoutController.getInstance().getTargetValue());
            settings.setInt("IndexActiveRight", WorkoutController.getInstance().getRoundValue());
            settings.setInt("energy", view.getMetricUnits());
            settings.setInt("metricWeight", view.getMetricAlt());
            settings.setInt("metricDistance", view.getMetricThird());
            // Derives the store's metric flag from the distance unit choice. For example,
            // metricDistance 1 gives setMetric(0), and any other value, such as 0 or 2, gives
            // setMetric(1).
            settings.setMetric(view.getMetricThird() == 1 ? 0 : 1);
            settings.setInt("metricHeight", view.getMetricFourth());
            settings.setInt("voice", view.getLanguageIndex());
            settings.setString("language", view.getLanguage());
            settings.setInt("Auto start GPS", view.getGpsMode());
            settings.setInt("CountDown", view.getGpsStatus());
            settings.setBoolean("CountDownCheck", view.isGpsEnabled());
            settings.setInt("Auto pause GPS", view.getGpsDelay());
            settings.setInt("Auto upload", view.getGpsThreshold());
            settings.setInt("BackFlashLite", view.getTweaks());
            settings.setInt("Protocol", view.getHrThreshold());
            settings.setString("Name", view.getHrLabel());
            settings.setString("Address", view.getHrText());
            settings.setInt("FacebookIdCheck", view.getFacebookSetting().getSelectedIndex2());
            settings.setBoolean("FacebookIncMap", view.getFacebookSetting().isIncludeMap());
            settings.setInt("TweeterIdCheck", view.getTwitterSetting().getMode());
            settings.setBoolean("TweeterIncMap", view.getTwitterSetting().isIncludeLink());
            // The marker comes from this manager's fields, so the mutators below can persist it by
            // calling this method.
            settings.setBoolean("UnfinishedWorkout", hasUnfinishedWorkout);
            settings.setInt("unfinishedWorkoutID", unfinishedWorkoutId);
            settings.setInt("unfinishedWorkoutType", unfinishedWorkoutType);
            // The selected tab is read from the tab bar itself and stored under the key that
            // loadSettings uses to reselect it.
            settings.setInt("TabSelectButton", view.getSettingsList().getTabBar().getSelectedIndex());
            settings.setInt("TabIntervalChkBoxChecked", view.getIntervalType());
            settings.setDouble("TabIntervalDistance", view.getIntervalValue());
            settings.setLong("TabIntervalTime", view.getIntervalTime());
            settings.setBoolean("VoiceEnable", view.getVoiceOption().isEnabledFlag());
            settings.setInt("VoiceVolume", view.getVoiceOption().getValueA());
            // Saving also pushes the chosen voice volume to the notifier straight away, so the new
            // volume applies without a reload.
            Notifier.getInstance().setVolume(view.getVoiceOption().getValueA());
            settings.setInt("VoiceDistTimeCheck", view.getVoiceOption().getValueC());
            settings.setDouble("VoiceDistVal", view.getVoiceOption().getRatio());
            settings.setInt("VoiceTimeVal", view.getVoiceOption().getValueD());
            SettingsTabs tabs = view.getVoiceOption();
            settings.setBoolean("EnableVoiceDist", tabs.unitSwitchesForm.isDistanceOn());
            tabs = view.getVoiceOption();
            settings.setBoolean("EnableVoiceTime", tabs.unitSwitchesForm.isTimeOn());
            tabs = view.getVoiceOption();
            settings.setBoolean("EnableVoiceAvgSP", tabs.unitSwitchesForm.isAvgPaceOn());
            tabs = view.getVoiceOption();
            settings.setBoolean("EnableVoiceCurSP", tabs.unitSwitchesForm.isCurPaceOn());
            tabs = view.getVoiceOption();
            settings.setBoolean("EnableVoiceCalories", tabs.hrSettingsForm.isCaloriesEnabled());
            tabs = view.getVoiceOption();
            settings.setBoolean("EnableVoiceAvgHR", tabs.hrSettingsForm.isAvgHrEnabled());
            tabs = view.getVoiceOption();
            settings.setBoolean("EnableVoiceCurHR", tabs.hrSettingsForm.isCurHrEnabled());
            tabs = view.getVoiceOption();
            settings.setBoolean("EnableVoiceHrZone", tabs.hrSettingsForm.isHrZonesEnabled());
            tabs = view.getVoiceOption();
            settings.setBoolean("EnableVoicePal", tabs.readStatsScreen.isSwitchOn());
            tabs = view.getVoiceOption();
            settings.setInt("CheckedStatOffOn", tabs.readStatsScreen.getMode());
            // The store is told to save only after every key has been written.
            settings.save();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Records the workout as unfinished and saves at once, so the marker is stored along with
     * every other current view value. The boolean result of saveSettings is ignored here.
     */
    public final void setUnfinishedWorkout(int unfinishedWorkoutId, int unfinishedWorkoutType) {
        hasUnfinishedWorkout = true;
        this.unfinishedWorkoutId = unfinishedWorkoutId;
        this.unfinishedWorkoutType = unfinishedWorkoutType;
        saveSettings();
    }

    /**
     * Puts the marker back to its empty state (false, -1, -1) and saves, with the same ignored
     * result as setUnfinishedWorkout.
     */
    public final void clearUnfinishedWorkout() {
        hasUnfinishedWorkout = false;
        unfinishedWorkoutId = -1;
        unfinishedWorkoutType = -1;
        saveSettings();
    }

    /**
     * Acts as a toggle on the heart-rate device. With an empty device label it starts a Bluetooth
     * search from the current view. Otherwise it forgets the device, saves and repaints.
     */
    public final void resetSettingsIfEmpty() {
        if (view.getHrLabel().equals("")) {
            BluetoothScanner.getInstance(view).startSearch();
        } else {
            // Mode -1 with an empty label and text is the state that makes the next call start a
            // search.
            view.setHrMode(-1);
            view.setHrLabel("");
            view.setHrText("");
            saveSettings();
            view.repaint();
        }
    }

    /**
     * A selected index of 0 or more counts as a chosen device, and a negative index as none.
     * getHrDeviceIndex returns the same raw index.
     */
    public final boolean hasHrDevice() {
        if (view.getHrSetting().getTitleLabel().getSelectedIndex6() >= 0) {
            return true;
        }
        return false;
    }

    public final int getHrDeviceIndex() {
        return view.getHrSetting().getTitleLabel().getSelectedIndex6();
    }

    /**
     * Returns the value shown by the device selector's title label, which is read from the view
     * each time rather than cached.
     */
    public final String getHrDeviceName() {
        return view.getHrSetting().getTitleLabel().getValue();
    }

    /**
     * Reads the live view switch each time, so the result follows edits that have not been saved
     * yet. The same holds for the other switch queries below.
     */
    public final boolean isDistanceSwitchOff() {
        if (!view.getVoiceOption().unitSwitchesForm.isDistanceOn()) {
            return true;
        }
        return false;
    }

    public final boolean isTimeSwitchOff() {
        if (!view.getVoiceOption().unitSwitchesForm.isTimeOn()) {
            return true;
        }
        return false;
    }

    /**
     * Returns the raw index selected in the Facebook setting, the same value saveSettings stores
     * under FacebookIdCheck.
     */
    public final int getFacebookIndex() {
        return view.getFacebookSetting().getSelectedIndex2();
    }

    public final int getTwitterIndex() {
        return view.getTwitterSetting().getMode();
    }

    public final boolean isAvgPaceOn() {
        if (view.getVoiceOption().unitSwitchesForm.isAvgPaceOn()) {
            return true;
        }
        return false;
    }

    /** Auto-start and auto-upload switches (GPS settings); state 0 is "yes". */
    public final boolean isAutoStart() {
        return view.getGpsMode() == 0;
    }

    public final boolean isAutoUpload() {
        return view.getGpsThreshold() == 0;
    }

    /**
     * True only when the flash switch's selected index is 0.
     */
    public final boolean isTweaksOff() {
        if (view.getTweaksSetting().getFlashSwitch().getSelected() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Interval type 0 means distance-based intervals, and only then is the distance returned,
     * boxed. Otherwise it returns null. getTabTime returns the time only for type 1, so for type 0
     * or 1 exactly one of the two is non-null, and for any other type both are null.
     */
    public final Double getTabDistance() {
        if (view.getIntervalType() == 0) {
            return new Double(view.getIntervalValue());
        }
        return null;
    }

    public final Long getTabTime() {
        if (view.getIntervalType() == 1) {
            return new Long(view.getIntervalTime());
        }
        return null;
    }

    public final boolean hasUnfinishedWorkout() {
        return hasUnfinishedWorkout;
    }

    /**
     * Returns -1 whenever no unfinished workout is recorded, and the same holds for
     * getUnfinishedWorkoutType.
     */
    public final int getUnfinishedWorkoutId() {
        return unfinishedWorkoutId;
    }

    public final int getUnfinishedWorkoutType() {
        return unfinishedWorkoutType;
    }

    /**
     * Static accessors that let task classes built with a manager reach its private state.
     */
    static SettingsScreen getView(SettingsManager manager) {
        return manager.view;
    }

    static Runnable getRequestStarter(SettingsManager manager) {
        return manager.requestStarter;
    }

    static Runnable getControllerDispatch(SettingsManager manager) {
        return manager.controllerDispatch;
    }
}
