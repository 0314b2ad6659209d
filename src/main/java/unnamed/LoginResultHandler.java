/*
 * Reports the result of the owner's loading dialog on the profile screen. On success it shows a
 * timed message (duration 3.0) with ProfileLoadTask as its follow-up; otherwise it shows an error
 * with the dialog's error text and no action.
 */
package unnamed;

final class LoginResultHandler implements Runnable {
	private final UserProfileController owner;

	LoginResultHandler(UserProfileController loginTask) {
		this.owner = loginTask;
	}

	public final void run() {
		if (owner.loadingDialog.isSuccess()) {
			MessageDialog.getInstance().showInfoTimed(UserProfileController.getProfileHolder(owner),
							SettingsStore.translate("Login successful"), 3.0D, new ProfileLoadTask(this));
		} else {
			MessageDialog.getInstance().showErrorAction(UserProfileController.getProfileHolder(owner), owner.loadingDialog.getErrorText(), null);
		}
	}

	static UserProfileController getOwner(LoginResultHandler handler) {
		return handler.owner;
	}
}
