/*
 * Maps heart-rate monitor model indices to display names and device objects, and detects a model
 * index from a device name. The order of the indices 0 to 3 in MODEL_NAMES must stay in step with
 * the cases in createDevice and the values returned by detectModel.
 */
package unnamed;

public final class HrmDeviceFactory {
	private static String[] MODEL_NAMES = new String[] { "Polar", "Zephyr", "SmartHRM", "Dummy" };

	public static String getModelName(int modelindex) {
		// An index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
		return MODEL_NAMES[modelindex];
	}

	public static SyncConnection createDevice(String url, int modelindex) throws Exception {
		switch (modelindex) {
		case 0:
			return new SensorPacketReader(url);

		case 1:
			return new TrackDataLoader(url);
			
		case 2:
			return new HeartRateSensor(url);
			
		case 3:
			return new HeartRateSimulatorScreen();

		default:
			throw new Exception("Unknown device model");
		}
	}

	public static int getModelCount() {
		return MODEL_NAMES.length;
	}

	/**
	 * Returns -1 for null or unknown names. For example, "HXM12" gives 1 but "hxm12" gives -1,
	 * because only the smarthrm prefix is checked without regard to case.
	 */
	public static int detectModel(String deviceName) {
		if (deviceName == null) {
			return -1;
		}
		if (deviceName.equalsIgnoreCase("Polar iWL")) {
			return 0;
		}
		if (deviceName.startsWith("HXM")) {
			return 1;
		}
		if (deviceName.toLowerCase().startsWith("smarthrm")) {
			return 2;
		}
		if ("EMULNAME".equalsIgnoreCase(deviceName)) {
			return 3;
		}
		return -1;
	}
}
