/*
 * Builds a tabbed screen with Auto and User tabs, a Track tab when showTrack is set, and a bottom
 * bar holding a back button. readOnly is passed to every tab and to the tab-change task, and it
 * also withholds the User tab's IdleCheckTask. The back button's click task and key -7 both run
 * WorkoutDetailsController's refreshTask.
 */
package view;

import com.syralio.componentsj2me.base.ScreenCanvas;

import unnamed.CompositeItem;
import unnamed.MessageDialog;
import unnamed.PagedListCanvas;
import unnamed.PromptPanel2;
import unnamed.ProgressWidget;
import unnamed.TabbedPanel;
import unnamed.WorkoutDetailsController;

public final class SourceSelectCanvas extends ScreenCanvas {

   private TabbedPanel sourceTabs;
   private PromptPanel2 autoTab;
   private PromptPanel2 userTab;
   private PromptPanel2 trackTab;

   private CompositeItem bottomBar;
   private ProgressWidget backButton;

   private int tabIndex = 0;

   public SourceSelectCanvas(boolean showTrack, boolean readOnly) {
      WorkoutDetailsController.getInstance();
      addLayerItem(SportyPal.midlet.backgroundGradient);
      bottomBar = new CompositeItem(0.0, 0.88, 1.0, 0.12, 0);
      addLayerItem(bottomBar);
      backButton = new ProgressWidget(0.8, 0.08, 0.15, 0.88, 1,
              "/imagesAll/buttons/back_button_in_month_workouts.png", "/imagesAll/buttons/focusCircle.png");
      backButton.setScale(1.0);
      backButton.setLocked(supportsPointerDrag());
      bottomBar.addChild(backButton);
      sourceTabs = new TabbedPanel(0.0, 0.01, 1.0, 0.82, 2)
              .setBackgroundImage("/imagesAll/background/infoBackground.png");
      addLayerItem(sourceTabs);
      sourceTabs.setChangeListener(new StopRequestTask(this, readOnly));
      autoTab = new PromptPanel2(1, null, readOnly);
      sourceTabs.addTab(autoTab, "Auto");
      userTab = new PromptPanel2(1, readOnly ? null : new IdleCheckTask(this), readOnly);
      sourceTabs.addTab(userTab, "User");
      if (showTrack) {
         trackTab = new PromptPanel2(1, null, readOnly);
         sourceTabs.addTab(trackTab, "Track");
      }

      setFocus(autoTab.getScrollArea());
      // On checkTouch devices the bottom bar is hidden and the tabs grow from 0.82 to 0.97 of the
      // height.
      if (checkTouch()) {
         bottomBar.setVisible(false);
         sourceTabs.setFractionHeight(0.97);
      }
   }

   public final PagedListCanvas getAutoSource() {
      return this.autoTab.getScrollArea();
   }

   public final PagedListCanvas getUserSource() {
      return this.userTab.getScrollArea();
   }

   /**
    * Null when the screen was built without the Track tab.
    */
   public final PagedListCanvas getTrackSource() {
      return this.trackTab != null ? this.trackTab.getScrollArea() : null;
   }

   /**
    * refreshTask is fetched again on each activation rather than once in the constructor.
    */
   public final void onActivate() {
      backButton.setOnClick(WorkoutDetailsController.getInstance().refreshTask);
   }

   public final void dispatchKey(int keyCode, int action) {
      // Every action 2 event stops here; only key -7 does anything, after releasing the message
      // dialog, and other keys with action 2 never reach super.
      if (action == 2) {
         if (keyCode == -7) {
            MessageDialog.getInstance().release();
            WorkoutDetailsController.getInstance().refreshTask.run();
            return;
         }
      } else {
         super.dispatchKey(keyCode, action);
      }
   }

   public final PromptPanel2 getAutoTab() {
      return autoTab;
   }

   public final PromptPanel2 getUserTab() {
      return userTab;
   }
}
