/*
 * Shows one workout chart above a footer that holds a back button. Each call to showDetails
 * removes the previous ChartView and layers in a new one filled from a GraphScreen. On touch
 * screens the footer is hidden and the chart takes nearly the full height. Both the back button
 * and key code -7 run the command handler's refresh task.
 */
package view;

import unnamed.ChartView;
import unnamed.CommandHandler;
import unnamed.CompositeItem;
import unnamed.GraphScreen;
import unnamed.MessageDialog;
import unnamed.ProgressWidget;

public final class WorkoutDetailsPanel extends com.syralio.componentsj2me.base.ScreenCanvas {
    private ChartView contentPanel = null;

    private CompositeItem footer;
    private ProgressWidget backButton;

    public WorkoutDetailsPanel() {
        this.addLayerItem(SportyPal.midlet.backgroundGradient);

        footer = new CompositeItem(0.0, 0.88, 1.0, 0.12, 0);
        addLayerItem(footer);

        backButton = new ProgressWidget(0.80, 0.08, 0.15, 0.88, 1,
                "/imagesAll/buttons/back_button_in_month_workouts.png", "/imagesAll/buttons/focusCircle.png");
        backButton.setScale(1.0);
        backButton.setOnClick(CommandHandler.getInstance().refreshTask);
        backButton.setLocked(this.supportsPointerDrag());
        footer.addChild(backButton);

        if (this.checkTouch()) {
            footer.setVisible(false);
        }
    } 

    public final WorkoutDetailsPanel showDetails(GraphScreen details) {
        // Removing the old chart first means repeated calls leave only one ChartView in the
        // layers.
        if (contentPanel != null)
        	this.removeLayerItem(contentPanel);
        
        // With the footer hidden the chart gets 0.96 of the height; otherwise it gets 0.88.
        if (this.checkTouch())
            this.contentPanel = new ChartView(0.02, 0.02, 0.96, 0.96, 1);
        else this.contentPanel = new ChartView(0.02, 0.02, 0.96, 0.88, 1);

        contentPanel.setXFormatter(details.getPrimaryModel());
        contentPanel.setYFormatter(details.getSecondaryModel());
        contentPanel.setValues2(details.getDataSeries());
        contentPanel.buildYTicks(details.getDataValues());
        contentPanel.buildXTicks(details.getChartType());
        contentPanel.setLineColor(details.getChartMode());
        contentPanel.getTimeLabel().setVisible(true);
        contentPanel.getSpeedLabel().setVisible(true);
        contentPanel.getTimeLabel().setText(details.getXAxisLabel());
        contentPanel.getSpeedLabel().setText(details.getYAxisLabel());
        // The chart is frozen only after its data, ticks and labels are set, and is then added as
        // a layer and repainted.
        contentPanel.setFrozen(true);
        addLayerItem(contentPanel);
        repaint();

        return this;
    }

    public final void onActivate() {
        this.repaint();
    }

    public final void dispatchKey(int keyCode, int keyAction) {
        // Under key action 2, only key code -7 is acted on; other keys with that action are not
        // passed to the superclass.
        if (keyAction == 2) {
            if (keyCode == -7) {
                MessageDialog.getInstance().release();
                CommandHandler.getInstance().refreshTask.run();
            } 
        } else {
            super.dispatchKey(keyCode, keyAction);
        }
    }
    
}
