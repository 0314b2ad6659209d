/*
 * Draws an overlay made of two stacked images with a centred message on them, and shows the upper
 * image only while the overlay is active and its navigator has items. activate and deactivate only
 * flip that flag, which takes effect at the next paint. The Runnable it holds is only stored and
 * handed back through getAction.
 */
package view;

import javax.microedition.lcdui.Graphics;

import unnamed.CompositeItem;
import unnamed.LabelItem;
import unnamed.TextLabel;

public final class ActionOverlay extends CompositeItem {
	private LabelItem upperImage;
	private LabelItem lowerImage;
	private TextLabel messageLabel;
	private boolean active;
	private Runnable action;

	public ActionOverlay(MainScreen screen, String text, String upperText, String lowerText) {
		this.upperImage = new LabelItem(0, 0, 1, 1, upperText);
		// Inset by 0.12 on each side with size 0.76, so 0.12 + 0.76 + 0.12 = 1 and the lower image
		// sits centred inside the full-size upper one.
		this.lowerImage = new LabelItem(0.12, 0.12, 0.76, 0.76, lowerText);
		addChild(upperImage);
		addChild(lowerImage);

		this.messageLabel = new TextLabel(0, 0, 1, 1, text, Graphics.HCENTER);
		addChild(messageLabel);
	}

	public final void layoutAndPaint(Graphics g, int win_x, int win_y, int win_w, int win_h, boolean isFirededFirst) {
		// Checked again on every paint, so visibility follows the current flag and navigator state
		// before the children are laid out.
		if (active && this.getNavigator().hasItems()) {
			upperImage.setVisible(true);
		} else {
			upperImage.setVisible(false);
		}
		super.layoutAndPaint(g, win_x, win_y, win_w, win_h, isFirededFirst);
	}

	public final void activate() {
		this.active = true;
	}

	public final void deactivate() {
		this.active = false;
	}

	public final Runnable getAction() {
		return action;
	}

	public final void setAction(Runnable action) {
		this.action = action;
	}
}
