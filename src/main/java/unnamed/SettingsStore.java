/*
 * Holds the app's settings as one JSON object that is read from a record store once, when the
 * singleton is created, and written back only by save(). If no record is stored, the bundled
 * defaults resource is parsed instead, and the version key is set to 4 on every load. Typed
 * getters read a key and fall back to Config's value for the same key. Setters change only the
 * in-memory object and report failure as false. Many flags are stored as ints where a particular
 * value means true.
 */
package unnamed;

public final class SettingsStore {
    private RecordStorage storage;
    private JsonObject settings;
    /**
     * Created on the first getInstance() call; the storage read happens in its constructor.
     */
    private static SettingsStore instance;
    /**
     * Record store name and record id of the saved settings, assigned in the static block at the
     * end of the class.
     */
    private static String storageName;
    private static int storageId;

    public static SettingsStore getInstance() {
        if (SettingsStore.instance == null) {
            SettingsStore.instance = new SettingsStore();
        }
        return SettingsStore.instance;
    }

    private SettingsStore() {
        if (this.storage == null) {
            this.storage = new RecordStorage(SettingsStore.storageName);
            // Yields null when nothing has been saved yet, which selects the defaults branch
            // below.
            this.settings = this.storage.readRecord(SettingsStore.storageId);
            // nothing stored yet: start from the bundled defaults
            if (this.settings == null) {
                try {
                    this.settings = new JsonObject(new ResourceLoader("/config/defaults.json").getText());
                }
                catch (AppException ex) {}
            }
            try {
                // Applied in memory on each load; it reaches storage only when save() runs.
                this.settings.putInt("version", 4);
            }
            catch (AppException ex2) {}
        }
    }

    /**
     * Looks the string up for the stored "language" setting; if Config.translate throws
     * AppException, the input string is returned unchanged.
     */
    public static String translate(final String string) {
        final String lang = getInstance().getString("language");
        try {
            return Config.translate(string, lang);
        }
        catch (AppException ex) {
            return string;
        }
    }

    public final String getLanguage() {
        return this.getString("language");
    }

    public final int getWorkoutType() {
        return this.getInt("workoutType");
    }

    public final void setWorkoutType(final int v) {
        this.setInt("workoutType", v);
    }

    public final String getCookie() {
        // Falls back to the empty string when no cookie is stored or the read throws AppException.
        String sid = "";
        try {
            sid = this.settings.getString("cookie");
        }
        catch (AppException ex) {}
        return sid;
    }

    public final void setCookie(final String responseSid) {
        // Only the first ";"-separated piece is kept, e.g. "abc; Path=/" stores "abc".
        final String[] vals = GoalData.splitString(responseSid, ";");
        final String sid = vals[0];
        new StringBuffer().append("Cookie: ").append(sid).toString();
        this.setString("cookie", sid);
    }

    public final boolean isFacebookIncMap() {
        return this.getBoolean("FacebookIncMap");
    }

    public final boolean isTweeterIncMap() {
        return this.getBoolean("TweeterIncMap");
    }

    public final void setAcceptedLicense(final boolean v) {
        this.setBoolean("acceptedLicense", true);
    }

    public final boolean isAcceptedLicense() {
        return this.getBoolean("acceptedLicense");
    }

    public final void setEditMeasurements(final boolean v) {
        this.setBoolean("editMesurments", v);
    }

    public final boolean isEditMeasurements() {
        return this.getBoolean("editMesurments");
    }

    public final void setMetric(final int v) {
        this.setInt("metric", v);
    }

    public final int getMetric() {
        return this.getInt("metric");
    }

    public final String getUnitName() {
        // Stored 0 gives "metric"; any other value, including a Config fallback, gives "imperial".
        if (this.getInt("metric") == 0) {
            return "metric";
        }
        return "imperial";
    }

    public final boolean isRegistered() {
        return this.getBoolean("registered");
    }

    public final void setLogged(final boolean v) {
        this.setBoolean("loged", v);
    }

    public final boolean isLogged() {
        return this.getBoolean("loged");
    }

    public final boolean isMetricWeight() {
        // These three flags are ints where exactly 1 means metric; 0 or any other value means not
        // metric.
        return this.getInt("metricWeight") == 1;
    }

    public final boolean isMetricHeight() {
        return this.getInt("metricHeight") == 1;
    }

    public final boolean isMetricDistance() {
        return this.getInt("metricDistance") == 1;
    }

    public final int getCountDown() {
        return this.getInt("CountDown");
    }

    public final double getWeightValue() {
        return this.getDouble("WeightValue");
    }

    public final void setPlan(final JsonObject plan) {
        this.storeObject("plan", plan);
    }

    public final JsonObject getPlan() {
        return this.loadPlan("plan");
    }

    public final boolean isAutoPauseGps() {
        // Inverted encoding: a stored 0 means auto pause is on.
        return this.getInt("Auto pause GPS") == 0;
    }

    public final boolean isCountDownCheck() {
        return this.getBoolean("CountDownCheck");
    }

    public final boolean isVoiceEnable() {
        return this.getBoolean("VoiceEnable");
    }

    public final int getVoiceVolume() {
        return this.getInt("VoiceVolume");
    }

