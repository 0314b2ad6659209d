/*
 * Checks JsonObject's parser and writer. One text covers escapes, an int, a long beyond int range,
 * a double, a boolean, a null and nested objects and arrays; it is parsed, written back with
 * toString and parsed again, and both copies must give the same values. A second test covers
 * missing keys, wrong types and defaults.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class JsonObjectTest {
    @Test
    void textParsesAndWritesBackToTheSameValues() throws AppException {
        JsonObject o = new JsonObject("{\"name\":\"Run \\\"A\\\"\\n\\u00e9\", \"id\": 7, \"big\": 1300000000000,"
                + " \"km\": 5.25, \"ok\": true, \"none\": null, \"track\": {\"route\": [{\"Lat\": 45.5}, 3]}}");
        JsonObject back = new JsonObject(o.toString());
        // Runs the body twice, first on o and then on back; after back the step yields null and
        // the loop ends.
        for (JsonObject j = o; j != null; j = (j == o ? back : null)) {
            assertEquals("Run \"A\"\n\u00e9", j.getString("name"));
            assertEquals(7, j.getInt("id"));
            assertEquals(1300000000000L, j.getLong("big"));
            assertEquals(5.25, j.getDouble("km"), 0.0);
            assertTrue(j.getBoolean("ok"));
            assertEquals(45.5, j.getObject("track").getArray("route").getObject(0).getDouble("Lat"), 0.0);
            assertEquals(3, j.getObject("track").getArray("route").getInt(1));
            // A key whose value is null gets the given default.
            assertEquals("fallback", j.getString("none", "fallback"));
        }
    }

    @Test
    void missingOrMistypedValuesThrowUnlessADefaultIsGiven() throws AppException {
        JsonObject o = new JsonObject("{\"a\": \"x\", \"n\": \"12\"}");
        assertThrows(AppException.class, () -> o.getInt("missing"));
        assertThrows(AppException.class, () -> o.getInt("a"));
        assertThrows(AppException.class, () -> o.getObject("a"));
        // A numeric string is converted by getInt, unlike the non-numeric "x".
        assertEquals(12, o.getInt("n"));
        assertEquals(4, o.getInt("missing", 4));
        assertFalse(o.getBoolean("a", false));
        assertThrows(AppException.class, () -> new JsonObject("{\"a\" 1}"));
        // NaN has no JSON form, so putDouble refuses it.
        assertThrows(AppException.class, () -> o.putDouble("nan", Double.NaN));
    }
}
