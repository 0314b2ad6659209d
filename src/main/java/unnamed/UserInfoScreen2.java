/*
 * Builds the user-info screen from a background, a header with a bold title from
 * SettingsStore.translate, an InfoPanel whose list view becomes the active screen, and a footer
 * holding a back button. The back button runs BodyMetrics' backAction. Showing the screen attaches
 * BodyMetrics' stats panel to the info panel, and a resize releases the message dialog and saves
 * settings.
 */
package unnamed;

import javax.microedition.lcdui.Font;

import com.syralio.componentsj2me.base.MainCanvas;

import view.base.SportyPal;

public final class UserInfoScreen2 extends MainCanvas {
  private InfoPanel listScreen;
  private ComponentGroup headerPanel;
  private ComponentGroup footerPanel;
  private ValueBox backButton;

  public UserInfoScreen2() {
    showBase(SportyPal.midlet.backgroundGradient);

    // Header panel with title
    headerPanel = new ComponentGroup(0.0, 0.0, 1.0, 1.0, 0);
    showBase(headerPanel);
    headerPanel.setSpacing(0.2).setBorderWidth(10);

    TextLabel titleLabel = new TextLabel(0.0, 0.0, 1.0, 1.0, SettingsStore.translate("User info"), 0);
    titleLabel.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE));
    titleLabel.setHorizontalAlign(0);
    headerPanel.addChild(titleLabel);

    // Info list panel
    listScreen = new InfoPanel(0);
    showBase(listScreen);
    // Touch on the info text and on the progress root is enabled only on devices with a pointer.
    listScreen.getInfoText().setTouchEnabled(this.hasPointer());
    listScreen.getProgressPanel().getProgressRoot().setEnabled(this.hasPointer());

    BodyMetrics.setParentScreen(this);

    // Footer panel with back button
    footerPanel = new ComponentGroup(0.0, 0.88, 1.0, 0.12, 0);
    footerPanel.setLayoutMode(1);
    showBase(footerPanel);

    backButton = new ValueBox(0.8, 0.08, 0.15, 0.88, 0, "/imagesAll/buttons/back_button_in_month_workouts.png", "/imagesAll/buttons/focusCircle.png", false);
    backButton.setIconScale(1.0);
    backButton.setTextAlign(0);
    backButton.setAction(BodyMetrics.getInstance().backAction);
    backButton.getBar().setAlignment(1);
    // The back button takes key focus only when there is no pointer, the inverse of the touch
    // settings above.
    backButton.setFocusable(!this.hasPointer());

    footerPanel.addChild(backButton);

    // Set list view as screen
    this.setScreen(listScreen.getBackground().getListView());
    // Key code -7 also runs the back action
    this.setKeyAction(-7, BodyMetrics.getInstance().backAction);
  }

  public final void onShow() {
    BodyMetrics.getInstance().attachStatsPanel(listScreen);
  }

  public final void onResize() {
    MessageDialog.getInstance().release();
    SettingsManager.getInstance().saveSettings();
  }

  public final InfoPanel getList() {
    return listScreen;
  }
}
