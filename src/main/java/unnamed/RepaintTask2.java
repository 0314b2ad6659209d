/*
 * Timer task that hides the overlay on the BluetoothScanner screen reached through its
 * DeviceListUpdater, then repaints that screen so the change shows.
 */
package unnamed;

import java.util.TimerTask;

final class RepaintTask2 extends TimerTask
{
  private final DeviceListUpdater owner;

  RepaintTask2(DeviceListUpdater owner)
  {
    this.owner = owner;
  }

  public final void run() {
    BluetoothScanner.getScreen(DeviceListUpdater.getOwner(this.owner)).hideOverlay();
    BluetoothScanner.getScreen(DeviceListUpdater.getOwner(this.owner)).repaint();
  }
}
