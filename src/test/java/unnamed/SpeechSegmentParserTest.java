/*
 * Checks SpeechSegmentParser against the phrase table in /config/voice.json. parseSegments splits
 * an announcement into a Vector of HeartRateRange entries, with zone 1 for pauses (commas) and
 * zone 0 for words. Text that is not in the table gives null.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;

import org.junit.jupiter.api.Test;

class SpeechSegmentParserTest {
    @Test
    void announcementMapsOntoThePhraseTableOfVoiceJson() {
        SpeechSegmentParser parser = new SpeechSegmentParser("/config/voice.json");
        Vector v = parser.parseSegments("crossed 3.5 kilometers, average heart rate 120 beats per minute, ");
        // Numbers are spoken word by word: 3.5 becomes three point five, and 120 becomes one
        // hundred twenty.
        String[] expected = { "crossed", "three", "point", "five", "kilometers", ",", "average heart rate",
                "one", "hundred", "twenty", "beats per minute", "," };
        assertNotNull(v);
        assertEquals(expected.length, v.size());
        for (int i = 0; i < expected.length; i++) {
            int zone = ((HeartRateRange) v.elementAt(i)).getZone();
            assertEquals(expected[i].equals(",") ? 1 : 0, zone, expected[i]);
        }
        assertNull(parser.parseSegments("xyzzy"));
    }

    @Test
    void aDecimalWithAZeroIsSpokenDigitByDigit() {
        SpeechSegmentParser parser = new SpeechSegmentParser("/config/voice.json");
        // The zero after the point is kept, so 1.05 is read as one point zero five.
        Vector v = parser.parseSegments("crossed 1.05 kilometers");
        String[] expected = { "crossed", "one", "point", "zero", "five", "kilometers" };
        assertNotNull(v);
        assertEquals(expected.length, v.size());
        for (int i = 0; i < expected.length; i++) {
            // Each word is parsed on its own and its getMinValue compared with the matching
            // segment, so both must come from the same table entry.
            HeartRateRange word = (HeartRateRange) parser.parseSegments(expected[i]).elementAt(0);
            assertEquals(word.getMinValue(), ((HeartRateRange) v.elementAt(i)).getMinValue(), expected[i]);
        }
    }
}
