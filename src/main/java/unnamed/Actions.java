/*
 * Lazily creates one shared holder of four Runnable actions, each built with it; getInstance
 * ignores its argument, and peekInstance returns null until getInstance runs.
 */
package unnamed;

public final class Actions {
	private static Actions instance;

	public Runnable resumeAction = new OpenMainRegisterTask(this);
	public Runnable pauseAction = new OpenProfileTask(this);
	public Runnable exitAction = new OpenLicenseTask(this);
	public Runnable backAction = new WelcomeTask(this);

	public static Actions getInstance(LoggedInMenuScreen parent) {
		if (instance == null) {
			instance = new Actions();
		}
		return instance;
	}

	public static Actions peekInstance() {
		return instance;
	}
}
