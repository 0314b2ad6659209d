/*
 * Timer task that hides the map canvas keypad when its scheduled delay runs out.
 */
package view;

final class HidePageOverlayTask extends java.util.TimerTask {
	private final MapCanvas owner;

	HidePageOverlayTask(MapCanvas owner) {
		this.owner = owner;
	}

	public final void run() {
		owner.setKeypadVisible(false);
	}
}
