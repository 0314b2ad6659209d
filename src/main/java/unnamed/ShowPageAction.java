/*
 * Opens the item focused in the profile form's current view, cast to Page.
 */
package unnamed;

final class ShowPageAction implements Runnable {
	private final SettingsManager screen;

	ShowPageAction(SettingsManager screen) {
		this.screen = screen;
	}

	public final void run() {
		((Page) SettingsManager.getProfileForm(this.screen).getCanvas().getCurrentView()
				.getCurrentItem()).open();
	}
}
