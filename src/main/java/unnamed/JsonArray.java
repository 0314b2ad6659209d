/*
 * Holds an ordered list of JSON values in a Vector and reads or writes it as JSON text. Parsing
 * shares JsonObject.Parser, so arrays and objects nested in each other are read by one cursor.
 * Element conversion and writing reuse JsonObject's static toLong, checkValid and write.
 */
package unnamed;

import java.util.Vector;

/**
 * A JSON array of values (same kinds as JsonObject holds) in a Vector. Getters throw
 * AppException for an index out of range or a value that does not convert.
 */
public class JsonArray {
    private final Vector list = new Vector();

    public JsonArray() {
    }

    public JsonArray(String json) throws AppException {
        this(new JsonObject.Parser(json));
    }

    /**
     * The parser must stand before '['. "[]" returns at once; otherwise back() re-reads the first
     * value's character, and "[1,]" fails with "Missing value" because value() finds ']' where a
     * value must be.
     */
    JsonArray(JsonObject.Parser p) throws AppException {
        if (p.next() != '[') {
            throw p.error("'[' expected");
        }
        if (p.next() == ']') {
            return;
        }
        p.back();
        while (true) {
            list.addElement(p.value());
            char c = p.next();
            if (c == ']') {
                return;
            }
            if (c != ',') {
                throw p.error("',' or ']' expected");
            }
        }
    }

    public int size() {
        return list.size();
    }

    public Object opt(int index) {
        // Any index out of range, negative ones included, gives null instead of throwing.
        return index < 0 || index >= list.size() ? null : list.elementAt(index);
    }

    public JsonObject getObject(int index) throws AppException {
        Object o = opt(index);
        if (o instanceof JsonObject) {
            return (JsonObject) o;
        }
        throw new AppException("JsonArray[" + index + "] is not a JsonObject");
    }

    public int getInt(int index) throws AppException {
        Object o = opt(index);
        if (o == null) {
            throw new AppException("JsonArray[" + index + "] not found");
        }
        // toLong truncates a Double, so 2.9 gives 2; a String such as "7" is parsed.
        return (int) JsonObject.toLong(o);
    }

    public JsonArray add(Object value) throws AppException {
        // NaN or infinite Doubles are rejected before they enter the list.
        JsonObject.checkValid(value);
        list.addElement(value);
        return this;
    }

    public JsonArray add(double value) throws AppException {
        return add(new Double(value));
    }

    /** A copy of the list; the values themselves are shared. */
    public JsonArray copy() {
        JsonArray a = new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            a.list.addElement(list.elementAt(i));
        }
        return a;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("[");
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            JsonObject.write(sb, list.elementAt(i));
        }
        return sb.append(']').toString();
    }
}
