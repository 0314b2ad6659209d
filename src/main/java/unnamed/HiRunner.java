/*
 * Runs the onInvalid action held by the shared InputValidator instance whenever this task runs.
 */
package unnamed;

final class HiRunner implements Runnable {
		 HiRunner(EmailPasswordForm emailPassForm) {
		}
		public final void run() {
			InputValidator.getInstance().onInvalid.run();
		}
	}
