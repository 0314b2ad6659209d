/*
 * Reads the license field, drops every '-' (so "AB-12-CD" becomes "AB12CD"), stores the result as
 * the owner's code, then calls the owner's validateCode.
 */
package unnamed;

final class LicenseFormatTask implements Runnable {
    private final ActivationManager owner;

    LicenseFormatTask(ActivationManager manager) { this.owner = manager; }

    public final void run() {
        String licenseText = ActivationManager.getSession(owner).getLicenseField().getText();
        // Strip all dashes from the entered license
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < licenseText.length(); i++) {
            if (licenseText.charAt(i) != '-') {
                buffer.append(licenseText.charAt(i));
            }
        }
        ActivationManager.setCode(owner, buffer.toString());
        owner.validateCode();
    }
}
