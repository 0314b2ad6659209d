/*
 * Runnable that sets the dialog's second option's progress to that option's own current percent,
 * reading both through MessageDialog.getSecondOption.
 */
package unnamed;

final class SecondOptionRefreshTask implements Runnable {
	private final MessageDialog host;

	SecondOptionRefreshTask(MessageDialog computeMaxSpeedDialog) {
		this.host = computeMaxSpeedDialog;
	}

	public final void run() {
		MessageDialog.getSecondOption(this.host).setProgress(MessageDialog.getSecondOption(this.host).getPercent());
	}

}
