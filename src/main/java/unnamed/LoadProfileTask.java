/*
 * Marks the session as logged in, copies the account fields from the owner's API response into
 * UserProfile and SettingsStore, and then shows the welcome screen. The birthday parsing, the
 * profile fields and the whole run each sit in their own try block. A failure therefore skips only
 * the rest of its block, and the screen switch after the outer catch still runs.
 */
package unnamed;

import view.SportyPal;

final class LoadProfileTask implements Runnable {
    private final InputValidator owner;

    LoadProfileTask(InputValidator owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            // The dialog is released and the logged flag saved before any response field is read,
            // so both hold even when reading the response fails.
            MessageDialog.getInstance().release();
            SettingsStore.getInstance().setLogged(true);
            SettingsStore.getInstance().save();

            try {
                UserProfile.getInstance().setEmail(InputValidator.getForm(this.owner).getEmailPrompt().getText());
                UserProfile.getInstance().setName(this.owner.listener.getResponse().getString("palName"));
                UserProfile.getInstance().setWeight(this.owner.listener.getResponse().getInt("weight"));
                UserProfile.getInstance().setHeight((double)this.owner.listener.getResponse().getInt("height"));
                SettingsStore.getInstance().setMetric(this.owner.listener.getResponse().getInt("unitSystem"));

                try {
                    String birthday = this.owner.listener.getResponse().getString("birthday");
                    // birthday is sent as year-month-day
                    String[] parts = GoalData.splitString(birthday, "-");
                    // Fewer than three parts throws ArrayIndexOutOfBoundsException and a
                    // non-numeric part throws NumberFormatException; both are absorbed by the
                    // catch below, and the heart rates are still set.
                    double year = Double.parseDouble(parts[0]);
                    double month = Double.parseDouble(parts[1]);
                    double day = Double.parseDouble(parts[2]);
                    UserProfile.getInstance().setDay(day);
                    UserProfile.getInstance().setMonth(month);
                    UserProfile.getInstance().setYear(year);
                    UserProfile.getInstance().save();
                    SettingsStore.getInstance().save();
                } catch (Exception e) {
                }

                // Saved again here because the saves inside the birthday block are skipped when
                // parsing fails.
                UserProfile.getInstance().save();
                UserProfile.getInstance().setRestHeartRate(this.owner.listener.getResponse().getInt("hrRest"));
                UserProfile.getInstance().setMaxHeartRate(this.owner.listener.getResponse().getInt("hrMax"));
                UserProfile.getInstance().save();
                SettingsStore.getInstance().save();
            } catch (AppException e) {
            }
        } catch (Exception e) {
        }

        SportyPal.midlet.switchDisplayable(SportyPal.midlet.wellcomScreen);
    }
}
