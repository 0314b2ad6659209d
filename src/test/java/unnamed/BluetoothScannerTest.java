package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileWriter;

import org.junit.jupiter.api.Test;

import view.SettingsScreen;
import view.SportyPal;

/**
 * Pairing in Settings -> HR, from BluetoothScanner.startSearch (the login and module-5 gates before it
 * stay in force): the search lists the monitors it recognises by name, and picking one keeps its model,
 * address and shown name in the settings.
 */
class BluetoothScannerTest {
    @Test
    void searchListsTheMonitorAndPickingItStoresModelAddressAndName() throws Exception {
        // the emulated stack names its devices HXM..., a name the app takes for a Zephyr HxM
        File props = File.createTempFile("bluecove", ".properties");
        props.deleteOnExit();
        FileWriter w = new FileWriter(props);
        w.write("deviceNamePrefix=HXM\ndeviceInquiryDuration=1\ndeviceInquiryRandomDelay=false\n");
        w.close();
        System.setProperty("bluecove.emulator.properties", props.getPath());
        Emulator.startApp();
        BluetoothPeer peer = BluetoothPeer.start();
        try {
            SettingsScreen screen = SportyPal.midlet.settingCanvas;
            BluetoothScanner scanner = BluetoothScanner.getInstance(screen);
            scanner.startSearch();
            for (int i = 0; i < 300 && screen.deviceList.getItemCount() == 0; i++) {
                Thread.sleep(100);
            }
            assertEquals(1, screen.deviceList.getItemCount());
            assertEquals("Zephyr", ((BluetoothDeviceItem) screen.deviceList.getItemAt(0)).getNameLabel().getText());

            scanner.connectDevice(0);
            SettingsManager settings = SettingsManager.getInstance();
            assertTrue(settings.hasHrDevice());
            assertEquals(1, settings.getHrDeviceIndex());
            assertEquals(peer.getAddress(), settings.getHrDeviceName());
            assertEquals("Zephyr", screen.getHrLabel());
            assertTrue(settings.saveSettings());
            assertEquals(1, SettingsStore.getInstance().getInt("Protocol"));
            assertEquals(peer.getAddress(), SettingsStore.getInstance().getString("Address"));
            assertEquals("Zephyr", SettingsStore.getInstance().getString("Name"));

            // with a monitor paired, the HR row forgets it instead of searching again
            settings.resetSettingsIfEmpty();
            assertFalse(settings.hasHrDevice());
            assertEquals("", SettingsStore.getInstance().getString("Address"));
        } finally {
            peer.close();
        }
    }
}
