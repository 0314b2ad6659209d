/*
 * Checks how GoalData.parseXml maps XML onto JsonObjects. Each element becomes an object stored
 * under its full tag name, with any prefix kept. Attributes become strings under "-attr-" plus the
 * attribute name, and element text goes under "-text". Sibling elements that share a name are
 * collected, in document order, into an array. When the input is cut off partway, the parser keeps
 * what it had already built.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** GoalData.parseXml: the XML-to-JSON shape the weather screen reads. */
class GoalDataTest {
    @Test
    void smallDocumentBecomesNestedObjects() throws AppException {
        // The document includes a declaration and prefixed tags, the two elements that differ from
        // a plain document.
        JsonObject doc = GoalData.parseXml("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<rss version=\"2.0\">\n"
                + " <channel>\n"
                + "  <title>Weather</title>\n"
                + "  <yweather:location city=\"Skopje\" country=\"MK\"/>\n"
                + "  <item>\n"
                + "   <yweather:condition text=\"Sunny\" code=\"32\" temp=\"21\"/>\n"
                + "   <yweather:forecast day=\"Mon\" low=\"9\" high=\"22\"/>\n"
                + "   <yweather:forecast day=\"Tue\" low=\"11\" high=\"24\"/>\n"
                + "  </item>\n"
                + " </channel>\n"
                + "</rss>\n");
        JsonObject rss = doc.getObject("rss");
        // The attribute version is stored under the key "-attr-version".
        assertEquals("2.0", rss.getString("-attr-version"));
        JsonObject channel = rss.getObject("channel");
        // The text of title is stored inside title's own object, not directly on channel.
        assertEquals("Weather", channel.getObject("title").getString("-text"));
        // The key keeps the "yweather:" prefix exactly as written in the tag.
        assertEquals("Skopje", channel.getObject("yweather:location").getString("-attr-city"));
        JsonObject item = channel.getObject("item");
        assertEquals("32", item.getObject("yweather:condition").getString("-attr-code"));
        // repeated elements of one name are kept in order in an array
        JsonArray forecast = item.getArray("yweather:forecast");
        assertEquals(2, forecast.size());
        assertEquals("Mon", forecast.getObject(0).getString("-attr-day"));
        assertEquals("24", forecast.getObject(1).getString("-attr-high"));
    }

    @Test
    void brokenDocumentKeepsWhatWasParsedBeforeTheError() throws AppException {
        // The input stops in the middle of the city element, and parseXml still returns a result
        // instead of throwing.
        JsonObject doc = GoalData.parseXml("<ResultSet><Result><woeid>839722</woeid><city>Sko");
        // woeid was closed before the input broke off, so its text can be read.
        assertEquals("839722", doc.getObject("ResultSet").getObject("Result").getObject("woeid").getString("-text"));
    }
}
