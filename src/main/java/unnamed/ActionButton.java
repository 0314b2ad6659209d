/*
 * A button that runs its assigned Runnable when the fire key arrives with key action 2. It returns
 * false in every case, so it never reports a key as consumed.
 */
package unnamed;

public final class ActionButton extends PagedListCanvas {
	private Runnable action;

	public ActionButton() {
		this(0.0D, 0.0D, 1.0D, 1.0D, 1, 4);
	}

	public ActionButton(double x, double y, double width, double height, int layoutType, int style) {
		super(0.0D, 0.0D, 1.0D, 1.0D, layoutType, style);
		setLayoutType(layoutType);
	}

	public final boolean handleKey(int keyCode, int keyAction) {
		// -5 is the fire key
		if (keyCode == -5 && keyAction == 2) {
			// With no action set, the fire key is ignored.
			if (action != null) {
				action.run();
			}
		}

		return false;
	}

	public final void setAction(Runnable action) {
		this.action = action;
	}
}
