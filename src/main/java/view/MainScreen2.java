/*
 * Shows a pie chart driven by ZoneChartController. The constructor registers this screen with the
 * controller, lays a toolbar with one back button along the bottom 12% and puts the chart above
 * it. onActivate asks the controller to update the chart each time the screen appears. Both the
 * back button and key code -7 run the controller's refreshTask.
 */
package view;

import com.syralio.componentsj2me.base.ScreenCanvas;

import unnamed.CompositeItem;
import unnamed.LabelItem;
import unnamed.MessageDialog;
import unnamed.PieChart;
import unnamed.ProgressWidget;
import unnamed.Workout;
import unnamed.ZoneChartController;

public final class MainScreen2 extends ScreenCanvas{
    
    private CompositeItem toolbarPanel;
    private PieChart contentPanel;
    private ProgressWidget backButton;
    public Workout pendingAction;
    public MainScreen2()
    {
        // Runs before the getExistingInstance() lookups below and in the later callbacks.
        ZoneChartController.getInstance(this);
        this.addLayerItem(SportyPal.midlet.backgroundGradient);
        this.toolbarPanel = new CompositeItem(0.0, 0.88, 1.0, 0.12, 1);
        this.toolbarPanel.addChild(new LabelItem("/imagesAll/background/transparentToolbar.png"));
        this.toolbarPanel.setNavigationMode(1);
        this.addLayerItem(this.toolbarPanel);
        this.backButton = new ProgressWidget(0.80, 0.08, 0.15, 0.88, 1, "/imagesAll/buttons/back_button_in_month_workouts.png",
                "/imagesAll/buttons/focusCircle.png", false);
        this.backButton.setNavigationMode(0);
        this.backButton.setScale(1.0);
        this.backButton.setOnClick(ZoneChartController.getExistingInstance().refreshTask);
        this.backButton.setLocked(supportsPointerDrag());
        this.toolbarPanel.addChild(this.backButton);
        this.contentPanel = new PieChart(0.0, 0.0, 1.0, 0.87, 1);
        this.addLayerItem(this.contentPanel);
        // When checkTouch() is true, the toolbar is hidden and the chart grows from 0.87 to 0.97
        // of the height.
        if (checkTouch()) {
            this.toolbarPanel.setVisible(false);
            contentPanel.setFractionHeight(0.97);
        }
    }
    public final void onActivate(){ 
        ZoneChartController.getExistingInstance().updateChart();
    }
    public final void dispatchKey(int pinputCode, int pinputType) {
        
        // Code -7 with input type 2 is consumed here unless a message dialog is attached; in that
        // case it goes to the base class, like every other key.
        if (pinputType == 2 && pinputCode == -7 && !MessageDialog.getInstance().isAttached()) {
           
             ZoneChartController.getExistingInstance().refreshTask.run();
        } else 
        {
           super.dispatchKey(pinputCode, pinputType);
        }
    }
    public final PieChart getContentPanel() {
        return this.contentPanel;
    }
    
}
