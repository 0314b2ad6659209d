/*
 * Shows the user info screen with a translated title header, a UserInfoPanel list and a footer
 * back button. It registers itself with ProfileSyncManager and ties that manager's tasks to its
 * lifecycle: onCancel for the back button and key -7, onSuccess on activation and onFailure on
 * deactivation.
 */
package view;

import javax.microedition.lcdui.Font;

import com.syralio.componentsj2me.base.FireHandler;
import com.syralio.componentsj2me.base.ScreenCanvas;

import unnamed.CompositeItem;
import unnamed.ProfileSyncManager;
import unnamed.ProgressWidget;
import unnamed.SettingsStore;
import unnamed.TextLabel;
import unnamed.UserInfoPanel;

public final class UserInfoCanvas extends ScreenCanvas {

   private UserInfoPanel infoList;
   private CompositeItem headerPanel;
   private CompositeItem footerPanel;
   private ProgressWidget backButton;

   public UserInfoCanvas() {
      // Registered as the manager's view before anything else in the constructor runs.
      ProfileSyncManager.setView(this);
      addLayerItem(SportyPal.midlet.backgroundGradient);
      headerPanel = new CompositeItem(0.0, 0.0, 1.0, 1.0, 0);
      addLayerItem(headerPanel);
      headerPanel.setScale(0.2).setAnchor(10);

      TextLabel titleLabel = new TextLabel(0.0, 0.0, 1.0, 1.0, SettingsStore.translate("User info"), 0);
      titleLabel.setFont(Font.getFont(64, 1, 16));
      titleLabel.setVerticalAlign(0);
      headerPanel.addChild(titleLabel);
      infoList = new UserInfoPanel();
      addLayerItem(infoList);
      // The back button takes key focus only where pointer drag does not work (the toolkit has no
      // drag/scroll switches for the lists).
      footerPanel = new CompositeItem(0.0, 0.88, 1.0, 0.12, 0);
      footerPanel.setNavigationMode(1);
      addLayerItem(footerPanel);
      backButton = new ProgressWidget(0.8, 0.08, 0.15, 0.88, 0,
            "/imagesAll/buttons/back_button_in_month_workouts.png", "/imagesAll/buttons/focusCircle.png", false);
      backButton.setScale(1.0);
      backButton.setNavigationMode(0);
      backButton.setOnClick(ProfileSyncManager.getInstance().onCancel);
      backButton.required().setLayoutType(1);
      backButton.setLocked(supportsPointerDrag());
      footerPanel.addChild(backButton);
      // When touch is usable or checkTouch is true, the footer is hidden and the list takes 0.9 of
      // the height, leaving the -7 handler below as the key route to onCancel.
      if (isTouchUsable() || checkTouch()) {
         footerPanel.setVisible(false);
         infoList.setFractionHeight(0.9);
      }

      // Initial key focus is the tab bar of the info list.
      setFocus(infoList.getTabs().getTabBar());
      // right soft key
      registerHandler(-7, new FireHandler(ProfileSyncManager.getInstance().onCancel));
   }

   /**
    * Each time the screen becomes active the manager's onSuccess task runs; onDeactivate pairs it
    * with onFailure.
    */
   public final void onActivate() {
      ProfileSyncManager.getInstance().onSuccess.run();
   }

   public final void onDeactivate() {
      ProfileSyncManager.getInstance().onFailure.run();
   }

   public final UserInfoPanel getInfoList() {
      return this.infoList;
   }
}
