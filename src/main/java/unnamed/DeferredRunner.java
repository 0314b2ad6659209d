package unnamed;

final class DeferredRunner implements Runnable {
	private final SyncController owner;

	DeferredRunner(SyncController controller) {
		this.owner = controller;
	}

	/**
	 * The refresh action is looked up on each run, so a replaced action is used.
	 */
	public final void run() {
		SyncController.getOnRefresh(owner).run();
	}
}
