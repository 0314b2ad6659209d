package unnamed;

final class RefreshTrackTask implements Runnable {

    private final MonthController screen;

    RefreshTrackTask(MonthController screen) {
        this.screen = screen;
    }

    /**
     * Any exception ends the refresh silently and skips the remaining steps.
     */
    public final void run() {
        try {
            this.screen.refreshAll(MonthController.getView(this.screen).getWorkoutData(), MonthController.getView(this.screen).getDayData());
            if (MonthController.getView(this.screen).getDayData() != null) {
                MonthController.getView(this.screen).getTotalLabel().setText(String.valueOf(MonthController.getView(this.screen).getDayData().getTotal())).repaint();
            }

            // State is restored before the old selection is reapplied.
            this.screen.restoreState();
            // Only a positive remembered index is reapplied, and only to a list holding more items
            // than that index, so no out-of-range selection is made.
            if (MonthController.getView(this.screen).lastSelectedIndex > 0) {
                if (MonthController.getView(this.screen).getWorkoutList().getItemCount() > MonthController.getView(this.screen).lastSelectedIndex) {
                    MonthController.getView(this.screen).getWorkoutList().setSelectedIndex(MonthController.getView(this.screen).lastSelectedIndex);
                }

                if (MonthController.getView(this.screen).getDayList().getItemCount() > MonthController.getView(this.screen).lastSelectedIndex) {
                    MonthController.getView(this.screen).getDayList().setSelectedIndex(MonthController.getView(this.screen).lastSelectedIndex);
                }
            }

            this.screen.updateWorkoutButtons(MonthController.getView(this.screen).isWorkoutMode());
            this.screen.updateDayButtons(MonthController.getView(this.screen).isWorkoutMode());
        } catch (Exception e) {
            // empty
        }
    }
}
