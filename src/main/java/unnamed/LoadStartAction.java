package unnamed;

/**
 * The Auto button next to the max heart rate: estimates it from the birth date in the form.
 */
final class LoadStartAction implements Runnable {
    private final UserProfileController owner;

    LoadStartAction(UserProfileController owner) {
        this.owner = owner;
    }

    public final void run() {
        UserInfoForm form = UserProfileController.getProfileHolder(owner).getForm();
        form.setMaxHeartRate(UserProfile.getInstance().estimateMaxHeartRate(form.getDay(), form.getMonth(), form.getYear()));
        form.repaint();
    }
}
