/*
 * Loads a JSON resource on first use, keeps one reader per file in a static field, and answers
 * lookups on the parsed object. Each lookup catches its own exceptions, so a missing resource, bad
 * JSON or missing key yields null or a fixed default rather than an error.
 */
package unnamed;

public final class ConfigReader
{
    private JsonObject settings;
    private JsonObject fallback;
    private static ConfigReader defaults;
    private static ConfigReader language;
    
    /**
     * On a load or parse failure the stack trace is printed and settings stays null, so later
     * lookups fall into their catch blocks.
     */
    private ConfigReader(final String fileName) {
        super();
        try {
            this.settings = new JsonObject(new ResourceLoader(fileName).getText());
            if (this.fallback == null) {
                this.fallback = new JsonObject();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static ConfigReader getDefaults() {
        if (ConfigReader.defaults == null) {
            ConfigReader.defaults = new ConfigReader("/config/defaults.json");
        }
        return ConfigReader.defaults;
    }
    
    public static ConfigReader getLanguage() {
        if (ConfigReader.language == null) {
            ConfigReader.language = new ConfigReader("/config/language.json");
        }
        return ConfigReader.language;
    }
    
    public final String getString(final String path) {
        try {
            return this.settings.getString(path);
        }
        catch (Exception e) {
            return null;
        }
    }
    
    public static String getDateSeparator(final String sectionName) {
        try {
            // Reads locale.dateSeparator from the named section of the language file, or "." on
            // failure.
            return getLanguage().getSection(sectionName).getObject("locale").getString("dateSeparator");
        }
        catch (Exception e) {
            e.printStackTrace();
            return ".";
        }
    }
    
    public static int getDateFormat(final String sectionName) {
        try {
            final String format = getLanguage().getSection(sectionName).getObject("locale").getString("dateFormat");
            // A case-insensitive "dayFirst" gives 0, any other value gives 1, and a failure also
            // gives 0.
            if (format.equalsIgnoreCase("dayFirst")) {
                return 0;
            }
            return 1;
        }
        catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
    
    private JsonObject getSection(final String sectionName) {
        // Returning null makes callers that chain getObject throw and fall back to their defaults.
        try {
            return this.settings.getObject(sectionName);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
