/*
 * Immutable holder of a label, an int value and a count, all set once in the constructor; the
 * count comes from the rowsVisible argument.
 */
package unnamed;

public final class TrackItem {
	private String label;
	private int value;

	private int count;

	public TrackItem(String label, int value, int rowsVisible) {
		this.label = label;
		this.value = value;
		count = rowsVisible;
	}

	public final String getLabel() {
		return label;
	}

	public final int getValue() {
		return value;
	}

	public final int getCount() {
		return count;
	}
}
