package unnamed;

final class ResetButtonsTask implements Runnable {

    private final MonthController screen;

    ResetButtonsTask(MonthController screen) {
        this.screen = screen;
    }

    /**
     * Switches the month view back to day mode. The mode flag is set first because the button
     * updates below read it.
     */
    public final void run() {
        MonthController.getView(this.screen).setWorkoutMode(false);
        MonthController.getView(this.screen).getDayTitle().setActive(true);
        MonthController.getView(this.screen).getWorkoutTitle().setActive(false);
        MonthController.getView(this.screen).getDayToolbar().setActive(true);
        MonthController.getView(this.screen).getWorkoutToolbar().setActive(false);
        // The pending index is cleared before totals and buttons refresh.
        this.screen.clearPendingIndex();
        this.screen.showDayTotals(MonthController.getView(this.screen).getDayData());
        this.screen.updateWorkoutButtons(MonthController.getView(this.screen).isWorkoutMode());
        this.screen.updateDayButtons(MonthController.getView(this.screen).isWorkoutMode());
        MonthController.getView(this.screen).repaint();
    }
}
