/*
 * Runnable that sets the dialog's first option's progress to that option's own current percent,
 * reading both through MessageDialog.getFirstOption.
 */
package unnamed;

final class FirstOptionRefreshTask implements Runnable {
	private final MessageDialog host;

	FirstOptionRefreshTask(MessageDialog computeMaxSpeedDialog) {
		this.host = computeMaxSpeedDialog;
	}

	public final void run() {
		MessageDialog.getFirstOption(this.host).setProgress(MessageDialog.getFirstOption(this.host).getPercent());
	}

}
