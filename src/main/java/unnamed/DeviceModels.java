/*
 * Pairs each model index with a reader: 0 builds a SensorHeaderReader and 1 a ResponseReader, in
 * the same order as the MODELS names.
 */
package unnamed;

public final class DeviceModels {
	private static String[] MODELS = new String[]{"Polar", "Zephyr"};

	public static String getModelName(int index) {
		return MODELS[index];
	}

	public static PeriodicWorker createDevice(String address, int model)
			throws Exception {
		switch (model) {
			case 0:
				return new SensorHeaderReader(address);
			case 1:
				return new ResponseReader(address);
			default:
				throw new Exception("Unknown device model");
		}
	}

	public static int getModelCount() {
		return MODELS.length;
	}

	/**
	 * Returns -1 for null or unknown names; the Polar name must match fully, ignoring case, while
	 * the HXM test is a case-sensitive prefix.
	 */
	public static int detectModel(String name) {
		if (name != null) {
			if (name.equalsIgnoreCase("Polar iWL")) {
				return 0;
			}

			if (name.startsWith("HXM")) {
				return 1;
			}
		}

		return -1;
	}
}
