/*
 * Lazily created singleton holding one JSON settings object kept as record STORAGE_KEY of a record
 * store. The constructor loads that record, or the bundled defaults JSON when readRecord returns
 * null. getInt and setInt touch only the in-memory object, and nothing reaches the store until
 * save writes the whole object back.
 */
package unnamed;

public final class WellcomeSettings {

	private RecordStorage store;
	private JsonObject settings;
	private static WellcomeSettings instance;
	private static String STORAGE_NAME = "WellcomeStorage";
	private static int STORAGE_KEY = 1;


	/** Returns the one and only instance of this class. */
	public static WellcomeSettings getInstance() {
		if (instance == null) {
			instance = new WellcomeSettings();
		}
		return instance;
	}

	/** Opens the record store and loads record data. */
	private WellcomeSettings() {
		if (store == null) {
			store = new RecordStorage(STORAGE_NAME);
			loadSettings();
		}
	}

	private boolean loadSettings() {
		settings = store.readRecord(STORAGE_KEY);
		if (settings == null) {
			try {
				settings = new JsonObject(new ResourceLoader("/config/defaults.json").getText());
				return true;
			} catch (AppException exception) {
				return false;
			}
		} else {
			return true;
		}
	}

	/**
	 * Any AppException from the lookup yields 0, so a failed read cannot be told apart from a
	 * stored 0.
	 */
	public final int getInt(String key) {
		try {
			return settings.getInt(key);
		} catch (AppException exception) {
			return 0;
		}
	}

	/**
	 * The change lives only in memory until save is called.
	 */
	public final boolean setInt(String key, int value) {
		try {
			settings.putInt(key, value);
			return true;
		} catch (AppException exception) {
			return false;
		}
	}

	public final void save() {
		store.writeRecord(STORAGE_KEY, settings);
	}
}
