/*
 * Shows /config/License.txt in a scrolling panel above Accept and Cancel buttons. Accept runs the
 * callback registry's refreshTask and Cancel runs its weatherTask. The keys -6 and -7 run the same
 * two tasks after releasing the message dialog. The constructor calls
 * CallbackRegistry.getInstance(this) before the buttons take their tasks from peekInstance().
 */
package unnamed;

import javax.microedition.lcdui.Font;

import com.syralio.componentsj2me.base.ScreenCanvas;

import view.SportyPal;

public final class LicenseScreen extends ScreenCanvas{
	private CompositeItem contentPanel;
	private WrappedTextLabel licenseText;
	private ScaleView scrollPane;
	private CompositeItem buttonPanel;
	private ProgressWidget acceptButton;
	private ProgressWidget cancelButton;

	public LicenseScreen() {
		CallbackRegistry.getInstance(this);
		addLayerItem(SportyPal.midlet.backgroundGradient);
		(contentPanel = new CompositeItem(0.01D, 0.01D, 0.98D, 0.8D, 1)).setNavigationMode(1);
		addLayerItem(contentPanel);
		scrollPane = new ScaleView(0.0D, 0.0D, 1.0D, 1.0D, 1, 0, true);
		scrollPane.setNavigationMode(0);
		scrollPane.setOrientation(0);
		scrollPane.setHighlightColor(16777215);
		ResourceLoader loader;
		// The license file is read once, here in the constructor, into a single wrapped label
		// inside the scroll pane.
		licenseText = new WrappedTextLabel(0.01D, 0.01D, 0.97D, 1, (loader = new ResourceLoader("/config/License.txt")).getText(), Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL), 16777215);
		scrollPane.addChild(licenseText);
		contentPanel.addChild(scrollPane);
		(buttonPanel = new CompositeItem(0.0D, 0.82D, 1.0D, 0.18D, 1)).setNavigationMode(1);
		addLayerItem(buttonPanel);
		(acceptButton = new ProgressWidget(0.05D, 0.0D, 0.45D, 1.0D, 1, "/imagesAll/buttons/planGoalButton.png", "/imagesAll/buttons/focus.png")).setText(SettingsStore.translate("Accept"));
		acceptButton.setActiveTextColor(16777215);
		acceptButton.setInactiveTextColor(16777215);
		acceptButton.gettextlabel().setFontSize(16);
		acceptButton.setNavigationMode(0);
		acceptButton.setOnClick(CallbackRegistry.peekInstance().refreshTask);
		// Both buttons take their lock state from supportsPointerDrag(), so they are always locked
		// or unlocked together.
		acceptButton.setLocked(supportsPointerDrag());
		buttonPanel.addChild(acceptButton);
		(cancelButton = new ProgressWidget(0.52D, 0.0D, 0.45D, 1.0D, 1, "/imagesAll/buttons/planGoalButton.png", "/imagesAll/buttons/focus.png")).setText(SettingsStore.translate("Cancel"));
		cancelButton.setActiveTextColor(16777215);
		cancelButton.setInactiveTextColor(16777215);
		cancelButton.gettextlabel().setFontSize(16);
		cancelButton.setNavigationMode(0);
		cancelButton.setOnClick(CallbackRegistry.peekInstance().weatherTask);
		cancelButton.setLocked(supportsPointerDrag());
		buttonPanel.addChild(cancelButton);
		// Initial focus is the scroll pane rather than either button.
		setFocus(scrollPane);
	}

	/**
	 * Only event type 2 with key code -7 or -6 is handled here; any other event, including other
	 * events for those keys, goes to ScreenCanvas. Example: keyCode -6 with event 2 releases the
	 * dialog and runs refreshTask, the task Accept is wired to.
	 */
	public final void dispatchKey(int keyCode, int event) {
		if(event == 2 && keyCode == -7) {
			MessageDialog.getInstance().release();
			CallbackRegistry.peekInstance().weatherTask.run();
		} else if(event == 2 && keyCode == -6) {
			MessageDialog.getInstance().release();
			CallbackRegistry.peekInstance().refreshTask.run();
		} else {
			super.dispatchKey(keyCode, event);
		}

	}
}
