/*
 * Keeps the user profile screen and the stored UserProfile in step, and uploads the profile.
 * setView creates the singleton on first use and binds it to a UserInfoCanvas. startSync builds a
 * JSON body from the view in metric units, then gives ProfileUploadTask and UploadResultTask to a
 * PollingTask. applyStoredProfile and saveProfileFromView copy values in opposite directions,
 * converting between metric storage and the display units the settings choose. The static
 * accessors and isProfileChanged expose state to the package's task classes.
 */
package unnamed;

import com.syralio.componentsj2me.base.ScreenCanvas;
import view.SportyPal;
import view.UserInfoCanvas;

public final class ProfileSyncManager {

    /**
     * setView replaces only the view on later calls, so the return canvas, the callbacks and the
     * last sync result carry over between uses.
     */
    private static ProfileSyncManager instance;

    private UserInfoCanvas view;
    private ScreenCanvas returnCanvas;
    /**
     * Holds the JSON built by the last startSync call made while logged in; getSyncResult exposes
     * it.
     */
    private String syncResult;
    /**
     * Each callback task is created once with this manager and stays tied to it.
     */
    public Runnable onSuccess = new ProfileLoadTask3(this);
    public Runnable onFailure = new UploadFinishTask(this);
    ApiClient syncTask;
    public Runnable onCancel = new ProfileExitTask(this);
    public Runnable onTimeout = new ProfileSaveTask(this);

    public static void setView(UserInfoCanvas view) {
        if (instance == null) {
            instance = new ProfileSyncManager();
        }
        instance.view = view;
    }

    /**
     * Returns the singleton instance, or null if no view was set yet.
     *
     * @return instance
     */
    public static ProfileSyncManager getInstance() {
        return instance;
    }

    public final void startSync() {
        // When the user is not logged in nothing is uploaded: the user goes back to the return
        // canvas if one was set, and otherwise the call does nothing.
        if (!SettingsStore.getInstance().isLogged()) {
            if (returnCanvas != null) {
                SportyPal.midlet.switchDisplayable(returnCanvas);
            }
        } else {
            // Weight and height are sent in metric whatever the display units. The year, month and
            // day are cast to int. The view must already have been set through setView.
            syncResult = ModuleLicence.getInstance().buildProfileJsonWithUnits(view.getInfoList().getName(),
                    computeDistance(),
                    computeSpeed(),
                    SettingsStore.getInstance().getUnitName(),
                    (int)view.getInfoList().getYear(),
                    (int)view.getInfoList().getMonth(),
                    (int)view.getInfoList().getDay(),
                    view.getInfoList().getGender(),
                    view.getInfoList().getRestHeartRate(),
                    view.getInfoList().getMaxHeartRate(),
                    view.getInfoList().getVO2Max()
            );

            MessageDialog.getInstance().showInfo(view, SettingsStore.translate("Updating profile..."));
            // Each call replaces syncTask with a fresh ApiClient while the info dialog stays up.
            syncTask = new ApiClient();
            new PollingTask(new ProfileUploadTask(this), new UploadResultTask(this));
        }

    }

    // Height in centimetres, converted from feet and inches if needed
    private double computeSpeed() {
        if (SettingsStore.getInstance().isMetricHeight()) {
            return view.getInfoList().getBody().getHeightValue();
        } else {
            // Imperial height is held in the view as separate feet and inch parts, which
            // RouteViewUnits combines.
            return RouteViewUnits.feetInchesToCm(view.getInfoList().getBody().getHeightFeet(), view.getInfoList().getBody().getHeightInches());
        }
    }

    // Weight in kilograms, converted from pounds if needed
    private double computeDistance() {
        if (SettingsStore.getInstance().isMetricWeight()) {
            return view.getInfoList().getWeightValue();
        } else {
            // For example, 154.32 lb / 2.20462262 ≈ 70.0 kg.
            return view.getInfoList().getWeightValue() / 2.20462262;
        }
    }

    public final void setReturnCanvas(ScreenCanvas canvas) {
        this.returnCanvas = canvas;
    }