    public final boolean isVoiceDistTimeOff() {
        // Off is 0 and on is 1 (next method); any other value makes both checks false.
        return this.getInt("VoiceDistTimeCheck") == 0;
    }

    public final boolean isVoiceDistTimeOn() {
        return this.getInt("VoiceDistTimeCheck") == 1;
    }

    public final double getVoiceDistVal() {
        return this.getDouble("VoiceDistVal");
    }

    public final int getVoiceTimeVal() {
        return this.getInt("VoiceTimeVal");
    }

    public final boolean isEnableVoiceDist() {
        return this.getBoolean("EnableVoiceDist");
    }

    public final boolean isEnableVoiceTime() {
        return this.getBoolean("EnableVoiceTime");
    }

    public final boolean isEnableVoiceAvgSp() {
        return this.getBoolean("EnableVoiceAvgSP");
    }

    public final boolean isEnableVoiceCurSp() {
        return this.getBoolean("EnableVoiceCurSP");
    }

    public final boolean isEnableVoiceCalories() {
        return this.getBoolean("EnableVoiceCalories");
    }

    public final boolean isEnableVoiceAvgHr() {
        return this.getBoolean("EnableVoiceAvgHR");
    }

    public final boolean isEnableVoiceCurHr() {
        return this.getBoolean("EnableVoiceCurHR");
    }

    public final boolean isEnableVoiceHrZone() {
        return this.getBoolean("EnableVoiceHrZone");
    }

    public final boolean isEnableVoicePal() {
        return this.getBoolean("EnableVoicePal");
    }

    public final boolean isCheckedStatOff() {
        return this.getInt("CheckedStatOffOn") == 0;
    }

    /**
     * Wraps the settings and the user profile under "settings" and "profile"; any exception yields
     * "" rather than partial JSON.
     */
    public final String toJson() {
        try {
            final JsonObject jObject = new JsonObject();
            jObject.put("settings", this.settings);
            final JsonObject profile = UserProfile.getInstance().getProfile();
            jObject.put("profile", profile);
            final String sParams = jObject.toString();
            return sParams;
        }
        catch (Exception e) {
            return "";
        }
    }

    public final int getInt(final String key) {
        // Stored value first, otherwise Config's default for the same key; the same pattern holds
        // for every typed getter below.
        return this.settings.getInt(key, Config.getInstance().getInt(key));
    }

    /**
     * Returns false instead of throwing when the JSON object rejects the put; nothing is persisted
     * until save().
     */
    public final boolean setInt(final String key, final int value) {
        try {
            this.settings.putInt(key, value);
            return true;
        }
        catch (AppException jkx) {
            return false;
        }
    }

    public final double getDouble(final String key) {
        return this.settings.getDouble(key, Config.getInstance().getDouble(key));
    }

    public final boolean setDouble(final String key, final double value) {
        try {
            this.settings.putDouble(key, value);
            return true;
        }
        catch (AppException jkx) {
            return false;
        }
    }

    public final boolean getBoolean(final String key) {
        return this.settings.getBoolean(key, Config.getInstance().getBoolean(key));
    }

    public final boolean setBoolean(final String key, final boolean value) {
        try {
            this.settings.putBoolean(key, value);
            return true;
        }
        catch (AppException jkx) {
            return false;
        }
    }

    public final long getLong(final String key) {
        // The fallback comes from Config's int value for the key, widened to long.
        return this.settings.getLong(key, Config.getInstance().getInt(key));
    }

    public final boolean setLong(final String key, final long value) {
        try {
            this.settings.putLong(key, value);
            return true;
        }
        catch (AppException jkx) {
            return false;
        }
    }

    public final String getString(final String key) {
        return this.settings.getString(key, Config.getInstance().getString(key));
    }

    public final void remove(final String key) {
        this.settings.remove(key);
    }

    public final boolean setString(final String key, final String value) {
        try {
            this.settings.putString(key, value);
            return true;
        }
        catch (AppException jkx) {
            return false;
        }
    }

    /**
     * Returns null when the key is absent or the read throws AppException, so getPlan() callers
     * must handle null.
     */
    private JsonObject loadPlan(final String key) {
        try {
            return this.settings.getObject(key);
        }
        catch (AppException jkx) {
            return null;
        }
    }

    /**
     * Returns null on AppException, as loadPlan does.
     */
    public final JsonArray getStoredArray(final String key) {
        try {
            return this.settings.getArray(key);
        }
        catch (AppException ex) {
            return null;
        }
    }

    public final boolean setStoredArray(final String key, final JsonArray value) {
        try {
            this.settings.put(key, value);
            return true;
        }
        catch (AppException jkx) {
            return false;
        }
    }

    private boolean storeObject(final String key, final JsonObject value) {
        try {
            this.settings.put(key, value);
            return true;
        }
        catch (AppException jkx) {
            return false;
        }
    }

    /**
     * Writes the whole settings object to the same record id it was loaded from.
     */
    public final void save() {
        this.storage.writeRecord(SettingsStore.storageId, this.settings);
    }

    static {
        SettingsStore.storageName = "settingStorage";
        SettingsStore.storageId = 1;
    }
}
