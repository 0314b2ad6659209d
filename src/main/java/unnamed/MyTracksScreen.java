/*
 * Builds the track list screen: a title header with a count label, a scrollable list whose action
 * is the controller's saveTask, and a footer with two round buttons. TrackListController supplies
 * every task, and onShow runs its refreshTask each time the screen appears. Soft keys run the same
 * exit and clear tasks as the footer buttons, after releasing the message dialog.
 */
package unnamed;

import com.syralio.componentsj2me.base.MainCanvas;
import view.base.SportyPal;

public final class MyTracksScreen extends MainCanvas {
	private ComponentGroup header;
	private TextLabel trackCountLabel;
	private ScrollableListView trackList;
	private ComponentGroup footer;
	private ValueBox backButton;
	private ValueBox syncButton;
	private int selectedIndex;

	public MyTracksScreen() {
		// Stays -1 until onResize records the list's selection.
		this.selectedIndex = -1;
		// Initialised first because the list and both buttons take their actions from
		// TrackListController.getInstance().
		TrackListController.init(this);
		showBase(SportyPal.midlet.backgroundGradient);
		this.header = new ComponentGroup(0.0D, 0.0D, 1.0D, 0.1D, 0);
		showBase(this.header);
		this.header.addChild(new ImageView("/imagesAll/background/title.png"));
		// The caption starts with a count of (0); other code can reach the label through
		// getTrackCountLabel.
		this.trackCountLabel = new TextLabel(new StringBuffer().append(SettingsStore.translate("My Tracks")).append(" (0)").toString());
		this.trackCountLabel.setFontSize(0);
		this.trackCountLabel.setFontStyle(1);
		this.header.addChild(this.trackCountLabel);
		// The vertical bands fill the screen: header 0 to 0.1, list 0.1 to 0.88 (0.1 + 0.78),
		// footer 0.88 to 1.0 (0.88 + 0.12).
		this.trackList = new ScrollableListView(0.0D, 0.1D, 1.0D, 0.78D, 1, 4);
		this.trackList.setPadding(0);
		this.trackList.setBorderStyle(0);
		this.trackList.setAction(TrackListController.getInstance().saveTask);
		showBase(this.trackList);
		this.footer = new ComponentGroup(0.0D, 0.88D, 1.0D, 0.12D, 0);
		this.footer.setBorderStyle(1);
		showBase(this.footer);
		// The left footer button runs exitTask, the same task as soft key -6.
		this.syncButton = new ValueBox(0.01D, 0.08D, 0.15D, 0.88D, 0, "/imagesAll/buttons/syncButton.png", "/imagesAll/buttons/focusCircle.png", false);
		this.syncButton.setScale(1.0D);
		this.syncButton.setBorderStyle(0);
		this.syncButton.setAction(TrackListController.getInstance().exitTask);
		this.syncButton.getIcon().setStyle(1);
		// The focus ring is drawn only on devices without pointer events.
		this.syncButton.setFocusShown(!hasPointerEvents());
		this.footer.addChild(this.syncButton);
		// The right footer button runs clearTask, the same task as soft key -7.
		this.backButton = new ValueBox(0.83D, 0.08D, 0.15D, 0.88D, 0, "/imagesAll/buttons/back_button_in_month_workouts.png", "/imagesAll/buttons/focusCircle.png", false);
		this.backButton.setScale(1.0D);
		this.backButton.setBorderStyle(0);
		this.backButton.setAction(TrackListController.getInstance().clearTask);
		this.backButton.getIcon().setStyle(1);
		this.backButton.setFocusShown(!hasPointerEvents());
		this.footer.addChild(this.backButton);
		setScreen(this.trackList);
	}

	public final void onShow() {
		TrackListController.getInstance().refreshTask.run();
	}

	/**
	 * Releases the message dialog and keeps the list's current selection for getSelectedIndex.
	 */
	public final void onResize() {
		MessageDialog.getInstance().release();
		this.selectedIndex = this.trackList.getSelectedIndex();
	}

	/**
	 * With action 2, only keys -7 and -6 do anything, and other keys are dropped rather than
	 * passed to super; every other action goes to the base class.
	 */
	public final void dispatchKey(int keyCode, int action) {
		if (action == 2) {
			if (keyCode == -7) {
				MessageDialog.getInstance().release();
				TrackListController.getInstance().clearTask.run();
			} else if (keyCode == -6) {
				MessageDialog.getInstance().release();
				TrackListController.getInstance().exitTask.run();
			}
		} else {
			super.dispatchKey(keyCode, action);
		}
	}

	public final TextLabel getTrackCountLabel() {
		return this.trackCountLabel;
	}

	public final ScrollableListView getTrackList() {
		return this.trackList;
	}

	public final int getSelectedIndex() {
		return this.selectedIndex;
	}
}
