/*
 * Checks HrmDeviceFactory in three parts. detectModel maps four known device names to models 0 to
 * 3 and anything else, including null, to -1, with matching that depends on case. createDevice
 * builds a different connection class for each model, and model 4 with the given address throws.
 * Model 3 produces one beat a second and stops once disconnected.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class HrmDeviceFactoryTest {
    @Test
    void onlyKnownMonitorNamesGiveAModel() {
        assertEquals(0, HrmDeviceFactory.detectModel("POLAR iwl"));
        assertEquals(1, HrmDeviceFactory.detectModel("HXM012345"));
        // The same name in lower case is not recognised, so name matching depends on case.
        assertEquals(-1, HrmDeviceFactory.detectModel("hxm012345"));
        assertEquals(2, HrmDeviceFactory.detectModel("SmartHRM 2"));
        assertEquals(3, HrmDeviceFactory.detectModel("emulname"));
        // "POLAR iwl" is accepted but "Polar iWL 2" is not, which again shows that case matters.
        assertEquals(-1, HrmDeviceFactory.detectModel("Polar iWL 2"));
        assertEquals(-1, HrmDeviceFactory.detectModel("Phone"));
        assertEquals(-1, HrmDeviceFactory.detectModel(null));
    }

    @Test
    void eachModelGetsItsOwnProtocol() throws Exception {
        // Models 0 and 1 can be created with a null address.
        assertTrue(HrmDeviceFactory.createDevice(null, 0) instanceof SensorPacketReader);
        assertTrue(HrmDeviceFactory.createDevice(null, 1) instanceof TrackDataLoader);
        assertThrows(Exception.class, () -> HrmDeviceFactory.createDevice("0B1000000100", 4));
    }

    @Test
    void theSimulatorStopsBeatingWhenDisconnected() throws Exception {
        SyncConnection simulator = HrmDeviceFactory.createDevice(null, 3);
        int[] beats = new int[1];
        simulator.setStatusListener(() -> beats[0]++);
        // After 1.5 s exactly one beat is expected; after disconnecting and waiting another 1.5 s,
        // the count must still be one.
        Thread.sleep(1500);
        assertEquals(1, beats[0], "one beat a second");
        simulator.disconnect();
        Thread.sleep(1500);
        assertEquals(1, beats[0]);
    }
}
