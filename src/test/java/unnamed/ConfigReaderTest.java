/*
 * Checks the defaults table that Config and ConfigReader read, and the per-language lookups for
 * the date separator and date format.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ConfigReaderTest {
    @Test
    void settingsDefaultsComeFromDefaultsJson() {
        Config defaults = Config.getInstance();
        assertEquals("en_GB", defaults.getString("language"));
        assertTrue(defaults.getInt("CountDown") > 0, "the countdown timer period is CountDown * 100 ms");
        // Checks that the default unfinishedWorkoutID is -1.
        assertEquals(-1, defaults.getInt("unfinishedWorkoutID"));
        assertTrue(defaults.getBoolean("VoiceEnable"));
        assertEquals(70.0, defaults.getDouble("WeightValue"), 0.0);
        // The empty cookie default is read directly through ConfigReader.getDefaults.
        assertEquals("", ConfigReader.getDefaults().getString("cookie"));
    }

    @Test
    void dateLocaleAndTranslationsComeFromLanguageJson() throws AppException {
        assertEquals("/", ConfigReader.getDateSeparator("gr_GR"));
        assertEquals(0, ConfigReader.getDateFormat("en_GB"));
        // A locale that is not in the table still yields a separator, ".", instead of throwing.
        assertEquals(".", ConfigReader.getDateSeparator("xx_XX"));
        // translations may be empty: the lookup fails and callers keep the English text
        assertThrows(AppException.class, () -> Config.translate("Start", "en_GB"));
    }
}
