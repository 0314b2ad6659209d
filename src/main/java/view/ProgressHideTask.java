/*
 * Timer task that hides the owner screen's test panel, repaints, then cancels and clears that
 * screen's refresh timer when one is set.
 */
package view;

import java.util.TimerTask;

final class ProgressHideTask extends TimerTask {
    private final GalleryRefreshTask owner;

    ProgressHideTask(GalleryRefreshTask owner) {
        this.owner = owner;
    }

    public final void run() {
        MainScreen.getTestPanel(GalleryRefreshTask.getScreen(owner)).setVisible(false);
        GalleryRefreshTask.getScreen(owner).repaint();
        if (MainScreen.getRefreshTimer(GalleryRefreshTask.getScreen(owner)) != null) {
            MainScreen.getRefreshTimer(GalleryRefreshTask.getScreen(owner)).cancel();
            MainScreen.setRefreshTimer(GalleryRefreshTask.getScreen(owner), null);
        }
    }
}
