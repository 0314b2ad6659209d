/*
 * Shows the loading screen and watches its progress bar. The constructor puts up a solid
 * background, a scaled background image, a framed progress bar and a hidden message line. It then
 * starts a timer that runs LoadTimerTask every 10 ms. The static accessors let that task read and
 * write this canvas's private fields from the same package. finishLoading is the setup the task
 * runs once, when the bar is full and before it switches to the first real screen.
 */
package view.base;

import com.syralio.componentsj2me.base.MainCanvas;

import java.util.Timer;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.ComponentGroup;
import unnamed.ImageCache2;
import unnamed.ImageView;
import unnamed.LicenceStore;
import unnamed.ProgressBar;
import unnamed.RoundedBackground;
import unnamed.SettingsManager;
import unnamed.SettingsStore;
import unnamed.TextLabel;
import unnamed.Workout;

public final class LoadCanvas extends MainCanvas {

//    declarations pentru timerTask
    private double progressValue;
    private TextLabel msgLabel;

    private ProgressBar progressBar;

    private ComponentGroup mainCont;
    private ImageView backgroundImg;

    /**
     * A Main Canvas Holding the progress Bar
     */
    public LoadCanvas() {
        // A plain filled background is shown first. The same showBase call runs again at the end
        // of the constructor with the finished container.
        showBase(new RoundedBackground(0.0, 0.0, 1.0, 1.0).setFillColor(0x1A3863));

        mainCont = new ComponentGroup(0.0, 0.0, 1.0, 1.0, 1);

        backgroundImg = new ImageView("/imagesAll/background/Default.png");
        // The image spans from -0.1 to 1.1 of its parent on each axis (offset -0.1 plus size 1.2),
        // so it overhangs every edge by a tenth.
        backgroundImg.setX(-0.1).setY(-0.1).setWidth(1.2).setHeight(1.2).setAnchor(0).setScale(1.4999999999999998);
        mainCont.addChild(backgroundImg);

        //Location of the progres bar-if for any reason it need to be changed.
        ComponentGroup progressHolderCont = new ComponentGroup(0.2, 0.38, 0.6, 0.02, 0);
        mainCont.addChild(progressHolderCont);

        // Has no bounds arguments and is added to the holder before the bar, so it acts as the
        // frame behind the bar.
        RoundedBackground basePawn = new RoundedBackground();
        basePawn.setBorderColor(0);
        progressHolderCont.addChild(basePawn);

        progressBar = new ProgressBar().setFillColor(0xABCDEF);
        progressBar.setAnchor(0);
        progressBar.getLabel().setFont(Font.getFont(64, 1, 8));
        progressBar.getLabel().setTextAnchor(0);
        progressHolderCont.addChild(progressBar);

            // Covers y 0.4 to 0.5, directly under the bar strip, which ends at 0.40.
            ComponentGroup msgContainer = new ComponentGroup(0.0, 0.4, 1.0, 0.1, 0);
        mainCont.addChild(msgContainer);

        msgLabel = new TextLabel(0.0, 0.0, 1.0, 1.0, SettingsStore
                .translate("First run, may take a while..."), 0);
        // Stays hidden until the timer task finds ImageCache2.isImagePreloaded true and makes it
        // visible.
        msgLabel.setVisible(false);
        msgContainer.addChild(msgLabel);


        Timer timer = new Timer();
        // Seeding this with the bar's current ratio means the first tick repaints only after
        // someone has changed the bar.
        progressValue = progressBar.getFillRatio();
        long timeValue = System.currentTimeMillis();
		// Runs after a 10 ms delay and then every 10 ms. The task gets the timer so it can cancel
		// itself, and the start time so it can enforce a minimum display time.
		timer.schedule(new LoadTimerTask(this, timeValue, timer), 10L, 10L);

        showBase(mainCont);
    }

    /**
     * Draws the components only while ImageCache2.isCacheEnabled returns false; otherwise painting
     * is skipped entirely.
     */
    public final void paint(Graphics g) {
        if (!ImageCache2.isCacheEnabled()) {
            super.paint(g);
        }
    }

    public final ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * Static accessors for LoadTimerTask, which cannot reach the private fields directly.
     */
    static double getProgressValue(LoadCanvas canvas) {
        return canvas.progressValue;
    }

    static ProgressBar progressBarOf(LoadCanvas canvas) {
        return canvas.progressBar;
    }

    static TextLabel getMessageLabel(LoadCanvas canvas) {
        return canvas.msgLabel;
    }

    /**
     * Stores the value and returns that same value.
     */
    static double setProgress(LoadCanvas canvas, double progressValue) {
        canvas.progressValue = progressValue;
        return progressValue;
    }

    // Runs once loading is complete, before leaving the loading screen
    static void finishLoading(LoadCanvas canvas) {
        // settingCanvas must already exist, which startApp guarantees because it builds the
        // screens before the bar can reach 1.0. Settings are applied before the licence store and
        // the workouts are loaded.
        SettingsManager.of(SportyPal.midlet.settingCanvas).apply();
        LicenceStore.init();
        Workout.reloadAll();
    }

}
