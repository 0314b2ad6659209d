/*
 * Saves and loads byte arrays of any length in RMS, split into chunks of at most chunkSize bytes.
 * The base store "LS_"+name keeps the length as a four-byte int in record 1 and the first chunk in
 * record 2. Chunk k sits in record 1 of store "LS_"+name+"_"+k. loadBytes walks these stores in
 * order and returns null if a store holding a remaining chunk is absent; recordStoreExists only
 * checks that the base store opens.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class RecordStoreBytesUtil {

   public RecordStoreBytesUtil() {
      super();
   }
   
   public static byte[] loadBytes(String recordName) {
      RecordStore record = null;
      try {
         final String prefix = "LS_";
         
         try {
            record = RecordStore.openRecordStore((new StringBuffer()).append(prefix).append(
                  recordName).toString(), false);
         } catch (Exception e) {
            return null;
         }
         if(record == null) return null;
         
         // Read the total byte length
         byte[] metadata = record.getRecord(1);
         DataInputStream dis = new DataInputStream(new ByteArrayInputStream(metadata));
         
         // The stored length sizes the result; if record 1 is shorter than four bytes, readInt
         // throws and the outer catch returns null.
         byte[] buffer = new byte[dis.readInt()];
         
         // A length of 150000 reads 63997 bytes into offset 0 from record 2, 63997 into offset
         // 63997 from "_1" and 22006 into offset 127994 from "_2"; offset 191991 then ends the
         // loop.
         for(int recId = 1, offset = 0; offset < buffer.length; offset += chunkSize, recId++) {
            if(offset == 0) {
               // Skip metadata record id
               record.getRecord(2, buffer, offset);
            }
            else {
               record.getRecord(1, buffer, offset);
            }
            record.closeRecordStore();
            record = null;
            
            // The next store is opened after every chunk, including the last, so failing to open
            // it there is expected and only ends the loop.
            try {
               record = RecordStore.openRecordStore((new StringBuffer()).append(prefix).append(
                     recordName).append("_").append(String.valueOf(recId)).toString(), false);
            } catch (RecordStoreException e) {
               // A missing store is an error only while bytes remain past this chunk, and then
               // null is returned instead of a partly filled buffer.
               if((offset + chunkSize) < buffer.length) {
                  return null;
               }
               record = null;
               break;
            }
         }
         
         // A store opened after the last chunk is still open here and must be closed.
         if(record != null) {
            record.closeRecordStore();
         }
         
         return buffer;
      } catch (Exception ex) {
         ex.printStackTrace();
         if(record != null) {
            try {
               record.closeRecordStore();
            } catch (Exception e) {
               // ignore; the data is unreadable either way
            }
         }
      }
      
      return null;
   }
   
   public static void saveBytes(String recordName, byte[] buffer) {
      if(buffer == null) return;
      RecordStore record = null;
      
      try {
         final String prefix = "LS_";
         // Delete the previous base record store
         try {
            RecordStore.deleteRecordStore((new StringBuffer()).append(prefix).append(recordName)
                  .toString());
         } catch (Exception e) {
            // ignore; the records might not exist
         }
         
         // Write the total length record first
         record = RecordStore.openRecordStore((new StringBuffer()).append(prefix)
               .append(recordName).toString(), true);
         ByteArrayOutputStream baos = new ByteArrayOutputStream();
         DataOutputStream dos = new DataOutputStream(baos);
         dos.writeInt(buffer.length);
         byte[] metadata = baos.toByteArray();
         record.addRecord(metadata, 0, metadata.length);
         
         // Write chunks records
         for(int offset = 0, recId = 0; offset < buffer.length; offset += chunkSize, recId++) {
            // The last chunk takes the remainder. An empty buffer adds no chunk, which leaves the
            // base store with only its length record, closed in finally.
            record.addRecord(buffer, offset, Math.min(chunkSize, (buffer.length - offset)));
            record.closeRecordStore();
            record = null;
            
            if((offset + chunkSize) < buffer.length) {
               try {
                  RecordStore.deleteRecordStore((new StringBuffer()).append(prefix).append(
                        recordName).append("_").append(String.valueOf(recId + 1)).toString());
               } catch (Exception e) {
                  // ignore; the records might not exist
               }
               record = RecordStore.openRecordStore((new StringBuffer()).append(prefix).append(
                     recordName).append("_").append(String.valueOf(recId + 1)).toString(), true);
            }
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      } finally {
         if(record != null) {
            try {
               record.closeRecordStore();
            } catch (Exception e) {
               // ignore
            }
         }
      }
   }
   
   public static boolean recordStoreExists(String recordName) {
      final String prefix = "LS_";
      
      try {
         // With create set to false, opening throws when the store is absent; that case, like any
         // other failure, gives false.
         RecordStore record = RecordStore.openRecordStore((new StringBuffer()).append(prefix)
               .append(recordName).toString(), false);
         record.closeRecordStore();
         return true;
      } catch (Exception ex) {
         return false;
      }
   }
   
   private static int chunkSize = 63997;
}
