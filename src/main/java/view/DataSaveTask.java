/*
 * Connects, through the owner's BluetoothScanner instance, the device currently selected in the
 * owner's deviceList.
 */
package view;

import unnamed.BluetoothScanner;

final class DataSaveTask implements Runnable {
   private final SettingsScreen owner;

   DataSaveTask(SettingsScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      BluetoothScanner.getInstance(this.owner).connectDevice(this.owner.deviceList.getSelectedIndex());
   }
}
