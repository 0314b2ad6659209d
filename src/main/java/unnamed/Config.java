/*
 * Loads a JSON resource into a JsonObject and offers typed lookups on it. Two instances are
 * created lazily: getInstance reads the defaults file, and translate reads the language file.
 * getString, getInt and getObject catch AppException, print it, and return null or 0. getBoolean
 * and getDouble hand the store a fallback value of false or 0.0 instead.
 */
package unnamed;

public final class Config {
    private static Config instance;
    private static Config languageInstance;
    private JsonObject settings;
    private JsonObject defaults;

    private Config(String path) {
        try {
            // If reading or parsing throws, the catch prints the error and settings stays null.
            this.settings = new JsonObject(new ResourceLoader(path).getText());
            if (this.defaults == null) {
                this.defaults = new JsonObject();
            }
        } catch (Exception e) {
            Exception error = e;
            e.printStackTrace();
        }

    }

    public static Config getInstance() {
        if (instance == null) {
            // Created on first call and reused after that, so the file is read once.
            instance = new Config("/config/defaults.json");
        }

        return instance;
    }

    public final String getString(String key) {
        try {
            return this.settings.getString(key);
        } catch (AppException e) {
            AppException error = e;
            e.printStackTrace();
            return null;
        }
    }

    public final int getInt(String key) {
        try {
            return this.settings.getInt(key);
        } catch (AppException e) {
            AppException error = e;
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Path is language, then "translations", then key. A key missing from the translations object
     * throws AppException to the caller.
     */
    public static String translate(String key, String language) throws AppException {
        if (languageInstance == null) {
            // The language file gets its own instance, kept apart from the defaults one, and is
            // also loaded only once.
            languageInstance = new Config("/config/language.json");
        }

        JsonObject data = languageInstance.settings.getObject(language);
        JsonObject translations = data.getObject("translations");
        return translations.getString(key);
    }

    public final boolean getBoolean(String key) {
        // Passes false as the fallback value instead of catching an exception.
        return this.settings.getBoolean(key, false);
    }

    public final double getDouble(String key) {
        return this.settings.getDouble(key, 0.0D);
    }

    private JsonObject getObject(String key) {
        try {
            return this.settings.getObject(key);
        } catch (AppException e) {
            AppException error = e;
            e.printStackTrace();
            return null;
        }
    }
}
