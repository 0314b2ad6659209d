/*
 * Builds the startup splash: a filled backdrop, an oversized background image, a thin progress
 * bar, a hidden first-run status label and a version label read from the MIDlet-Version
 * application property. The constructor starts a java.util.Timer that runs a SplashProgressTask
 * every 100 ms and gives it this screen, the start time and the timer. The static helpers take the
 * screen as an argument, so other classes in the package can read and update its progress and run
 * the settings and workout setup.
 */
package view;

import com.syralio.componentsj2me.base.CMidlet;
import com.syralio.componentsj2me.base.ScreenCanvas;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.LabelItem;
import unnamed.ModuleLicence;
import unnamed.Notifier;
import unnamed.ProgressBar;
import unnamed.RoundedRectangle;
import unnamed.SettingsStore;
import unnamed.CompositeItem;
import unnamed.TextLabel;
import unnamed.Workout;
import unnamed.SettingsManager;
import unnamed.ImageCache2;

public final class LoadingScreen extends ScreenCanvas {
	private ProgressBar progressGauge;
	private CompositeItem container;
	private double progress;
	private LabelItem logoImage;
	public TextLabel statusLabel;

	public LoadingScreen() {
		this.addLayerItem(new RoundedRectangle(0d, 0d, 1d, 1d).setFillColor(0x1A3863));
		this.container = new CompositeItem(0d, 0d, 1d, 1d, 1);
		this.logoImage = new LabelItem("/imagesAll/background/Default.png");
		// Fractions of -0.1 and 1.2 make the image overhang each edge by a tenth of the container;
		// for example, on a 240-pixel-wide screen it spans from -24 to 264.
		this.logoImage.setFractionX(-0.1d).setFractionY(-0.1d).setFractionWidth(1.2d).setFractionHeight(1.2).setLayoutType(0).setScale(1.4999999999999998d);
		this.container.addChild(this.logoImage);
		CompositeItem container;

		this.container.addChild(container = new CompositeItem(0.2d, 0.38d, 0.6d, 0.02d, 0));
		RoundedRectangle bg;
		container.addChild(bg = new RoundedRectangle());
		bg.setStrokeColor(0x000000);
		this.progressGauge = new ProgressBar().setFillColor(0xABCDEF);
		this.progressGauge.setLayoutType(0);
		// 64 and 1 are the MIDP FACE_PROPORTIONAL and STYLE_BOLD constants.
		this.progressGauge.getLabel().setFont(Font.getFont(64, 1, Font.SIZE_SMALL));
		this.progressGauge.getLabel().setColor(0x000000);
		container.addChild(this.progressGauge);
		container = new CompositeItem(0, 0.4d, 1d, 0.1d, 0);
		this.container.addChild(container);

		this.statusLabel = new TextLabel(0, 0, 1d, 1d, SettingsStore.translate("First run, may take a while..."), 0);
		// Hidden at first; nothing in this class makes it visible, so showing it is left to code
		// using the public field.
		this.statusLabel.setVisible(false);
		container.addChild(this.statusLabel);

		final Timer timer = new Timer();
		// Seeds the cached progress from the gauge's starting value before the timer can first
		// fire.
		this.progress = this.progressGauge.getProgress();
		final long currentTimeMillis = System.currentTimeMillis();
		final TimerTask task = new SplashProgressTask(this, currentTimeMillis, timer);
		// The first run comes after 100 ms, then one every 100 ms.
		timer.schedule(task, 100L, 100L);
		this.addLayerItem(this.container);
		TextLabel label1;
		label1 = new TextLabel(0, 0.0, 1d, 0.25d, "", 1);
		label1.setHorizontalAlign(2);
		label1.setVerticalAlign(0);

		// If the property lookup throws, the exception is swallowed and the label keeps its empty
		// text.
		try {
			label1.setText(CMidlet.getCMidlet().getAppProperty(
					"MIDlet-Version"));
		} catch (Exception e) {
		}
		this.addLayerItem(label1);
	}


	@Override
	public void paint(final Graphics g) {
		// While the image cache is enabled this override draws nothing at all.
		if (!ImageCache2.isCacheEnabled()) {
			super.paint(g);
		}
	}

	public ProgressBar getProgressGauge() {
		return this.progressGauge;
	}

	static double getProgress(LoadingScreen screen) {
		return screen.progress;
	}

	static void setProgress(LoadingScreen screen, double progress) {
		screen.progress = progress;
	}

	// Loads the settings and sets up the shared singletons.
	static void initialize(LoadingScreen screen) {
		// The settings canvas is bound to SettingsManager before loadSettings, and workouts are
		// reloaded only after that returns; the two getInstance results below are discarded.
		SettingsManager.init(SportyPal.midlet.settingCanvas).loadSettings();
		Workout.reloadAll();
		ModuleLicence.getInstance();
		Notifier.getInstance();
	}
}
