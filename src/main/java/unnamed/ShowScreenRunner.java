package unnamed;

/**
 * Runnable that runs the onValid task of the InputValidator instance.
 */
final class ShowScreenRunner implements Runnable {

	public final void run() {
		InputValidator.getInstance().onValid.run();
	}

	ShowScreenRunner(EmailPasswordForm form) {
	}
}
