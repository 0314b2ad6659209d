/*
 * Stores a byte array under a name in MIDP record stores, split into chunks of at most CHUNK_SIZE
 * bytes. The store "LS_"+name keeps the length as an int in record 1 and the first chunk in record
 * 2. Each later chunk is record 1 of a store "LS_"+name+"_"+n, with n counting from 1. saveBytes
 * writes this layout, readBytes rebuilds it into a buffer sized from record 1, and exists only
 * checks that the main store opens.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class RecordStoreStorage {

	/**
	 * Example: 100000 bytes go as 63997 into record 2 of LS_name and the other 36003 into record 1
	 * of LS_name_1.
	 */
	private static int CHUNK_SIZE = 63997;

	public static byte[] readBytes(String storageName) {
		RecordStore rs = null;
		try {
			storageName = "LS_".concat(storageName);
			try {
				rs = RecordStore.openRecordStore(storageName, false);
			} catch (Exception ex) {
				return null;
			}
			if (rs == null) {
				return null;
			}
			byte[] sizeRecord = rs.getRecord(1);
			DataInputStream dis = new DataInputStream(new ByteArrayInputStream(
					sizeRecord));
			int size = dis.readInt();
			byte[] buffer = new byte[size];

			int i = 0;
			int curIdx = 0;
			while (i < size) {
				// The first pass reads record 2 of the main store, and every continuation store
				// holds its chunk in record 1. Because i grows by CHUNK_SIZE, each chunk lands
				// right after the one before it.
				rs.getRecord(i == 0 ? 2 : 1, buffer, i);
				rs.closeRecordStore();
				i += CHUNK_SIZE;

				try {
					rs = RecordStore.openRecordStore(
							storageName + "_" + String.valueOf(++curIdx),
							false);
				} catch (RecordStoreException e) {
					// A continuation store that fails to open ends the read, and the buffer is
					// returned as filled so far.
					rs = null;
					break;
				}
			}

			if (rs != null) {
				rs.closeRecordStore();
			}
			return buffer;

		} catch (Exception ex) {
			ex.printStackTrace();
			if (rs != null) {
				try {
					rs.closeRecordStore();
				} catch (Exception e) {
				}
			}
		}

		return null;
	}

	public static void saveBytes(String storageName, byte[] data) {
		if (data == null) {
			return;
		}

		RecordStore rs = null;
		try {
			storageName = "LS_".concat(storageName);
			try {
				RecordStore.deleteRecordStore(storageName);
			} catch (Exception ex) {
			}
			// create the record store anew
			rs = RecordStore.openRecordStore(storageName, true);

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			dos.writeInt(data.length);
			byte[] sizeRecord = baos.toByteArray();
			rs.addRecord(sizeRecord, 0, sizeRecord.length);
			int i = 0;
			int curIdx = 0;
			while (i < data.length) {
				rs.addRecord(data, i, Math.min(CHUNK_SIZE, data.length - i));
				rs.closeRecordStore();
				rs = null;
				++curIdx;
				i += CHUNK_SIZE;
				// Deleting first means the recreated store is empty, so the chunk becomes record
				// 1, where readBytes looks for it.
				if (i < data.length) {
					try {
						RecordStore.deleteRecordStore(storageName + "_"
								+ String.valueOf(curIdx));
					} catch (Exception ex) {

					}
					rs = RecordStore.openRecordStore(storageName + "_"
							+ String.valueOf(curIdx), true);
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (rs != null) {
				try {
					rs.closeRecordStore();
				} catch (Exception e) {
				}
			}
		}
	}

	public static boolean exists(String storageName) {
		storageName = "LS_".concat(storageName);
		try {
			RecordStore rs = RecordStore.openRecordStore(storageName, false);
			rs.closeRecordStore();
			return true;
		} catch (Exception ex) {
		}

		return false;
	}

}
