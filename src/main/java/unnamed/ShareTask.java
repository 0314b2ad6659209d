/*
 * When run, passes the settings screen's selected device-list index to the DeviceDiscovery
 * instance obtained for that screen.
 */
package unnamed;

final class ShareTask implements Runnable {
   private final SettingsScreen canvas;

   ShareTask(SettingsScreen canvas) {
      this.canvas = canvas;
   }

   public final void run() {
      DeviceDiscovery.getInstance(this.canvas).onDeviceSelected(this.canvas.deviceList.getSelectedIndex());
   }
}
