/*
 * Switches the month view to right-list mode: sort flag off, right tab image and panel shown, left
 * ones hidden, pending index cleared, day totals shown, buttons updated and the view repainted.
 * ShowControlsTask performs the mirror switch.
 */
package unnamed;

final class ResetButtonsTask implements Runnable {

    private final MonthController screen;

    ResetButtonsTask(MonthController screen) {
        this.screen = screen;
    }

    public final void run() {
        // The flag is set first because both button updates below read it.
        MonthController.getView(this.screen).setSortEnabled(false);
        MonthController.getView(this.screen).getTabUpRightImage().setVisible(true);
        MonthController.getView(this.screen).getTabUpLeftImage().setVisible(false);
        MonthController.getView(this.screen).getRightListPanel().setVisible(true);
        MonthController.getView(this.screen).getLeftListPanel().setVisible(false);
        this.screen.clearPendingIndex();
        this.screen.showDayTotals(MonthController.getView(this.screen).getRefreshListener());
        this.screen.updateWorkoutButtons(MonthController.getView(this.screen).isSortEnabled());
        this.screen.updateDayButtons(MonthController.getView(this.screen).isSortEnabled());
        MonthController.getView(this.screen).repaint();
    }
}
