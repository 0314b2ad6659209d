/*
 * Keeps one shared scanner that runs the heart-rate device search and connection for the settings
 * screen. startSearch clears the old list, shows the search overlay and hands the work to a
 * PollingTask built from DeviceSearchTask and DeviceListUpdater. Those helpers reach the private
 * fields through the static accessors at the bottom. connectDevice reads the chosen entry from the
 * stored list and writes its model, address and brand into the heart-rate setting. connectSaved
 * opens a SyncConnection from the saved settings, and disconnect resets the state and pending id
 * and closes any open connection.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.bluetooth.RemoteDevice;

import view.SettingsScreen;

public final class BluetoothScanner {
	private Vector discoveredDevices;
	private Vector deviceList;
	public SyncConnection connection;
	private SettingsScreen screen;
	private Integer pendingDeviceId;
	private int state;
	private static BluetoothScanner instance;
	private boolean available;
	public Runnable refreshTask;

	private BluetoothScanner(SettingsScreen view) {
		state = 0;
		discoveredDevices = new Vector();
		refreshTask = new SelectionToggleTask(this);
		this.screen = view;
	}

	/**
	 * Creates the instance on the first call; every call rebinds it to the given screen, so later
	 * UI updates go to the latest screen.
	 */
	public static BluetoothScanner getInstance(SettingsScreen view) {
		if (instance == null) {
			instance = new BluetoothScanner(view);
		}

		instance.screen = view;
		return instance;
	}

	public final void startSearch() {
		// Clearing the list drops the entries of an earlier search until new results are stored
		// through setDeviceList.
		deviceList = null;
		screen.showOverlay(screen.searchOverlay);
		screen.searchingLabel.setText((new StringBuffer()).append(SettingsStore.translate("Searching")).append("...").toString());
		screen.repaint();
		new PollingTask(new DeviceSearchTask(this), new DeviceListUpdater(this));
	}

	// Maps the device's friendly name to a known monitor brand
	private static String getDeviceType(RemoteDevice device) {
		// A name that can't be read counts as empty. The name is upper-cased before matching, e.g.
		// "Polar iWL 12" gives Polar, "hxm 0042" gives Zephyr, and "abc" comes back as "ABC".
		if (device == null) {
			return "";
		} else {
			String alias;
			try {
				alias = device.getFriendlyName(true).toUpperCase();
			} catch (IOException e) {
				alias = "";
			}

			if (alias.indexOf("POLAR IWL") >= 0) {
				return "Polar";
			} else {
				return alias.indexOf("HXM") >= 0 ? "Zephyr" : alias;
			}
		}
	}

	public final void connectDevice(int index) {
		if (connection != null) {
			connection.disconnect();
			connection = null;
		}

		screen.hideOverlay();
		screen.repaint();
		// index must lie within the list stored by the last search.
		RemoteDevice device = (RemoteDevice) deviceList.elementAt(index);

		try {
			// A negative model means the name matches no supported device, so the setting is
			// cleared to "Not set"; a failed name read clears it the same way.
			int model = HrmDeviceFactory.detectModel(device.getFriendlyName(true));
			if (device != null && model >= 0) {
				screen.getHrSetting().getTitleLabel().setSelectedIndex4(model).setValue(device.getBluetoothAddress()).setDescription(getDeviceType(device));
			} else {
				screen.getHrSetting().getTitleLabel().setSelectedIndex4(-1).setValue("").setDescription("Not set");
			}
		} catch (IOException e) {
			screen.getHrSetting().getTitleLabel().setSelectedIndex4(-1).setValue("").setDescription("Not set");
		}
	}

	public final void connectSaved() {
		available = SettingsManager.getInstance().hasHrDevice();
		// Disconnecting first closes any earlier connection, even when no device is saved.
		disconnect();
		if (!available) {
			return;
		}
		int deviceType = SettingsManager.getInstance().getHrDeviceIndex();
		String deviceAddress = SettingsManager.getInstance().getHrDeviceName();

		// Exceptions are swallowed; if creation fails, connection stays null as disconnect left
		// it.
		try {
			connection = HrmDeviceFactory.createDevice(deviceAddress, deviceType);
			if (connection == null) {
				return;
			} else {
				connection.setStatusListener(new DiscoveryProgressUpdater(this));
				connection.setFinishCallback(new SummaryTextUpdater(this));
			}
		} catch (Exception e) {
		}
	}

	public final void disconnect() {
		state = 0;
		pendingDeviceId = null;
		if (connection != null) {
			connection.disconnect();
			connection = null;
		}

	}

	public final int getState() {
		return state;
	}

	/**
	 * Static accessors let the helper tasks built by this class read and set its private state.
	 */
	static Vector setDiscoveredDevices(BluetoothScanner scanner, Vector devices) {
		scanner.discoveredDevices = devices;
		return devices;
	}

	static Vector setDeviceList(BluetoothScanner scanner, Vector devices) {
		scanner.deviceList = devices;
		return devices;
	}

	static Vector getDiscoveredDevices(BluetoothScanner scanner) {
		return scanner.discoveredDevices;
	}

	static Vector getDeviceList(BluetoothScanner scanner) {
		return scanner.deviceList;
	}

	static SettingsScreen getScreen(BluetoothScanner scanner) {
		return scanner.screen;
	}

	static String getDeviceType(BluetoothScanner scanner, RemoteDevice device) {
		return getDeviceType(device);
	}

	static Integer setPendingDeviceId(BluetoothScanner scanner, Integer deviceId) {
		scanner.pendingDeviceId = deviceId;
		return deviceId;
	}

	static Integer getPendingDeviceId(BluetoothScanner scanner) {
		return scanner.pendingDeviceId;
	}

	static int setConnectionState(BluetoothScanner scanner, int state) {
		scanner.state = state;
		return state;
	}
}
