/*
 * Holds one shared licence-entry state for a licence screen: the typed key, whether that key
 * passes a length check, and five Runnable handlers built around this instance. init creates the
 * instance on its first call and rebinds it to the given screen on every call. getInstance returns
 * null until init has run. updateStatus checks the key and writes a status mark into the screen's
 * licence input.
 */
package unnamed;

public final class LicenceManager {
    private static LicenceManager instance;
    private LicenseScreen2 context;
    private boolean licenceValid = false;
    private String licenceKey;
    public String statusText;

    public Runnable onActivate;
    public Runnable onCheckKey;
    public Runnable onSubmit;
    public Runnable onCancel;
    public Runnable onReset;
    ApiClient pendingCheck;
    ApiClient pendingTask;
    ApiClient pendingSave;

    public LicenceManager() {
        new LicenceAction(this);
        onActivate = new LicenseLoginTask(this);
        onCheckKey = new GoToWelcomeTask(this);
        onSubmit = new OpenAction(this);
        onCancel = new CancelAction(this);
        onReset = new ResetAction(this);
    }

    public static LicenceManager init(LicenseScreen2 licensescreen) {
        if(instance == null) {
            instance = new LicenceManager();
            instance.context = licensescreen;
        }
        instance.context = licensescreen;
        return instance;
    }

    public static LicenceManager getInstance() {
        return instance;
    }

    /**
     * The key counts as valid only when it is exactly 16 characters long. An empty key shows "*"
     * and any other length shows "x", and both set licenceValid to false. licenceKey must already
     * be set, because a null key throws here.
     */
    public final void updateStatus() {
        if(licenceKey.length() > 0) {
            if(licenceKey.length() != 16) {
                context.getLicenseInput().setText("x");
                licenceValid = false;
            } else {
                context.getLicenseInput().setText("\u221a");
                licenceValid = true;
            }
        } else {
            context.getLicenseInput().setText("*");
            licenceValid = false;
        }
    }

    /**
     * These static accessors let other classes in the package read and write the private state of
     * a given instance.
     */
    static LicenseScreen2 getContext(LicenceManager licencemanager) {
        return licencemanager.context;
    }

    static boolean isLicenceValid(LicenceManager licencemanager) {
        return licencemanager.licenceValid;
    }

    static String getLicenceKey(LicenceManager licencemanager) {
        return licencemanager.licenceKey;
    }

    static String setLicenceKey(LicenceManager licencemanager, String s) {
        return licencemanager.licenceKey = s;
    }

}
