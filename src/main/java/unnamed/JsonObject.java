package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A JSON object: keys to values (String, Integer, Long, Double, Boolean, JsonObject, JsonArray
 * or NULL) in a Hashtable. getX(key) throws AppException when the key is missing or the value
 * does not convert; getX(key, default) returns the default instead. Also parses and writes JSON
 * text (JsonObject(String), toString()).
 */
public class JsonObject {
    /** The JSON null value. */
    public static final Object NULL = new Object() {
        // write() and toString() print NULL through this text, so it appears as the JSON literal
        // null.
        public String toString() {
            return "null";
        }
    };

    private final Hashtable map = new Hashtable();

    public JsonObject() {
    }

    public JsonObject(String json) throws AppException {
        this(new Parser(json));
    }

    /**
     * "{}" gives an empty object; otherwise back() re-reads the first key. Keys come from value(),
     * so the unquoted a in {a:1} is accepted, and a repeated key keeps its last value because
     * map.put overwrites.
     */
    JsonObject(Parser p) throws AppException {
        if (p.next() != '{') {
            throw p.error("'{' expected");
        }
        if (p.next() == '}') {
            return;
        }
        p.back();
        while (true) {
            String key = p.value().toString();
            if (p.next() != ':') {
                throw p.error("':' expected");
            }
            map.put(key, p.value());
            char c = p.next();
            if (c == '}') {
                return;
            }
            if (c != ',') {
                throw p.error("',' or '}' expected");
            }
        }
    }

    public Object get(String key) throws AppException {
        // A null key and a missing key both end in "not found". A JSON null is the NULL object, so
        // it is returned here and fails only in a converter: getInt turns it into "Not a number:
        // null".
        Object o = key == null ? null : map.get(key);
        if (o == null) {
            throw new AppException("JsonObject[" + key + "] not found");
        }
        return o;
    }

    public boolean has(String key) {
        return map.containsKey(key);
    }

    public Enumeration keys() {
        return map.keys();
    }

    public int size() {
        return map.size();
    }

    public Object remove(String key) {
        return map.remove(key);
    }

    public String getString(String key) throws AppException {
        // A JSON null comes back as the text "null" here, whereas getString(key, default) gives
        // the default for it.
        return get(key).toString();
    }

    public int getInt(String key) throws AppException {
        // The cast narrows toLong's result, so a Double 7.8 gives 7.
        return (int) toLong(get(key));
    }

    public long getLong(String key) throws AppException {
        return toLong(get(key));
    }

    public double getDouble(String key) throws AppException {
        return toDouble(get(key));
    }

    public boolean getBoolean(String key) throws AppException {
        return toBoolean(get(key));
    }

    public JsonObject getObject(String key) throws AppException {
        Object o = get(key);
        if (o instanceof JsonObject) {
            return (JsonObject) o;
        }
        throw new AppException("JsonObject[" + key + "] is not a JsonObject");
    }

    public JsonArray getArray(String key) throws AppException {
        Object o = get(key);
        if (o instanceof JsonArray) {
            return (JsonArray) o;
        }
        throw new AppException("JsonObject[" + key + "] is not a JsonArray");
    }

    public String getString(String key, String defaultValue) {
        Object o = map.get(key);
        // Unlike the other default getters, this one reads the map directly, so NULL and a missing
        // key both give the default.
        return o == null || o == NULL ? defaultValue : o.toString();
    }

    public int getInt(String key, int defaultValue) {
        try {
            // Any AppException, whether from a missing key, NULL or a value that does not convert,
            // turns into the default.
            return getInt(key);
        } catch (AppException e) {
            return defaultValue;
        }
    }

    public long getLong(String key, long defaultValue) {
        try {
            return getLong(key);
        } catch (AppException e) {
            return defaultValue;
        }
    }

    public double getDouble(String key, double defaultValue) {
        try {
            return getDouble(key);
        } catch (AppException e) {
            return defaultValue;
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            return getBoolean(key);
        } catch (AppException e) {
            return defaultValue;
        }
    }

