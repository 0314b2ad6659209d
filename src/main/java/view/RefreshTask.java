/*
 * Acts only when the main screen is landscape and not touch-usable: it makes the test panel
 * visible, copies the selected toolbar item's text into the test label and repaints; otherwise it
 * returns without changes.
 */
package view;

final class RefreshTask implements Runnable {
    
    //Shows the test panel with the current tab's title
    
    private final MainScreen screen;

    RefreshTask(MainScreen screen) {
        this.screen = screen;
        
    }

    public final void run() {
        if (this.screen.isLandscape() && !this.screen.isTouchUsable()) {
            MainScreen.getTestPanel(this.screen).setVisible(true);
            final MainScreen mainScreen = this.screen;
            MainScreen.getTestLabel(mainScreen).setText(MainScreen.getToolbarOf(mainScreen).getSelectedItem().getText());
            this.screen.repaint();
            return;
        }

        
    }
}
