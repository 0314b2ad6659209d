/*
 * Rebuilds both month lists from the view's two listeners, shows the right-hand data's year on the
 * right tab, restores saved state, reselects the pending row and refreshes the buttons for the
 * current sort flag. Any exception stops the remaining steps silently.
 */
package unnamed;

final class RefreshTrackTask implements Runnable {

    private final MonthController screen;

    RefreshTrackTask(MonthController screen) {
        this.screen = screen;
    }

    public final void run() {
        try {
            this.screen.refreshAll(MonthController.getView(this.screen).getListener(), MonthController.getView(this.screen).getRefreshListener());
            if (MonthController.getView(this.screen).getRefreshListener() != null) {
                // The year label is set only when a refresh listener exists, since the year is
                // read from it.
                MonthController.getView(this.screen).getRightTabButton().gettextlabel().setText(String.valueOf(MonthController.getView(this.screen).getRefreshListener().getYear())).repaint();
            }

            this.screen.restoreState();
            // Only a positive pending index is reapplied, so 0 or a negative value leaves the
            // restored selection alone.
            if (MonthController.getView(this.screen).pendingLeftIndex > 0) {
                // Each list is bounds-checked on its own: with pendingLeftIndex 3, a list of 3
                // items is skipped while one of 4 selects row 3.
                if (MonthController.getView(this.screen).getLeftList().getItemCount() > MonthController.getView(this.screen).pendingLeftIndex) {
                    MonthController.getView(this.screen).getLeftList().selectAndRefresh(MonthController.getView(this.screen).pendingLeftIndex);
                }

                if (MonthController.getView(this.screen).getRightList().getItemCount() > MonthController.getView(this.screen).pendingLeftIndex) {
                    MonthController.getView(this.screen).getRightList().selectAndRefresh(MonthController.getView(this.screen).pendingLeftIndex);
                }
            }

            this.screen.updateWorkoutButtons(MonthController.getView(this.screen).isSortEnabled());
            this.screen.updateDayButtons(MonthController.getView(this.screen).isSortEnabled());
        } catch (Exception e) {
            // empty
        }
    }
}
