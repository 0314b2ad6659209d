/*
 * A GeoPoint with an added IsCP flag that converts to and from JSON; fromRecords builds a Vector
 * of these records from a JSON array.
 */
package unnamed;

import java.util.Vector;

public final class CpRecord extends GeoPoint {
    private boolean isCp;

    public CpRecord() {
    }

    public CpRecord(JsonObject json) throws AppException {
        super.fromJson(json);
        isCp = json.getBoolean("IsCP");
    }

    public final JsonObject toRecord() throws AppException {
        JsonObject json;
        (json = toJson()).putBoolean("IsCP", isCp);
        return json;
    }


    /**
     * Returns an empty Vector for a null array.
     */
    public static Vector fromRecords(JsonArray json) {
        Vector cpList = new Vector();

        if (json == null) {
            return cpList;
        }
        for (int i = 0; i < json.size(); i++) {
            try {
                // An element that throws AppException is printed and skipped, so the result can be
                // shorter than the array, and the loop goes on with the next element.
                cpList.addElement(new CpRecord(json.getObject(i)));
            } catch (AppException e) {

                e.printStackTrace();
            }
        }
        return cpList;
    }
}
