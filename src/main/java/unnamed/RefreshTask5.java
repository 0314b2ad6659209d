/*
 * Runnable that sets the share form's map toggle to the on state it already reports.
 */
package unnamed;

final class RefreshTask5 implements Runnable {
    private final ShareSettingsForm form;

    RefreshTask5(ShareSettingsForm form) {
        this.form = form;
    }

    public final void run() {
        ShareSettingsForm.getMapToggle(form).setOn(ShareSettingsForm.getMapToggle(form).isOn());
    }
}
