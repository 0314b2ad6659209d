/*
 * Canvas showing a time-series chart above a bottom header bar that holds a back button, with the
 * chart replaced through setContent. Both the button and a released back key run the menu
 * controller's shared back action; the key path first releases the message dialog.
 */
package unnamed;

import view.base.SportyPal;

public final class MonthWorkoutsScreen extends com.syralio.componentsj2me.base.MainCanvas {
    private ValueBox backButton;
    private ComponentGroup headerBar;
    private TimeSeriesChart content = null;

    public MonthWorkoutsScreen() {
        showBase(SportyPal.midlet.backgroundGradient);
        // Header strip along the bottom 12% of the canvas, starting at y 0.88.
        headerBar = new ComponentGroup(0, 0.88, 1, 0.12, 1);
        showBase(headerBar);

        // Back button
        backButton = new ValueBox(0.8, 0.08, 0.15, 0.88, 1, "/imagesAll/buttons/back_button_in_month_workouts.png", "/imagesAll/buttons/focusCircle.png");
        backButton.setScale(1);
        backButton.setAction(MenuController.getInstance().backAction);

        // Disable the button when the canvas has no pointer input
        backButton.setDisabled(!hasPointer());
        headerBar.addChild(backButton);

        setScreen(backButton);
    }

    /**
     * Sets content to be displayed.
     */
    public final MonthWorkoutsScreen setContent(TimeSeriesChart content) {
        // The previous chart is removed before the new one is shown, so only one chart is ever
        // attached. content must not be null, because setLegendVisible is called on it directly.
        if(this.content != null) {
            hideBase(this.content);
        }
        this.content = content;
        this.content.setLegendVisible(false);
        showBase(content);

        repaint();

        return this;
    }

    public final void onShow() {
        repaint();
    }

    public final void dispatchKey(int code, int type) {
        // key released
        if(type == 2) {
            switch(code) {
                // back key
                case -7:
                    // Releases the shared message dialog first, then runs the same back action as
                    // the button.
                    MessageDialog.getInstance().release();
                    MenuController.getInstance().backAction.run();
                    break;
                default:
                break;
            }
        } else {
            // Only events other than releases reach the superclass; released keys other than -7
            // are consumed without effect.
            super.dispatchKey(code, type);
        }
    }

    public final TimeSeriesChart getContent() {
        return content;
    }
}
