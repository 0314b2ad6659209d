/*
 * Draws a two-needle speedometer with a unit icon, a distance label, a time label, a pause panel
 * and a back button. Callers pass readings to updateStats, which sets the labels and calls
 * updateNeedle. updateNeedle picks the scale from the metricDistance setting, latches a wider
 * scale once speed passes the small one, tracks a decaying peak and sets both needle sweeps.
 * resetGauge clears speed, peak and latch, and paint re-lays out the panels by orientation on each
 * call.
 */
package view;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import com.syralio.componentsj2me.base.ScreenCanvas;

import unnamed.PieSlice;
import unnamed.CompositeItem;
import unnamed.LabelItem;
import unnamed.MathUtil;
import unnamed.ProgressWidget;
import unnamed.RouteViewUnits;
import unnamed.RoundedRectangle;
import unnamed.SettingsStore;
import unnamed.StatsPanel;
import unnamed.TextLabel;

public final class SpeedometerCanvas extends ScreenCanvas {
   private CompositeItem gaugePanel;
   private PieSlice rightNeedle;
   private PieSlice leftNeedle;
   private LabelItem kmSmallIcon;
   private LabelItem kmBigIcon;
   private LabelItem miSmallIcon;
   private LabelItem miBigIcon;
   /**
    * Set once speed passes the small scale; while set, the wide scale and big icon stay in use
    * until resetGauge clears it.
    */
   private boolean unitSwitched = false;
   private double currentSpeed = 0.0D;
   /**
    * Peak speed drawn by leftNeedle; it rises at once and decays only after several updates
    * without a rise.
    */
   private double maxSpeed = 0.0D;
   /**
    * Upper end of the needle range, set in updateNeedle to 30 or 70 with metricDistance == 1,
    * otherwise 18 or 40.
    */
   private double scaleMax = 30.0D;
   private TextLabel distanceLabel;
   /**
    * Count of updates since the peak last rose; decay starts once it is above 5.
    */
   private int stableCount = 0;
   
   private CompositeItem timerPanel;
   private TextLabel timeLabel;
   private StatsPanel pauseBackground;
   
   private CompositeItem toolbar;
   private ProgressWidget backButton;
   
