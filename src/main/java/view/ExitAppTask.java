/*
 * Runnable that ends the application by calling exitApp on the held SportyPal instance.
 */
package view;

final class ExitAppTask implements Runnable {
	private final SportyPal app;

	ExitAppTask(SportyPal app) {
		this.app = app;
	}

	public final void run() {
		app.exitApp();
	}
}
