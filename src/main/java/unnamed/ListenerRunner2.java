/*
 * Runs the track controller's shared clear action and ignores the canvas argument.
 */
package unnamed;

final class ListenerRunner2 implements Runnable {
	ListenerRunner2(MapCanvas canvas) {

	}

	public final void run() {
		TrackController.getInstance().clearAction.run();
	}

}
