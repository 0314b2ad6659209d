/*
 * Stores a byte array of any length across RMS record stores in chunks of at most chunkSize bytes.
 * The base store "LS_"+name holds the total length as a four-byte int in record 1 and the first
 * chunk in record 2. Each later chunk k sits alone in record 1 of store "LS_"+name+"_"+k.
 * saveBytes writes this layout and loadBytes reads it back in the same order, reopening the next
 * store after each chunk.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class RecordStoreBytes {

	public RecordStoreBytes() {
		super();
	}

	public static byte[] loadBytes(String recordName) {
		RecordStore record = null;
		try {
			final String prefix = "LS_";

			try {
				record = RecordStore.openRecordStore((new StringBuffer())
						.append(prefix).append(recordName).toString(), false);
			} catch (Exception e) {
				return null;
			}
			if (record == null)
				return null;

			// Read the total byte length
			byte[] metadata = record.getRecord(1);
			DataInputStream dis = new DataInputStream(new ByteArrayInputStream(
					metadata));

			// The buffer is sized from the stored length; if record 1 holds fewer than four bytes,
			// readInt throws and the outer catch returns null.
			byte[] buffer = new byte[dis.readInt()];

			// With a length of 150000, offsets 0, 63997 and 127994 read 63997 bytes from the base
			// store, 63997 from "_1" and 22006 from "_2"; the next offset, 191991, ends the loop.
			for (int recId = 1, offset = 0; offset < buffer.length; offset += chunkSize, recId++) {
				if (offset == 0) {
					// Skip metadata record id
					record.getRecord(2, buffer, offset);
				} else {
					record.getRecord(1, buffer, offset);
				}
				record.closeRecordStore();
				record = null;

				try {
					record = RecordStore.openRecordStore((new StringBuffer())
							.append(prefix).append(recordName).append("_")
							.append(String.valueOf(recId)).toString(), false);
				} catch (RecordStoreException e) {
					record = null;
					break;
				}
			}

			if (record != null) {
				record.closeRecordStore();
			}

			return buffer;
		} catch (Exception ex) {
			ex.printStackTrace();
			if (record != null) {
				try {
					record.closeRecordStore();
				} catch (Exception e) {
				}
			}
		}

		return null;
	}

	public static void saveBytes(String recordName, byte[] buffer) {
		if (buffer == null) {
			return;
		}

		RecordStore record = null;
		try {
			final String prefix = "LS_";
			// Delete the previous base record store
			try {
				// Failure is ignored because no earlier store may exist.
				RecordStore.deleteRecordStore((new StringBuffer())
						.append(prefix).append(recordName).toString());
			} catch (Exception e) {
			}

			// Write the total length record first
			record = RecordStore.openRecordStore(
					(new StringBuffer()).append(prefix).append(recordName)
							.toString(), true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			dos.writeInt(buffer.length);
			byte[] metadata = baos.toByteArray();
			record.addRecord(metadata, 0, metadata.length);

			// Write chunks records
			for (int offset = 0, recId = 0; offset < buffer.length; offset += chunkSize, recId++) {
				record.addRecord(buffer, offset,
						Math.min(chunkSize, buffer.length - offset));
				record.closeRecordStore();
				record = null;

				// A further store is opened only while bytes remain. It is deleted first so that
				// this chunk becomes its record 1.
				if (offset + chunkSize < buffer.length) {
					try {
						RecordStore.deleteRecordStore((new StringBuffer())
								.append(prefix).append(recordName).append("_")
								.append(String.valueOf(recId + 1)).toString());
					} catch (Exception e) {
					}
					record = RecordStore.openRecordStore((new StringBuffer())
							.append(prefix).append(recordName).append("_")
							.append(String.valueOf(recId + 1)).toString(), true);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (record != null) {
				try {
					record.closeRecordStore();
				} catch (Exception e) {
				}
			}
		}
	}

	private static int chunkSize = 63997;
	
}
