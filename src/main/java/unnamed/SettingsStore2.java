/*
 * Keeps one JSON settings object in a record store. The singleton reads record 1 on construction
 * and falls back to the bundled defaults file when that record is absent; save writes the whole
 * object back to the same record. Getters and setters change only the in-memory copy, so changes
 * last only when save is called. Failed writes return false and failed int reads return 0.
 */
package unnamed;

public final class SettingsStore2 {
    private RecordStorage store;
    private JsonObject settings;
    private static SettingsStore2 instance;
    private static String STORE_NAME = "MonthStorage";
    private static int VERSION_KEY = 1;

    public static SettingsStore2 getInstance() {
        if (instance == null) {
            instance = new SettingsStore2();
        }
        return instance;
    }
    private SettingsStore2() {
        // A fresh instance always has a null store, so this branch always runs.
        if (this.store == null) {
            this.store = new RecordStorage(STORE_NAME);
            this.load();
        }
    }
    private boolean load() {
        this.settings = this.store.readRecord(VERSION_KEY);
        // If loading the defaults resource also fails, settings stays null and load returns false.
        if (this.settings == null) {
            try {
                this.settings = new JsonObject(new ResourceLoader("/config/defaults.json").getText());
                return true;
            } catch (AppException e) {
                return false;
            }
        }

        return true;
    }

    public final boolean hasSetting(String key) {
        try {
            // Never executes. It only makes the AppException catch below legal in Java.
            if (false) { throw (AppException) null; }
            return this.settings.has(key);
        } catch (AppException e) {
            return false;
        }
    }

    public final boolean setBoolean(String key, boolean value) {
        try {
            this.settings.putBoolean(key, value);
            return true;
        } catch (AppException e) {
            return false;
        }
    }

    public final boolean getBoolean(String key) {
        // A missing key reads as false through the default argument.
        return this.settings.getBoolean(key, false);
    }

    public final int getInt(String key) {
        try {
            // An AppException yields 0, so a failed read cannot be told apart from a stored zero.
            return this.settings.getInt(key);
        } catch (AppException e) {
            return 0;
        }
    }

    public final boolean setInt(String key, int value) {
        try {
            this.settings.putInt(key, value);
            return true;
        } catch (AppException e) {
            return false;
        }
    }

    public final void save() {
        this.store.writeRecord(VERSION_KEY, this.settings);
    }
}
