/*
 * Wraps one MIDP record store that holds one JSON object per record ID. The constructor opens or
 * creates the store by name. Every public method catches store errors, prints them and returns
 * null, -1 or false instead of throwing. Records are written as the JsonObject's text and read
 * back by parsing it, in the platform default encoding both ways.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class RecordStorage {
    private RecordStore store;
    private String storeName;
    private Runnable onFullListener = null;

    public RecordStorage(String storeName) {
        this.storeName = storeName;
        open();
    }

    /**
     * Opens with create-if-missing, authorization mode ANY and writable set, so other MIDlet
     * suites may also read and write the store; the constructor ignores the boolean result.
     */
    private boolean open() {
        try {
            store = RecordStore.openRecordStore(storeName, true, RecordStore.AUTHMODE_ANY, true);
            return true;
        } catch (RecordStoreException e) {
            e.printStackTrace();
            return false;
        }
    }

    public final int getNextRecordId() {
        try {
            return store.getNextRecordID();
        } catch (RecordStoreException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * No filter or comparator is given, so the record order is whatever the platform yields. Each
     * record passes through readRecord, so a record whose text fails to parse shows up as a null
     * element.
     */
    public final Vector getAllRecords() {
        Vector records = new Vector();
        RecordEnumeration re;
        try {
            re = store.enumerateRecords(null, null, false);
            while (re.hasNextElement()) {
                try {
                    records.addElement(readRecord(re.nextRecordId()));
                } catch (InvalidRecordIDException e1) {
                    e1.printStackTrace();
                }
            }
            re.destroy();
        } catch (RecordStoreNotOpenException e) {
            e.printStackTrace();
        }

        return records;
    }

    public final Vector getAllRecordIds() {
        Vector records = new Vector();
        RecordEnumeration re;
        try {
            re = store.enumerateRecords(null, null, false);
            while (re.hasNextElement()) {
                try {
                    records.addElement(new Integer(re.nextRecordId()));
                } catch (InvalidRecordIDException e1) {
                    e1.printStackTrace();
                }
            }
            re.destroy();
        } catch (RecordStoreNotOpenException e) {
            e.printStackTrace();
        }

        return records;
    }

    public final JsonObject readRecord(int recNum) {
        try {
            JsonObject ans = new JsonObject(new String(store.getRecord(recNum)));
            return ans;
        } catch (InvalidRecordIDException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The store hands out record IDs in sequence, so to write at a chosen ID the loop first
     * appends "{}" placeholder records until that ID exists. For example, with next ID 3 and
     * recordId 5 it adds records 3, 4 and 5, then overwrites 5. The method returns -1 on failure,
     * after running the listener when the store is full.
     */
    public final int writeRecord(int recordId, JsonObject data) {
        int id;
        byte[] rec = data.toString().getBytes();
        try {
            while (getNextRecordId() <= recordId) {
                store.addRecord("{}".getBytes(), 0, "{}".length());
            }
            id = recordId;

            store.setRecord(id, rec, 0, rec.length);
        } catch (RecordStoreFullException e) {
            if (onFullListener != null)
                onFullListener.run();
            e.printStackTrace();
            id = -1;
        } catch (RecordStoreException e) {
            e.printStackTrace();
            id = -1;
        }
        return id;
    }

    public final boolean deleteRecord(int index) {
        boolean result;
        try {
            store.deleteRecord(index);
            result = true;
        } catch (RecordStoreException e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    public final void setOnFullListener(Runnable listener) {
        onFullListener = listener;
    }
}
