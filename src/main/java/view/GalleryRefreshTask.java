/*
 * Reacts to a gallery tab change using the toolbar's current selection: the index goes to
 * WellcomeSettings under "GalleryIndex", the item's value picks the workout, and in landscape
 * without touch the item's text fills the test label. A new Timer then replaces the screen's
 * refresh timer and runs ProgressHideTask after 1000 ms.
 */
package view;

import java.util.Timer;

import unnamed.WellcomeSettings;

final class GalleryRefreshTask implements Runnable {

    //Stores the gallery index, selects the current tab's workout and shows its title for a second
     
    private final MainScreen screen;

    GalleryRefreshTask(MainScreen screen){
       
        this.screen = screen;
       
    }
    public final void run(){
        
        final MainScreen mainScreen = this.screen;
        WellcomeSettings .getInstance().setInt("GalleryIndex", mainScreen.getToolbar().getSelectedIndex());
        mainScreen.selectWorkout(MainScreen.getToolbarOf(mainScreen).getSelectedItem().getValue());
        
        if (this.screen.isLandscape() && !this.screen.isTouchUsable())
        {
            MainScreen.getTestLabel(mainScreen).setText(MainScreen.getToolbarOf(mainScreen).getSelectedItem().getText());
            MainScreen.getTestPanel(mainScreen).repaint();
            MainScreen.setRefreshTimer(mainScreen, new Timer());
            MainScreen.getRefreshTimer(mainScreen).schedule(new ProgressHideTask(this), 1000L);
        }
         
    }

   /**
    * Static accessor so the ProgressHideTask built with this task can reach the screen it updates.
    */
   static MainScreen getScreen(GalleryRefreshTask task) {
        return task.screen;
    }
    
    
    
}