   public SpeedometerCanvas() {
      this.addLayerItem(SportyPal.midlet.backgroundGradient);
      RoundedRectangle background = new RoundedRectangle();
      background.setFillColor(0);
      this.addLayerItem(background);
      this.gaugePanel = new CompositeItem(0.02D, 0.02D, 0.96D, 0.5D, 1);
      this.gaugePanel.setScale(0.8297872340425532D);
      this.gaugePanel.setAnchor(10);
      this.addLayerItem(this.gaugePanel);
      // Both needles share one rectangle; the peak needle starts at 0 degrees and the
      // current-speed needle at -180, and afterwards only their sweeps change.
      this.leftNeedle = new PieSlice(0.02D, 0.02D, 0.95D, 1.4D);
      this.leftNeedle.setSweep(0);
      this.leftNeedle.setFillColor(16711680);
      this.leftNeedle.setOutlineColor(16711680);
      this.leftNeedle.setStartAngle(0);
      // Initial sweeps use speed 0 and scaleMax 30; this needle gives mapRange the scale bounds in
      // the reverse order of the other.
      double position = MathUtil.mapRange(this.currentSpeed, this.scaleMax, 0.0D, 0.0D, 180.0D);
      this.leftNeedle.setSweep((int)position);
      this.gaugePanel.addChild(this.leftNeedle);
      this.rightNeedle = new PieSlice(0.02D, 0.02D, 0.95D, 1.4D);
      this.rightNeedle.setSweep(0);
      this.rightNeedle.setFillColor(16777215);
      this.rightNeedle.setOutlineColor(16777215);
      this.rightNeedle.setStartAngle(-180);
      position = MathUtil.mapRange(this.currentSpeed, 0.0D, this.scaleMax, 0.0D, -180.0D);
      this.rightNeedle.setSweep((int)position);
      this.gaugePanel.addChild(this.rightNeedle);
      // The four unit icons start hidden; updateNeedle shows exactly one of them on every call.
      this.kmSmallIcon = new LabelItem("/imagesAll/background/bikeKMsmall.png");
      this.gaugePanel.addChild(this.kmSmallIcon);
      this.kmSmallIcon.setVisible(false);
      this.kmBigIcon = new LabelItem("/imagesAll/background/bikeKMbig.png");
      this.gaugePanel.addChild(this.kmBigIcon);
      this.kmBigIcon.setVisible(false);
      this.miSmallIcon = new LabelItem("/imagesAll/background/bikeMIsmall.png");
      this.gaugePanel.addChild(this.miSmallIcon);
      this.miSmallIcon.setVisible(false);
      this.miBigIcon = new LabelItem("/imagesAll/background/bikeMIbig.png");
      this.gaugePanel.addChild(this.miBigIcon);
      this.miBigIcon.setVisible(false);
      this.distanceLabel = new TextLabel(0.31D, 0.78D, 0.4D, 0.15D, "0", Graphics.HCENTER);
      this.distanceLabel.setFont(Font.getFont(64, 1, 16));
      this.distanceLabel.setColor(16777215);
      this.gaugePanel.addChild(this.distanceLabel);
      this.timerPanel = new CompositeItem(0.05D, 0.59D, 0.9D, 0.3D, Graphics.HCENTER);
      this.timerPanel.setScale(0.5066666666666667D);
      this.addLayerItem(this.timerPanel);
      LabelItem timerBackground = new LabelItem("/imagesAll/background/bbg.png");
      this.timerPanel.addChild(timerBackground);
      this.timeLabel = new TextLabel(0.0D, 0.0D, 1.0D, 0.4D, "00:00:00", Graphics.HCENTER);
      this.timeLabel.setFont(Font.getFont(64, 1, 16));
      this.timeLabel.setColor(16777215);
      this.timeLabel.setHorizontalAlign(1);
      this.timerPanel.addChild(this.timeLabel);
      this.pauseBackground = new StatsPanel(0.0D, 0.4D, 1.0D, 0.6D, Graphics.HCENTER, 
              "/imagesAll/background/pauseBackground.png", "/imagesAll/buttons/focusHoleBig.png");
      this.timerPanel.addChild(this.pauseBackground);
      this.pauseBackground.setLeftIndex(0);
      this.pauseBackground.setRightIndex(5);
      this.toolbar = new CompositeItem(0.0D, 0.9D, 1.0D, 0.1D, 0);
      this.toolbar.setNavigationMode(1);
      this.addLayerItem(this.toolbar);
      LabelItem toolbarBg = new LabelItem("/imagesAll/background/transparentToolbar.png");
      this.toolbar.addChild(toolbarBg);
      this.backButton = new ProgressWidget(0.73D, 0.1D, 0.27D, 0.9D, Graphics.HCENTER, 
              "/imagesAll/buttons/back_button_in_month_workouts.png", "/imagesAll/buttons/focusCircle.png", false);
      this.backButton.setNavigationMode(0).setScale(1.0D);
      this.backButton.setNavigationMode(1);
      this.backButton.highlight(16777215);
      // The back button and key -7 in dispatchKey both switch to the workout canvas.
      this.backButton.setOnClick(new BackToWorkoutAction(this));
      this.backButton.setLocked(this.supportsPointerDrag());
      this.toolbar.addChild(this.backButton);
   }

   /**
    * Puts the scale back to the small range for the current unit setting and clears speed, peak
    * and latch; updateNeedle then shows the small unit icon.
    */
   public final void resetGauge() {
      this.currentSpeed = 0.0D;
      if (SettingsStore.getInstance().getInt("metricDistance") == 1) {
         this.scaleMax = 30.0D;
      }else {
         this.scaleMax = 18.0D;
      }
      this.maxSpeed = 0.0D;
      this.unitSwitched = false;
      this.updateNeedle(this.currentSpeed);
   }

   /**
    * Returns this for chaining; the distance is formatted by RouteViewUnits.formatDistanceRounded,
    * and the needle update runs last.
    */
   public final SpeedometerCanvas updateStats(double speed, String time, double distance) {
      this.distanceLabel.setText(String.valueOf(RouteViewUnits.formatDistanceRounded(distance)));
      this.timeLabel.setText(time);
      this.updateNeedle(speed);
      return this;
   }