    /**
     * Fills the view from the stored metric profile, the reverse of saveProfileFromView, then
     * repaints.
     */
    static void applyStoredProfile(ProfileSyncManager nThis) {
        nThis.view.getInfoList().getPersonal().setName(UserProfile.getInstance().getName());
        nThis.view.getInfoList().getPersonal().setDay(UserProfile.getInstance().getDay());
        nThis.view.getInfoList().getPersonal().setMonth(UserProfile.getInstance().getMonth());
        nThis.view.getInfoList().getPersonal().setYear(UserProfile.getInstance().getYear());
        nThis.view.getInfoList().getPersonal().setGender(UserProfile.getInstance().getGender());
        // The stored height goes in through setDistance on the body part. In imperial mode it is
        // also split below into feet through setTime and inches through setCalories.
        nThis.view.getInfoList().getBody().setDistance(UserProfile.getInstance().getHeight());
        nThis.view.getInfoList().setWeight(UserProfile.getInstance().getWeight());
        nThis.view.getInfoList().getBody().setVo2(UserProfile.getInstance().getVO2Max());
        nThis.view.getInfoList().getHeartRates().setRestingHr(UserProfile.getInstance().getRestHeartRate());
        nThis.view.getInfoList().setMaxHeartRate(UserProfile.getInstance().getMaxHeartRate());
        if (SettingsStore.getInstance().isMetricHeight()) {
            nThis.view.getInfoList().getBody().setHeightUnit(true);
        } else {
            nThis.view.getInfoList().getBody().setTime(RouteViewUnits.getFeetPart(UserProfile.getInstance().getHeight()));
            nThis.view.getInfoList().getBody().setCalories(RouteViewUnits.getInchesPart(UserProfile.getInstance().getHeight()));
            nThis.view.getInfoList().getBody().setHeightUnit(false);
        }
        //just set weight in KG or pounds
        if (SettingsStore.getInstance().isMetricWeight()) {
            nThis.view.getInfoList().getBody().setWeightUnit(true);
        } else {
            // This overwrites the kilogram weight set above with pounds, for example 70 kg ×
            // 2.20462262 ≈ 154.32 lb.
            nThis.view.getInfoList().setWeight(UserProfile.getInstance().getWeight() * 2.20462262);
            nThis.view.getInfoList().getBody().setWeightUnit(false);
        }
        nThis.view.repaint();
    }

    /**
     * Copies the view back into the stored profile, converting height and weight to metric, and
     * saves it. Nothing is uploaded here.
     */
    static void saveProfileFromView(ProfileSyncManager nThis) {
        UserProfile.getInstance().setName(nThis.view.getInfoList().getName());
        UserProfile.getInstance().setDay(nThis.view.getInfoList().getDay());
        UserProfile.getInstance().setMonth(nThis.view.getInfoList().getMonth());
        UserProfile.getInstance().setYear(nThis.view.getInfoList().getYear());
        UserProfile.getInstance().setGender(nThis.view.getInfoList().getGender());
        UserProfile.getInstance().setHeight(nThis.computeSpeed());
        UserProfile.getInstance().setWeight(nThis.computeDistance());
        UserProfile.getInstance().setVO2Max(nThis.view.getInfoList().getVO2Max());
        UserProfile.getInstance().setRestHeartRate(nThis.view.getInfoList().getRestHeartRate());
        UserProfile.getInstance().setMaxHeartRate(nThis.view.getInfoList().getMaxHeartRate());
        UserProfile.getInstance().save();
    }

    static String getSyncResult(ProfileSyncManager nThis) {
        return nThis.syncResult;
    }

    static UserInfoCanvas getView(ProfileSyncManager nThis) {
        return nThis.view;
    }

    static ScreenCanvas getReturnCanvas(ProfileSyncManager nThis) {
        return nThis.returnCanvas;
    }

    static boolean isProfileChanged(ProfileSyncManager nThis) {
        // Date parts, height, weight and VO2 max are cast to int before comparing. So 180.4 cm
        // against 180.9 cm counts as unchanged, while the name, gender and heart rates must match
        // exactly.
        if (((int) UserProfile.getInstance().getDay() != (int) nThis.view.getInfoList().getDay())
                || ((int) UserProfile.getInstance().getMonth() != (int) nThis.view.getInfoList().getMonth())
                || ((int) UserProfile.getInstance().getYear() != (int) nThis.view.getInfoList().getYear())
                || ((int) UserProfile.getInstance().getHeight() != (int) nThis.computeSpeed())
                || ((int) UserProfile.getInstance().getWeight() != (int) nThis.computeDistance())
                || ((int) UserProfile.getInstance().getVO2Max() != (int) nThis.view.getInfoList().getVO2Max())
                || (!UserProfile.getInstance().getName().equals(nThis.view.getInfoList().getName()))
                || (UserProfile.getInstance().getGender() != nThis.view.getInfoList().getGender())
                || (UserProfile.getInstance().getRestHeartRate() != nThis.view.getInfoList().getRestHeartRate())
                || (UserProfile.getInstance().getMaxHeartRate() != nThis.view.getInfoList().getMaxHeartRate())) {
            return true;
        }
        return false;
    }
}
