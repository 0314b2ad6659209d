/*
 * Switches the month view to left-list mode: sort flag on, left tab image and panel shown, right
 * ones hidden, pending index cleared, workout totals shown, buttons updated and the view
 * repainted. ResetButtonsTask performs the mirror switch.
 */
package unnamed;

final class ShowControlsTask implements Runnable {

    private final MonthController screen;

    ShowControlsTask(MonthController screen) {
        this.screen = screen;
    }

    public final void run() {
        // The flag is set first because both button updates below read it.
        MonthController.getView(this.screen).setSortEnabled(true);
        MonthController.getView(this.screen).getTabUpRightImage().setVisible(false);
        MonthController.getView(this.screen).getTabUpLeftImage().setVisible(true);
        MonthController.getView(this.screen).getRightListPanel().setVisible(false);
        MonthController.getView(this.screen).getLeftListPanel().setVisible(true);
        this.screen.clearPendingIndex();
        this.screen.showWorkoutTotals(MonthController.getView(this.screen).getListener());
        this.screen.updateWorkoutButtons(MonthController.getView(this.screen).isSortEnabled());
        this.screen.updateDayButtons(MonthController.getView(this.screen).isSortEnabled());
        MonthController.getView(this.screen).repaint();
    }
}
