/*
 * Checks that RecordStoreStorage gives back exactly the bytes it saved, reports missing names as
 * absent, and lets an empty entry be overwritten. A last test checks that a cleared
 * RecordStoreList numbers its entries from zero again. All of it runs against the emulator's
 * record stores, which the BeforeAll step starts.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RecordStoreStorageTest {
    @BeforeAll
    static void emulator() throws Exception {
        Emulator.start();
    }

    @Test
    void bytesOverSeveralChunkStoresComeBackWhole() {
        // The test name says this size spans several chunk stores, so the save has to split the
        // data and the read has to join it again.
        byte[] data = new byte[130000];
        for (int i = 0; i < data.length; i++) {
            // The pattern changes along the array, so a chunk put back at the wrong offset would
            // not match. For example, i = 1000 gives 31001, which is 25 as a byte.
            data[i] = (byte) (i * 31 + i / 977);
        }
        RecordStoreStorage.saveBytes("big", data);
        assertTrue(RecordStoreStorage.exists("big"));
        assertArrayEquals(data, RecordStoreStorage.readBytes("big"));
    }

    @Test
    void missingStoreReadsAsNull() {
        assertFalse(RecordStoreStorage.exists("none"));
        assertNull(RecordStoreStorage.readBytes("none"));
    }

    @Test
    void emptyBytesCanBeReplaced() {
        // An empty save comes first, so the second save has to replace an entry that holds no
        // bytes at all.
        RecordStoreStorage.saveBytes("e", new byte[0]);
        RecordStoreStorage.saveBytes("e", new byte[] { 1, 2, 3 });
        assertArrayEquals(new byte[] { 1, 2, 3 }, RecordStoreStorage.readBytes("e"));
    }

    @Test
    void clearedListStartsAgainAtIndexZero() throws Exception {
        RecordStoreList list = new RecordStoreList("SCR");
        list.write(0, new JsonObject().putInt("a", 1));
        list.write(1, new JsonObject().putInt("a", 2));
        // After clear(), writing index 0 must leave a size of 1, not 3.
        assertTrue(list.clear());
        list.write(0, new JsonObject().putInt("a", 3));
        assertEquals(1, list.size());
        assertEquals(3, list.read(0).getInt("a"));
        list.close();
    }
}
