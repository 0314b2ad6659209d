/*
 * Finishes a login: marks the user logged in, copies profile data from the login reply into
 * UserProfile and SettingsStore, then returns to the welcome screen. The reply comes from the
 * owner's loading dialog, and the email comes from its profile form.
 */
package unnamed;

import view.SportyPal;

final class ProfileLoadTask implements Runnable
{
    private final LoginResultHandler profileSource;

    ProfileLoadTask(LoginResultHandler profileSource)
    {
        this.profileSource = profileSource;
    }

    public final void run()
    {
        try {
            MessageDialog.getInstance().release();
            SettingsStore.getInstance().setLogged(true);
            SettingsStore.getInstance().save();

            try {
                UserProfile.getInstance().setEmail(UserProfileController.getProfileHolder(LoginResultHandler.getOwner(profileSource)).getForm().getEmail());
                UserProfile.getInstance().setName((LoginResultHandler.getOwner(profileSource).loadingDialog.getResponse().getString("palName")));
                UserProfile.getInstance().setWeight(LoginResultHandler.getOwner(profileSource).loadingDialog.getResponse().getInt("weight"));
                UserProfile.getInstance().setHeight(LoginResultHandler.getOwner(profileSource).loadingDialog.getResponse().getInt("height"));
                SettingsStore.getInstance().setMetric((LoginResultHandler.getOwner(profileSource).loadingDialog.getResponse().getInt("unitSystem")));

                try {
                    String place = LoginResultHandler.getOwner(profileSource).loadingDialog.getResponse().getString("birthday");
                    // The birthday is read as year-month-day, so "1980-07-15" gives year 1980,
                    // month 7 and day 15. Any failure here skips only the birthday.
                    String[] parts = GoalData.splitString(place, "-");
                    double ii = Double.parseDouble(parts[0]);
                    double kk = Double.parseDouble(parts[1]);
                    double jj = Double.parseDouble(parts[2]);

                    UserProfile.getInstance().setDay(jj);
                    UserProfile.getInstance().setMonth(kk);
                    UserProfile.getInstance().setYear(ii);

                    UserProfile.getInstance().save();
                    SettingsStore.getInstance().save();
                } catch (Exception e) {
                }

                SettingsStore.getInstance().save();

            } catch (AppException e) {
            }
            // A missing reply field stops the copying at that field, but whatever was set before
            // it is still saved.
            UserProfile.getInstance().save();

        } catch (Exception e) {
	}

	// The dialog is released and the welcome screen shown even when a step above failed.
	MessageDialog.getInstance().release();
	SportyPal.midlet.switchDisplayable(SportyPal.midlet.wellcomScreen);
    }
}
