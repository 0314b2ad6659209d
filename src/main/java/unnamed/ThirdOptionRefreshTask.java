/*
 * Runnable that sets the dialog's third option's progress to that option's own current percent,
 * reading both through MessageDialog.getThirdOption.
 */
package unnamed;

final class ThirdOptionRefreshTask implements Runnable {
	private final MessageDialog host;

	ThirdOptionRefreshTask(MessageDialog computeMaxSpeedDialog) {
		this.host = computeMaxSpeedDialog;
	}

	public final void run() {
		MessageDialog.getThirdOption(this.host).setProgress(MessageDialog.getThirdOption(this.host).getPercent());
	}

}
