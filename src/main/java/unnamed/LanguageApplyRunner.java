/*
 * Applies the settings screen's choices in order. It marks measurements edited, enables indicators
 * only when the unit choice is at index 0, and saves. It then stores the selected language key and
 * saves again. Finally it reloads settings, rebuilds the canvases when the language value is above
 * zero, and shows the main register canvas.
 */
package unnamed;

import view.base.SportyPal;

final class LanguageApplyRunner implements Runnable {
	private final SessionHolder owner;

	LanguageApplyRunner(SessionHolder owner) {
		this.owner = owner;
	}

	public final void run() {
		SettingsStore.getInstance().setMeasurementsEdited(true);
		if (SessionHolder.getOwner(this.owner).getUnitChoice().getSelectedIndex() == 0) {
			SettingsManager.getInstance().enableIndicators();
		} else {
			SettingsManager.getInstance().disableIndicators();
		}

		SettingsManager.getInstance().saveSettings();
		SettingsStore.getInstance().putString("language", SessionHolder.getOwner(this.owner).getLanguageChoice().getSelectedKey());
		SettingsStore.getInstance().save();
		SettingsManager.getInstance().loadSettings();
		if (SessionHolder.getOwner(this.owner).getLanguageChoice().getValue() > 0) {
			SportyPal.midlet.reconstructCanvasses();
		}

		SportyPal.midlet.switchDisplayable(SportyPal.midlet.mainRegisterCanvas);
	}
}
