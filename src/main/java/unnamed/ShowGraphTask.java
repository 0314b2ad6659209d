/*
 * Opens the single-chart view for the chart picked on the bound workout chart screen: selection 0
 * shows the pace chart, 1 the altitude chart and 2 the heart-rate chart. The chart is handed to
 * showDetails before the display switch, and any other selection index leaves the display
 * unchanged.
 */
package unnamed;

import view.SportyPal;

final class ShowGraphTask implements Runnable {
    private final CommandHandler controller;

    ShowGraphTask(CommandHandler controller) {
        this.controller = controller;
    }

    public final void run() {
        view.WorkoutDetailsPanel graphSingleCanvas = SportyPal.midlet.graphSingleCanvas;

        if (CommandHandler.getDisplay(controller).getSelectedIndex() == 0) {
            graphSingleCanvas.showDetails(CommandHandler.getDisplay(controller).getPaceChart());
            SportyPal.midlet.switchDisplayable(graphSingleCanvas);
        } else if (CommandHandler.getDisplay(controller).getSelectedIndex() == 1) {
            graphSingleCanvas.showDetails(CommandHandler.getDisplay(controller).getAltitudeChart());
            SportyPal.midlet.switchDisplayable(graphSingleCanvas);
        } else if (CommandHandler.getDisplay(controller).getSelectedIndex() == 2) {
            graphSingleCanvas.showDetails(CommandHandler.getDisplay(controller).getHeartRateChart());
            SportyPal.midlet.switchDisplayable(graphSingleCanvas);
        }
    }
}
