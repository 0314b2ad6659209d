package unnamed;

/**
 * The date separator and day/month order of the current language, from the "locale" section of
 * /config/language.json (ConfigReader). load() reads them again for the language now set.
 */
public final class DateFormatSettings {
    private static String separator = ".";
    private static int order = 0;

    public static void load() {
        String language = SettingsStore.getInstance().getLanguage();
        separator = ConfigReader.getDateSeparator(language);
        order = ConfigReader.getDateFormat(language);
    }

    public static String getSeparator() {
        return separator;
    }

    /** 0: day first, 1: month first. */
    public static int getOrder() {
        return order;
    }
}
