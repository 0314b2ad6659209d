/*
 * Runs whatever sync starter the owning TrackListScreen holds at the moment run is called.
 */
package unnamed;

final class DeferredRunner implements Runnable {
	private final TrackListScreen owner;

	DeferredRunner(TrackListScreen controller) {
		this.owner = controller;
	}

	public final void run() {
		TrackListScreen.getSyncStarter(owner).run();
	}
}
