/*
 * Holds the licence-code state for a licence screen as a process-wide singleton. initialize
 * creates the instance once and rebinds it to the given LicenseScreen2 on every call, and
 * getInstance returns it, or null before the first initialize. The constructor wires the five
 * Runnable fields to helper tasks that each receive this manager. validateCode checks the code
 * stored through setCode and marks the screen's licence field, and the static accessors expose
 * session, validity and code to those helpers.
 */
package unnamed;

public final class ActivationManager {
	
	private static ActivationManager instance = null;
	private LicenseScreen2 session;
	private boolean valid = false;
	private String code;
	public String statusText;
	public Runnable startAction;
	public Runnable stopAction;
	public Runnable pauseAction;
	public Runnable resumeAction;
	public Runnable finishAction;
	ApiClient pendingTask;
	ApiClient statusTask;
	ApiClient refreshTask;
	public ActivationManager() {
		// No reference to this RepaintTask3 is kept; only its construction with this manager
		// happens here.
		new RepaintTask3(this);
		startAction = new LicenseSubmitTask(this);
		stopAction = new WelcomeNavigationTask(this);
		pauseAction = new LoginRequestTask(this);
		resumeAction = new LogOffNavigationTask(this);
		finishAction = new LicenseFormatTask(this);
	}
	
	public static ActivationManager initialize(LicenseScreen2 session) {
		if(instance == null) {
			instance = new ActivationManager();
			instance.session = session;
		}
		// Runs on every call, so the most recent screen passed in replaces any earlier one.
		instance.session = session;
		return instance;
	}
	
	public static ActivationManager getInstance() {
		return instance;
	}

	// Licence codes are 16 characters long
	public final void validateCode() {
		// setCode must have stored a non-null code first. Empty gives mark 1, any length other
		// than 16 gives mark 3, and only exactly 16 characters gives mark 2 and valid true; e.g. a
		// 15-character code gives mark 3 and valid false.
		if(code.length() <= 0) {
			session.getLicenseField().setMark(1);
			valid = false;
		} else if(code.length() != 16) {
			session.getLicenseField().setMark(3);
			valid = false;
		} else {
			session.getLicenseField().setMark(2);
			valid = true;
		}
		
	}

	static LicenseScreen2 getSession(ActivationManager instance) {
		return instance.session;
	}

	static boolean isValid(ActivationManager instance) {
		return instance.valid;
	}

	static String getCode(ActivationManager instance) {
		return instance.code;
	}

	static String setCode(ActivationManager instance, String x) {
		return instance.code = x;
	}
}