   /**
    * Example, metric with unitSwitched false: speed 25 keeps scaleMax 30 with the small km icon;
    * speed 32 sets scaleMax 70, latches unitSwitched and shows the big km icon, and a later speed
    * of 20 still uses 70 until resetGauge.
    */
   private void updateNeedle(double speed) {
      this.currentSpeed = speed;
      this.kmBigIcon.setVisible(false);
      this.kmSmallIcon.setVisible(false);
      this.miBigIcon.setVisible(false);
      this.miSmallIcon.setVisible(false);
      if (SettingsStore.getInstance().getInt("metricDistance") == 1) {
         if (!this.unitSwitched) {
            this.scaleMax = 30.0D;
            if (this.currentSpeed > this.scaleMax) {
               this.scaleMax = 70.0D;
               this.unitSwitched = true;
               this.kmSmallIcon.setVisible(false);
               this.kmBigIcon.setVisible(true);
            }else {
               this.kmBigIcon.setVisible(false);
               this.kmSmallIcon.setVisible(true);
            }
         } else {
            this.kmSmallIcon.setVisible(false);
            this.kmBigIcon.setVisible(true);
         }
      } else if (!this.unitSwitched) {
         this.scaleMax = 18.0D;
         if (this.currentSpeed > this.scaleMax) {
            this.scaleMax = 40.0D;
            this.unitSwitched = true;
            this.miSmallIcon.setVisible(false);
            this.miBigIcon.setVisible(true);
         }else {
            this.miBigIcon.setVisible(false);
            this.miSmallIcon.setVisible(true);
         }
      }else {
         this.miSmallIcon.setVisible(false);
         this.miBigIcon.setVisible(true);
      }
      if (this.currentSpeed > this.maxSpeed) {
         this.maxSpeed = this.currentSpeed;
         this.stableCount = 0;
      } else if (this.stableCount > 5) {
         // after a few slower updates the peak marker falls back by 10% of the gap
         double delta = this.maxSpeed - this.currentSpeed;
         // Example: maxSpeed 20 and current 10 give delta 10 × 10 / 100 = 1, so the peak drops to
         // 19. The count stays above 5, so every later non-rising update decays again until a new
         // peak resets it.
         delta *= 10.0D;
         delta /= 100;
         this.maxSpeed -= delta;
      } else {
         ++this.stableCount;
      }
      // The peak drives leftNeedle and the current speed drives rightNeedle; sweeps are truncated
      // to int degrees.
      double angle = MathUtil.mapRange(this.maxSpeed, this.scaleMax, 0.0D, 0.0D, 180.0D);
      this.leftNeedle.setSweep((int)angle);
      angle = MathUtil.mapRange(this.currentSpeed, 0.0D, this.scaleMax, 0.0D, -180.0D);
      this.rightNeedle.setSweep((int)angle);
   }

   /**
    * All events except key -7 with type 2 go to the base class.
    */
   public final void dispatchKey(int keyCode, int eventType) {
      if (keyCode == -7 && eventType == 2) {
         SportyPal.midlet.switchDisplayable(SportyPal.midlet.workoutCanvas);
      } else {
         super.dispatchKey(keyCode, eventType);
      }
   }

   /**
    * Layout is recomputed on every paint, so a rotation takes effect on the next repaint. In
    * portrait the gauge fills the top 60% with the timer and toolbar shown.
    */
   protected final void paint(Graphics g) {
      if (!this.isLandscape() && !this.isLandscape()) {
         this.gaugePanel.setAnchor(10);
         this.gaugePanel.setFractionX(0.0D).setFractionY(0.0D).setFractionWidth(1.0D).setFractionHeight(0.6D);
         this.timerPanel.setVisible(true);
         this.toolbar.setVisible(true);
         super.paint(g);
      } else {
         this.timerPanel.setVisible(false);
         if (this.checkTouch()) {
            this.toolbar.setVisible(false);
            this.gaugePanel.setFractionX(0.0D).setFractionY(0.0D).setFractionWidth(1.0D).setFractionHeight(1.0D);
         }else {
            this.toolbar.setVisible(true);
            this.gaugePanel.setFractionX(0.0D).setFractionY(0.0D).setFractionWidth(0.9D).setFractionHeight(1.0D);
         }
         this.gaugePanel.setAnchor(9);
         super.paint(g);
      }
   }

   /**
    * Key focus starts on the left panel of the pause view each time the screen becomes active.
    */
   public final void onActivate() {
      this.setFocus(this.pauseBackground.getLeftPanel());
   }

   public final StatsPanel getPauseView() {
      return this.pauseBackground;
   }
}
