/*
 * Copies the card's slider value into the card, then runs the card's change listener when one is
 * set.
 */
package unnamed;

final class ChainedCallbackTask implements Runnable {

	private final ValueCard card;
	
	ChainedCallbackTask(ValueCard card) {
		this.card = card;
	}

	public final void run() {
		card.setValue(card.getSlider().getValue());
		if(card.getChangeListener() != null) {
			card.getChangeListener().run();
		}
	}
}
