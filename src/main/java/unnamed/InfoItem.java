/*
 * A widget pairing an optional icon and an optional text label, both tinted with one color, plus a
 * selection flag that the code here only stores and reports.
 */
package unnamed;

public final class InfoItem extends BaseWidget {
	private ImageView icon;
	private TextLabel textLabel;
	private boolean selected;

	public InfoItem(String iconPath, String text, int color) {
		// No icon is created for a null or empty path, so icon may stay null.
		if (iconPath != null && !iconPath.equals("")) {
			this.icon = new ImageView(iconPath);
			this.icon.setColor(color);
			this.addChild(this.icon);
		}

		if (text != null) {
			this.textLabel = new TextLabel(text);
			this.textLabel.setColor(color);
			this.addChild(this.textLabel);
		}

	}

	public final void select() {
		this.selected = true;
	}

	public final void deselect() {
		this.selected = false;
	}

	public final boolean isSelected() {
		return this.selected;
	}

	/**
	 * Ignores null text and a missing label, and returns this for chaining.
	 */
	public final InfoItem setText(String text) {
		if (this.textLabel != null && text != null) {
			this.textLabel.setText(text);
		}

		return this;
	}

	/**
	 * Returns an empty string when the item was built without text.
	 */
	public final String getText() {
		return this.textLabel != null ? this.textLabel.getText() : "";
	}

	public final TextLabel getTextLabel() {
		return this.textLabel;
	}
}