    /** A null value removes the key. */
    public JsonObject put(String key, Object value) throws AppException {
        if (key == null) {
            throw new AppException("Null key.");
        }
        if (value == null) {
            map.remove(key);
        } else {
            // checkValid runs before the map changes, so a rejected value leaves the old one in
            // place.
            checkValid(value);
            map.put(key, value);
        }
        return this;
    }

    /**
     * Like put, but a key already present collects its values in a JsonArray (in order), so
     * repeated XML elements of one name all stay.
     */
    public JsonObject accumulate(String key, Object value) throws AppException {
        // The ternary keeps a null key away from Hashtable.get; put then throws "Null key.".
        Object old = key == null ? null : map.get(key);
        if (old == null) {
            return put(key, value);
        }
        if (!(old instanceof JsonArray)) {
            // The single earlier value becomes the first element: accumulate("a",1) then
            // accumulate("a",2) stores [1,2], and a third call appends to that same array.
            old = new JsonArray().add(old);
            map.put(key, old);
        }
        ((JsonArray) old).add(value);
        return this;
    }

    public JsonObject putString(String key, String value) throws AppException {
        return put(key, value);
    }

    public JsonObject putInt(String key, int value) throws AppException {
        return put(key, new Integer(value));
    }

    public JsonObject putLong(String key, long value) throws AppException {
        return put(key, new Long(value));
    }

    public JsonObject putDouble(String key, double value) throws AppException {
        return put(key, new Double(value));
    }

    public JsonObject putBoolean(String key, boolean value) throws AppException {
        return put(key, value ? Boolean.TRUE : Boolean.FALSE);
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("{");
        // Members come out in the Hashtable's enumeration order, which need not match the order
        // they were put or parsed in.
        for (Enumeration e = map.keys(); e.hasMoreElements();) {
            Object key = e.nextElement();
            // The buffer holds just "{" until the first member is written, so a length above 1
            // means a comma is needed.
            if (sb.length() > 1) {
                sb.append(',');
            }
            quote(sb, key.toString());
            sb.append(':');
            write(sb, map.get(key));
        }
        return sb.append('}').toString();
    }

    static void checkValid(Object o) throws AppException {
        // Only Doubles can be non-finite; JSON text has no way to write NaN or infinity.
        if (o instanceof Double && (((Double) o).isNaN() || ((Double) o).isInfinite())) {
            throw new AppException("JSON does not allow non-finite numbers.");
        }
    }

    static long toLong(Object o) throws AppException {
        if (o instanceof Integer) {
            return ((Integer) o).intValue();
        }
        if (o instanceof Long) {
            return ((Long) o).longValue();
        }
        if (o instanceof Double) {
            // Fractions are cut toward zero: 2.9 gives 2 and -2.9 gives -2.
            return (long) ((Double) o).doubleValue();
        }
        try {
            // Other values are parsed as text, so the String "1e3" gives 1000.
            return (long) Double.parseDouble(o.toString());
        } catch (NumberFormatException e) {
            throw new AppException("Not a number: " + o);
        }
    }

    static double toDouble(Object o) throws AppException {
        if (o instanceof Double) {
            return ((Double) o).doubleValue();
        }
        if (o instanceof Integer || o instanceof Long) {
            return toLong(o);
        }
        try {
            return Double.parseDouble(o.toString());
        } catch (NumberFormatException e) {
            throw new AppException("Not a number: " + o);
        }
    }

    static boolean toBoolean(Object o) throws AppException {
        if (o instanceof Boolean) {
            return ((Boolean) o).booleanValue();
        }
        // Apart from a Boolean, only the exact strings "true" and "false" are accepted; "TRUE" or
        // 1 throw.
        if (o.toString().equals("true")) {
            return true;
        }
        if (o.toString().equals("false")) {
            return false;
        }
        throw new AppException("Not a boolean: " + o);
    }

    static void write(StringBuffer sb, Object o) {
        if (o instanceof String) {
            quote(sb, (String) o);
        } else {
            // Numbers, Boolean and NULL print through their toString(), and nested objects and
            // arrays print through their own toString(), which calls back into write.
            sb.append(o);
        }
    }

