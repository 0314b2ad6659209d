/*
 * Lazily loads two JSON resources, the defaults and the language table, into two singleton stores
 * and reads values from them by key. Errors are turned into null or fixed fallback values.
 * getDateSeparator and getDateFormat read the "locale" object of the language store's section for
 * a tag.
 */
package unnamed;

public final class ConfigStore {
    private static ConfigStore defaultInstance;
    private static ConfigStore languageInstance;

    private JsonObject defaults;
    private JsonObject fallback;

    private ConfigStore(String path) {
        try {
            // If loading or parsing fails, the stack trace is printed and defaults stays null.
            // Later reads then return null or fallbacks through their own catch blocks.
            this.defaults = new JsonObject((new ResourceLoader(path)).getText());
            // fallback is null in a new instance, so an empty object is always created here.
            if (this.fallback == null) {
                this.fallback = new JsonObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ConfigStore getDefaults() {
        // Created on the first call and reused after that.
        if (defaultInstance == null) {
            defaultInstance = new ConfigStore("/config/defaults.json");
        }

        return defaultInstance;
    }

    public static ConfigStore getLanguage() {
        if (languageInstance == null) {
            languageInstance = new ConfigStore("/config/language.json");
        }

        return languageInstance;
    }

    public final String getString(String path) {
        try {
            // Any exception, including a missing key or a file that failed to load, yields null.
            return this.defaults.getString(path);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getDateSeparator(String tag) {
        try {
            // Reads language store, then section tag, then "locale", then "dateSeparator". Any
            // failure along the way, including a null section, returns ".".
            return getLanguage().getSection(tag).getObject("locale").getString("dateSeparator");
        } catch (Exception e) {
            e.printStackTrace();
            return ".";
        }
    }

    public static int getDateFormat(String tag) {
        try {
            // "dayFirst" in any letter case gives 0 and any other value gives 1; a failure gives
            // 0. In CalendarDate.formatDate, 0 means the day is written first.
            return getLanguage().getSection(tag).getObject("locale").getString("dateFormat").equalsIgnoreCase("dayFirst") ? 0 : 1;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private JsonObject getSection(String data) {
        try {
            return this.defaults.getObject(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
