package unnamed;

final class ShowControlsTask implements Runnable {

    private final MonthController screen;

    ShowControlsTask(MonthController screen) {
        this.screen = screen;
    }

    /**
     * Switches the month view into workout mode. The mode flag is set first because the button
     * updates below read it.
     */
    public final void run() {
        MonthController.getView(this.screen).setWorkoutMode(true);
        MonthController.getView(this.screen).getDayTitle().setActive(false);
        MonthController.getView(this.screen).getWorkoutTitle().setActive(true);
        MonthController.getView(this.screen).getDayToolbar().setActive(false);
        MonthController.getView(this.screen).getWorkoutToolbar().setActive(true);
        this.screen.clearPendingIndex();
        // Totals come from the workout data in this mode.
        this.screen.showWorkoutTotals(MonthController.getView(this.screen).getWorkoutData());
        this.screen.updateWorkoutButtons(MonthController.getView(this.screen).isWorkoutMode());
        this.screen.updateDayButtons(MonthController.getView(this.screen).isWorkoutMode());
        MonthController.getView(this.screen).repaint();
    }
}
