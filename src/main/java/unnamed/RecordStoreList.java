/*
 * Stores a list of JSON objects as records spread over several RMS record stores named
 * storeName_0, storeName_1 and so on, each holding recordSize (256) records. A global index i
 * lives in store i / 256 as record ID i % 256 + 1. Only one store is open at a time, and opening
 * another closes the current one.
 */
package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;

public final class RecordStoreList {
	private RecordStore recordStore;
    private String name = null;
    private int recordSize = 256;
	private int storeCount = 1;
	/**
	 * Index of the store now open, or -1 when none is; openRecordStore reopens only when the
	 * requested index differs.
	 */
	private int currentIndice = -1;
	private static int openStores = 0;
	private Runnable storeFullAction = null;

	// costruttore
    public RecordStoreList(String storeName) {
		name = storeName;
		init();		
    }

    /**
     * A failed open closes the current store and rethrows, leaving nothing open; a successful one
     * raises storeCount to cover the index.
     */
    private void openRecordStore(int indice, boolean canCreate) throws RecordStoreException {
		if (currentIndice != indice) {
            try {
			    closeRecordStore();
				String storeName = name + "_" + indice;
				recordStore = RecordStore.openRecordStore(storeName, canCreate);
				openStores++;
				currentIndice = indice;
				storeCount = Math.max(storeCount, currentIndice + 1);
			} catch (RecordStoreException e) {
			    closeRecordStore();
				throw e;
			}			
        }
    }

    private void openStoreForRecord(int globalIndice, boolean canCreate) throws RecordStoreException {
		int indice = globalIndice / recordSize; // indice del RecordStore
		openRecordStore(indice, true);
    }	

    private void closeRecordStore() {
		if (recordStore != null) {
            try {
				recordStore.closeRecordStore();
				currentIndice = -1;
				openStores--;
				recordStore = null;
			} catch (Exception e) {
				e.printStackTrace();
			}			
        }
    }

    /**
     * Opens or creates store 0, then opens stores 1, 2 and onward without creating until one is
     * missing, so three existing stores give storeCount 3.
     */
    private boolean init() { 
        try {
			openRecordStore(0, true);
			try {
				for (int i = 1; ; i++) {
					openRecordStore(i, false);
				}
			} catch (RecordStoreException e) {
				// il primo RecordStore mancante termina la scansione
			}
			return true;
		} catch (RecordStoreException e) {
			e.printStackTrace(); 
			return false;
		}
	}
	
    public final void close() { 		
		try {
			closeRecordStore();
		} catch (Exception e) { // cattura tutte le eccezioni 
			e.printStackTrace();
		}
    }	

  	/**
  	 * For a store filled without deletions this is one past the last record: one store whose next
  	 * record ID is 4 gives 3. Returns -1 on failure.
  	 */
  	private int getLastIndice() {
        try {
			openRecordStore(storeCount - 1, false);
			int localIndice = recordStore.getNextRecordID() - 1;
			int globalIndice = (storeCount - 1) * recordSize + localIndice;
			return globalIndice;
        } catch (RecordStoreException e) {
			e.printStackTrace();
			return -1;
        }
    }	
	
    /**
     * Each store before the last counts 256; two stores with 10 records in the last give 266.
     */
    public final int size() {
        try {
			openRecordStore(storeCount - 1, false);
			return (storeCount - 1) * recordSize + recordStore.getNumRecords();
        } catch (RecordStoreException e) {
			e.printStackTrace();
			return 0;
        }
    }
  	
    public final JsonObject read(int indice) {
		int newRecordStoreIndice = indice / recordSize; // indice del RecordStore
		// Example: index 300 reads store 1, record ID 45.
		int newIndice = indice % recordSize; // indice del Record dentro il RecordStore
			
        try {
			openRecordStore(newRecordStoreIndice, false);
			JsonObject object = null;
			
			try {
				byte[] data = recordStore.getRecord(newIndice + 1);
				// Record RMS usano l'indice 1 come base
				object = new JsonObject(new String(data));
			} catch (RecordStoreException e) {
				e.printStackTrace(); 
			}
			return object;
        } catch (Exception e) { 
			e.printStackTrace(); 
			return null;
        }	
    }

    /**
     * An index below getLastIndice replaces its record in place. Otherwise the gap is padded with
     * "{}" records: with last 3 and indice 5, padding goes at 3 and 4 and the data at 5. A full
     * store runs storeFullAction, and every failure returns -1.
     */
    public final synchronized int write(int indice, JsonObject object) {
		byte data[] = object.toString().getBytes();


        try {
			int last = getLastIndice();
			if (last > indice) { // sostituisco il record
				int newIndice = indice % recordSize + 1; 
				openStoreForRecord(indice, true);
				recordStore.setRecord(newIndice, data, 0, data.length);
				return indice;
			}
			byte[] data2 = "{}".getBytes(); // array fittizio da inserire
			for (int i = last; i < indice; i++) { // aggiungo dei record fittizii
				openStoreForRecord(i, true);
		        recordStore.addRecord(data2, 0, data2.length);				
			}

			openStoreForRecord(indice, true);
	        recordStore.addRecord(data, 0, data.length);
			return indice;

        } catch (RecordStoreFullException e) {
			if (storeFullAction != null) {
				storeFullAction.run();
			}
			e.printStackTrace();
			return -1;
        } catch (RecordStoreException e) {
			e.printStackTrace();
			return -1;
        }
    }

    /**
     * Returns false at the first failed delete, leaving the later stores in place.
     */
    private boolean deleteAll() {
		close();
    	for (int i = 0; i < storeCount; i++) {
			String storeName = name + "_" + i;
	    	try {
	        	RecordStore.deleteRecordStore(storeName);
			} catch (Exception e) {
				return false;
			}
		}
        currentIndice = -1;
		return true;
    }	

	/**
	 * Store 0 is recreated and storeCount reset to 1; a failure in either step returns false.
	 */
	public final boolean clear() {
		if (!deleteAll()) {
			return false;
		}
        try {
			openRecordStore(0, true);
		} catch (RecordStoreException e) {
			e.printStackTrace();
			return false;
		}
		storeCount = 1;
		return true;
	}

	public final void setFullListener(Runnable action) {
		storeFullAction = action;
	}
		
}
