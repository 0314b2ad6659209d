/*
 * Closes the item focused in the profile form's current view, cast to Page, and does nothing when
 * no item is focused.
 */
package unnamed;

final class HidePageAction implements Runnable {
	private final SettingsManager screen;

	HidePageAction(SettingsManager screen) {
		this.screen = screen;
	}

	public final void run() {
		if (SettingsManager.getProfileForm(this.screen).getCanvas().getCurrentView()
				.getCurrentItem() != null) {
			((Page) SettingsManager.getProfileForm(this.screen).getCanvas().getCurrentView()
					.getCurrentItem()).close();
		}

	}
}