    static void quote(StringBuffer sb, String s) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < ' ') {
                        String hex = Integer.toHexString(c);
                        sb.append("\\u").append("0000".substring(hex.length())).append(hex);
                    } else {
                        sb.append(c);
                    }
            }
        }
        sb.append('"');
    }

    /** Reads JSON text one value at a time. */
    static final class Parser {
        private final String text;
        /**
         * Index of the next character to read; each read moves it forward and back() moves it one
         * step back.
         */
        private int pos;

        Parser(String text) throws AppException {
            if (text == null) {
                throw new AppException("No JSON text.");
            }
            this.text = text;
        }

        AppException error(String message) {
            return new AppException(message + " at character " + pos);
        }

        /** The next character that is not white space, or 0 at the end. */
        char next() {
            while (pos < text.length()) {
                char c = text.charAt(pos++);
                if (c > ' ') {
                    return c;
                }
            }
            // At the end of the text pos still moves one step, so a following back() returns it to
            // the length and next() again gives 0.
            pos++;
            return 0;
        }

        void back() {
            pos--;
        }

        Object value() throws AppException {
            // A quote opens a string. Otherwise back() un-reads c, so the nested constructor sees
            // its own '{' or '[', or the token scan below starts at c.
            char c = next();
            if (c == '"' || c == '\'') {
                return string(c);
            }
            back();
            if (c == '{') {
                return new JsonObject(this);
            }
            if (c == '[') {
                return new JsonArray(this);
            }
            int start = pos;
            // A bare token runs up to the first of these delimiters, the first white space or the
            // end of the text.
            while (pos < text.length() && ",:]}/\\\"[{;=# \t\r\n".indexOf(text.charAt(pos)) < 0) {
                pos++;
            }
            String s = text.substring(start, pos).trim();
            // An empty token, as in "[1,]" or {"a":}, means a required value is absent.
            if (s.length() == 0) {
                throw error("Missing value");
            }
            if (s.equals("true")) {
                return Boolean.TRUE;
            }
            if (s.equals("false")) {
                return Boolean.FALSE;
            }
            if (s.equals("null")) {
                return NULL;
            }
            try {
                // A token without '.', 'e' or 'E' is read as a whole number: "42" gives an
                // Integer, "3000000000" does not fit an int and gives a Long, and "1.5" gives a
                // Double.
                if (s.indexOf('.') < 0 && s.indexOf('e') < 0 && s.indexOf('E') < 0) {
                    long l = Long.parseLong(s);
                    if (l == (int) l) {
                        return new Integer((int) l);
                    }
                    return new Long(l);
                }
                return Double.valueOf(s);
            } catch (NumberFormatException e) {
                // A token that is not a number, such as abc, is kept as a String.
                return s;
            }
        }

        /**
         * Reads up to the matching quote, with pos already past the opening one; a single-quoted
         * string ends only at a single quote.
         */
        private String string(char quote) throws AppException {
            StringBuffer sb = new StringBuffer();
            while (true) {
                if (pos >= text.length()) {
                    throw error("Unterminated string");
                }
                char c = text.charAt(pos++);
                if (c == quote) {
                    return sb.toString();
                }
                if (c == '\\') {
                    // A backslash at the very end gives 0, which the default case appends; the
                    // next loop turn then reports "Unterminated string".
                    c = pos < text.length() ? text.charAt(pos++) : 0;
                    switch (c) {
                        case 'b': sb.append('\b'); break;
                        case 't': sb.append('\t'); break;
                        case 'n': sb.append('\n'); break;
                        case 'f': sb.append('\f'); break;
                        case 'r': sb.append('\r'); break;
                        case 'u':
                            try {
                                // If fewer than four characters remain or they are not hex, the
                                // RuntimeException is reported as "Illegal escape".
                                sb.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
                            } catch (RuntimeException e) {
                                throw error("Illegal escape");
                            }
                            pos += 4;
                            break;
                        // Any other escaped character stands for itself, so \" \\ \/ and \' give
                        // the character after the backslash.
                        default: sb.append(c);
                    }
                } else {
                    sb.append(c);
                }
            }
        }
    }
}
