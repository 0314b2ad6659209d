/*
 * Opens the item focused in the profile form's current view as a Page, and does nothing when the
 * view has no current item.
 */
package unnamed;

final class ShowPageIfPresentAction implements Runnable {
	private final SettingsManager screen;

	ShowPageIfPresentAction(SettingsManager screen) {
		this.screen = screen;
	}

	public final void run() {
		if (SettingsManager.getProfileForm(this.screen).getCanvas().getCurrentView()
				.getCurrentItem() != null) {
			((Page) SettingsManager.getProfileForm(this.screen).getCanvas().getCurrentView()
					.getCurrentItem()).open();
		}
	}
}
