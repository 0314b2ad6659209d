/*
 * Runnable that asks the body-metrics singleton to refresh its unit labels.
 */
package unnamed;

final class RefreshTaskOne implements Runnable {

	RefreshTaskOne(UnitSettingsPanel panel) {
	}

	public final void run() {
		BodyMetrics.getInstance().refreshUnitLabels();
	}
}
