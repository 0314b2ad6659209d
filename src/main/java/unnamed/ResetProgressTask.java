/*
 * Runnable that resets the knob of the given card's slider when run.
 */
package unnamed;

final class ResetProgressTask implements Runnable {

	private final ValueCard card;
	
	ResetProgressTask(ValueCard card) {
		this.card = card;
	}

	public final void run() {
		card.getSlider().getKnob().reset();
	}
}
