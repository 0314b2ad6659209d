/*
 * Acts only in landscape on a non-touch screen and otherwise does nothing; unlike
 * GalleryRefreshTask, it schedules no timer of its own.
 */
package view;

final class ResetTimerTask implements Runnable {
    
    //Cancels the refresh timer and shows the test panel with the current tab's title
    
    private final MainScreen screen;

    ResetTimerTask(MainScreen screen){
   
        this.screen = screen;
       
    }

   
    public final void run() {
        
        if (screen.isLandscape() && !screen.isTouchUsable()){
            
            // Cancelling discards the ProgressHideTask that GalleryRefreshTask may have queued on
            // this timer, so that task cannot run after the panel is shown here.
            if (MainScreen.getRefreshTimer(screen) != null)
            {
                MainScreen.getRefreshTimer(screen).cancel();
                MainScreen.setRefreshTimer(screen, null);
            }
            final MainScreen mainScreen = this.screen;
                    
            MainScreen.getTestPanel(mainScreen).setVisible(true);
            MainScreen.getTestLabel(mainScreen).setText(MainScreen.getToolbarOf(mainScreen).getSelectedItem().getText());
            this.screen.repaint();
         }

        
    }
}
