/*
 * Presents one list of JSON records spread over RMS record stores named name_0, name_1 and so on,
 * with logical ids mapped 256 to a store. Id n lives in store n / 256 as RMS record (n % 256) + 1,
 * so id 300 is record 45 of name_1. Only one store is open at a time: openStore closes the current
 * one before opening another, and storeCount grows to the highest index opened plus one. The
 * constructor probes existing stores to set storeCount, and put pads gaps with "{}" records so ids
 * stay contiguous.
 */
package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class PagedRecordStore {

    private String name;
    private RecordStore store;
    private int recordsPerStore = 256;
    private int storeCount = 1;
    private int currentStore = -1;
    /**
     * Shared by all instances: counts stores opened and not yet closed.
     */
    private static int openStores = 0;

    public PagedRecordStore(String name) {
        super();
        this.name = name;
        this.discoverStoreCount();
    }

    /**
     * Returns at once if that store is already open; after a failed open no store is left open and
     * the exception is passed on.
     */
    private void openStore(int index, boolean create) throws RecordStoreException {
        if (this.currentStore == index) {
            return;
        }
        try {
            this.closeStore();
            this.store = RecordStore.openRecordStore(name + "_" + index, create);
            PagedRecordStore.openStores++;
            this.currentStore = index;
            this.storeCount = Math.max(this.storeCount, this.currentStore + 1);
        } catch (RecordStoreException rex) {
            this.closeStore();
            throw rex;
        }
    }

    private void openStoreForRecord(int recordId, boolean create) throws RecordStoreException {
        int index = recordId / recordsPerStore;
        this.openStore(index, true);
    }

    private void closeStore() {
        try {
            if (this.store != null) {
                this.store.closeRecordStore();
                this.currentStore = -1;
                PagedRecordStore.openStores--;
                this.store = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens name_0, creating it, then opens name_1, name_2 and so on without creating until one is
     * missing; each success raises storeCount, so three existing stores give 3, and the final
     * failed open leaves no store open. Returns false only if name_0 cannot be opened.
     */
    private boolean discoverStoreCount() {
        try {
            this.openStore(0, true);
            try {
                // Probe the following stores until one is missing
                for (int i = 1;; i++) {
                    this.openStore(i, false);
                }
            } catch (RecordStoreException recex) {
            }
            return true;
        } catch (RecordStoreException rex) {
            rex.printStackTrace();
            return false;
        }
    }

    public void close() {
        try {
            this.closeStore();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private int getLastRecordId() {
        try {
            this.openStore(this.storeCount - 1, false);
            // getNextRecordID() - 1 is the highest RMS id used in the last store; with storeCount
            // 2 and next id 11 this gives 256 + 10 = 266, the first logical id not yet written,
            // and 0 for an empty name_0.
            return (this.storeCount - 1) * recordsPerStore + (this.store.getNextRecordID() - 1);
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public int size() {
        try {
            this.openStore(this.storeCount - 1, false);
            // Counts every earlier store as full at 256 records, plus the records in the last one;
            // returns 0 on error.
            int lastStoreRecordCount = this.store.getNumRecords();
            return (this.storeCount - 1) * this.recordsPerStore + lastStoreRecordCount;
        } catch (RecordStoreException rex) {
            rex.printStackTrace();
        }
        return 0;
    }

    public JsonObject get(int id) {
        int storeIndex = id / recordsPerStore;
        int itemIndex = id % recordsPerStore;

        try {
            this.openStore(storeIndex, false);
            // E.g. id 5 reads record 6 of name_0; any failure, including a missing store or
            // unparsable text, gives null. Bytes are decoded with the default charset, the same
            // one put uses to encode them.
            JsonObject output = new JsonObject(new String(this.store.getRecord(itemIndex + 1)));
            return output;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * With N the next free id from getLastRecordId, an id below N overwrites that record;
     * otherwise "{}" placeholders fill N to id-1 and the record is appended, e.g. N 3 and id 5 add
     * placeholders at 3 and 4, then the record at 5. Returns id, or -1 on any store failure.
     */
    public synchronized int put(int id, JsonObject newRecord) {
        byte[] buffer = (newRecord.toString()).getBytes();
        try {
            int lastStoreRecordId = this.getLastRecordId();
            if (lastStoreRecordId < 0) {
                return -1;
            }
            if (lastStoreRecordId > id) {
                // Update
                this.openStoreForRecord(id, true);
                int index = id % this.recordsPerStore;
                this.store.setRecord(index + 1, buffer, 0, buffer.length);
            } else {
                // Insert/append
                byte[] base = "{}".getBytes();
                for (; lastStoreRecordId < id; lastStoreRecordId++) {
                    this.openStoreForRecord(lastStoreRecordId, true);
                    this.store.addRecord(base, 0, base.length);
                }
                this.openStoreForRecord(lastStoreRecordId, true);
                this.store.addRecord(buffer, 0, buffer.length);
            }
            return id;
        } catch (RecordStoreException rex) {
            rex.printStackTrace();
        }

        return -1;
    }

    private boolean deleteAllStores() {
        this.close();
        // Stops at the first store that cannot be deleted and returns false.
        for (int i = 0; i < this.storeCount; i++) {
            try {
                RecordStore.deleteRecordStore(name + "_" + i);
            } catch (Exception ex) {
                return false;
            }
        }
        this.currentStore = -1;
        return true;
    }

    public boolean clear() {
        this.deleteAllStores();
        try {
            this.openStore(0, true);
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
            return false;
        }
        // openStore keeps storeCount at its old maximum, so it is reset here to match the single
        // fresh store.
        this.storeCount = 1;
        return true;
    }
}
