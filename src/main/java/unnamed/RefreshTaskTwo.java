/*
 * When run, tells the body-metrics singleton to refresh its unit labels.
 */
package unnamed;

final class RefreshTaskTwo implements Runnable {

	RefreshTaskTwo(UnitSettingsPanel panel) {
	}

	public final void run() {
		BodyMetrics.getInstance().refreshUnitLabels();
	}
}
