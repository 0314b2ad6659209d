/*
 * Runnable that puts the given chart back to state 0 and then repaints it.
 */
package unnamed;

final class ChartResetTask implements Runnable {
	private final ValuesChart canvas;

	ChartResetTask(ValuesChart canvas) {
		this.canvas = canvas;
	}

	public final void run() {
		canvas.setState(0);
		canvas.repaint();
	}

}
