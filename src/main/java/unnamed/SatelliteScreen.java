/*
 * Builds a status overlay from image labels, a four-row indicator list, a start button, a
 * three-frame satellite animation and a status text, and switches between them with the show
 * methods. Each show method first calls resetScreen. That hides the list, button, text and
 * animation, redraws the GPS icon from state and switches the heart slot to heartNo. The show
 * method then turns on only what it needs and repaints. setState stores a GPS code that takes
 * effect on the next updateSatelliteIcon or show call. Several getters hand out the bars and
 * labels of the list rows so callers can update them directly.
 */
package unnamed;

public final class SatelliteScreen extends CompositeItem {
  private LabelItem progressBarBackground;
  /**
   * The five GPS icons share one box at x 0.78. updateSatelliteIcon leaves exactly one of them
   * visible, though showSearching then also forces satelliteNo on.
   */
  private LabelItem satelliteYes;
  private LabelItem satelliteNo;
  private LabelItem badSignal;
  private LabelItem gpsError;
  private LabelItem gpsDead;
  /**
   * heartNo, heartYes and heartGauge share the box at x 0.89, and setHeartVisible switches them
   * together.
   */
  private LabelItem heartNo;
  private LabelItem heartYes;
  private LabeledProgressBar heartGauge;
  /**
   * Rows are added in the order speedLabel, distanceLabel, progressGauge, heartRateLabel;
   * showWorkoutResults selects them by the indices 0 to 3.
   */
  private ToggleListPanel mainPanel;
  private ProgressPanel2 speedLabel;
  private ProgressPanel2 distanceLabel;
  private HrZonePanel heartRateLabel;
  private GoalPanel progressGauge;
  private TextLabel statusLabel;
  private ProgressWidget startButton;
  private Runnable startCallback;
  private SelectionMenu satelliteAnimation;
  /**
   * Starts at 7, which updateSatelliteIcon shows as satelliteNo, the same as 6.
   */
  private int state = 7;

  public SatelliteScreen(double x, double y, double width, double height, int flags) {
    // The constructor's arguments are not passed on; the screen always uses the box 0, 0, 1, 0.2
    // with layout type 0.
    super(0.0, 0.0, 1.0, 0.2, 0);
    this.setLayoutType(0);
    this.setScale(0.25).setAnchor(10);
    this.setNavigationMode(1);
    this.progressBarBackground = new LabelItem(0.0, 0.1, 1.0, 1.0, "/imagesAll/background/ProgressBarBackground.png", 0);
    this.addChild(this.progressBarBackground);
    this.satelliteNo = new LabelItem(0.78, 0.0, 0.1, 0.27, "/imagesAll/background/sateliteNo.png", this.getLayoutType());
    this.addChild(this.satelliteNo);
    this.satelliteYes = new LabelItem(0.78, 0.0, 0.1, 0.27, "/imagesAll/background/sateliteYes.png", this.getLayoutType());
    this.satelliteYes.setVisible(false);
    this.addChild(this.satelliteYes);
    this.badSignal = new LabelItem(0.78, 0.0, 0.1, 0.27, "/imagesAll/background/BadSignal.png", this.getLayoutType());
    this.addChild(this.badSignal);
    this.gpsError = new LabelItem(0.78, 0.0, 0.1, 0.27, "/imagesAll/background/gpsError.png", this.getLayoutType());
    this.addChild(this.gpsError);
    this.gpsDead = new LabelItem(0.78, 0.0, 0.1, 0.27, "/imagesAll/background/gpsDead.png", this.getLayoutType());
    this.addChild(this.gpsDead);
    this.heartNo = new LabelItem(0.89, 0.0, 0.1, 0.27, "/imagesAll/background/heartNo.png", this.getLayoutType());
    this.addChild(this.heartNo);
    this.heartYes = new LabelItem(0.89, 0.0, 0.1, 0.27, "/imagesAll/background/heartYes.png", this.getLayoutType());
    this.heartYes.setVisible(false);
    this.addChild(this.heartYes);
    this.heartGauge = new LabeledProgressBar(0.89, 0.0, 0.1, 0.27, this.getLayoutType());
    this.heartGauge.setTitles("/imagesAll/background/heartGreen.png", null);
    this.heartGauge.setProgress(0.0);
    this.heartGauge.setVisible(false);
    this.addChild(this.heartGauge);
    this.mainPanel = new ToggleListPanel(0.05, 0.05, 0.9, 1.02, this.getLayoutType());
    // The item rows take the top 85 percent of the list, and the chart panel takes the remaining
    // 15 percent below them.
    this.mainPanel.getItemPanel().setFractionHeight(0.85);
    this.mainPanel.getChartPanel().setFractionY(0.85);
    this.mainPanel.getChartPanel().setFractionHeight(0.15);
    this.addChild(this.mainPanel);
    this.mainPanel.setNavigationMode(1);
    this.speedLabel = new ProgressPanel2(this, 0);
    this.mainPanel.addItem(this.speedLabel);
    this.distanceLabel = new ProgressPanel2(this, 0);
    this.mainPanel.addItem(this.distanceLabel);
    this.progressGauge = new GoalPanel(this, 0);
    this.mainPanel.addItem(this.progressGauge);
    this.heartRateLabel = new HrZonePanel(this, 0);
    this.mainPanel.addItem(this.heartRateLabel);
    this.startButton = new ProgressWidget(0.05, 0.4, 0.9, 0.6, this.getLayoutType());
    // setBounds replaces the box given to the constructor with one that starts 0.2 above the top
    // and reaches down to 1.1.
    this.startButton.setBounds(0.35, -0.2, 0.3, 1.3);
    this.startButton.setDistanceText("/imagesAll/buttons/focusCircle.png", false);
    this.startButton.addChild(new LabelItem(0.42, 0.02, 0.16, 0.86, "/imagesAll/buttons/start_button.png", 0));
    this.startButton.required().setScale(1.0);
    TextLabel pushLabel;
    (pushLabel = new TextLabel(0.0, 0.0, 0.42, 1.0, "PUSH", 0)).setColor(16777215);
    this.startButton.addChild(pushLabel);
    TextLabel toStartLabel;
    (toStartLabel = new TextLabel(0.58, 0.0, 0.4, 1.0, "TO START", 0)).setColor(16777215);
    this.startButton.addChild(toStartLabel);
    this.startButton.setNavigationMode(1);
    // RunIfPresentTask is given this screen; getStartCallback is the static accessor for the
    // Runnable stored by setStartCallback.
    this.startButton.setOnClick(new RunIfPresentTask(this));
    this.addChild(this.startButton);
    this.startButton.setVisible(false);
    this.satelliteAnimation = new SelectionMenu(0.05, 0.4, 0.15, 0.6, this.getLayoutType());
    this.satelliteAnimation.addImage("/imagesAll/background/satelite1.png");
    this.satelliteAnimation.addImage("/imagesAll/background/satelite2.png");
    this.satelliteAnimation.addImage("/imagesAll/background/satelite3.png");
    this.satelliteAnimation.setVisible(false);
    this.satelliteAnimation.setWrapAround(true);
    this.addChild(this.satelliteAnimation);
    this.statusLabel = new TextLabel(0.05, 0.4, 0.9, 0.6, SettingsStore.translate("Search GPS..."), this.getLayoutType());
    this.statusLabel.setVisible(false);
    this.addChild(this.statusLabel);
  }

  /**
   * Because this ends with setHeartVisible(false), every show method leaves the heart gauge hidden
   * until setHeartVisible(true) is called again.
   */
  private void resetScreen() {
    this.mainPanel.setVisible(false);
    this.startButton.setVisible(false);
    this.statusLabel.setVisible(false);
    this.satelliteAnimation.setVisible(false);
    this.gpsError.setVisible(false);
    this.gpsDead.setVisible(false);
    this.updateSatelliteIcon();
    this.setHeartVisible(false);
  }

  public final SatelliteScreen showSearching() {
    this.resetScreen();
    this.satelliteNo.setVisible(true);
    this.statusLabel.setText(SettingsStore.translate("Search GPS..."));
    this.statusLabel.setVisible(true);
    // Restarts the animation at its first frame on each call.
    this.satelliteAnimation.selectIndex(0);
    this.satelliteAnimation.setVisible(true);
    this.repaint();
    return this;
  }

  public final SatelliteScreen updateSatelliteIcon() {
    this.badSignal.setVisible(false);
    this.satelliteYes.setVisible(false);
    this.satelliteNo.setVisible(false);
    this.gpsError.setVisible(false);
    this.gpsDead.setVisible(false);
    // Codes map as follows: 10 to satelliteYes, 17 to gpsError, 5 to badSignal, 6 or 7 to
    // satelliteNo, and any other value, such as 3, to gpsDead.
    if (this.state == 10) {
      this.satelliteYes.setVisible(true);
    } else if (this.state == 17) {
      this.gpsError.setVisible(true);
    } else if (this.state == 5) {
      this.badSignal.setVisible(true);
    } else if (this.state != 7 && this.state != 6) {
      this.gpsDead.setVisible(true);
    } else {
      this.satelliteNo.setVisible(true);
    }
    this.repaint();
    return this;
  }

  public final SatelliteScreen showStartPrompt() {
    this.resetScreen();
    this.startButton.setVisible(true);
    this.repaint();
    return this;
  }

  public final SatelliteScreen showCountdown() {
    this.resetScreen();
    // With a countdown of 5 the text reads "(5)" followed by the translated "s TO START"; the
    // number stays fixed until this method is called again.
    this.statusLabel.setText("(" + String.valueOf(SettingsStore.getInstance().getCountDown()) + ")" + SettingsStore.translate("s TO START"));
    this.statusLabel.setVisible(true);
    this.repaint();
    return this;
  }

  public final SatelliteScreen showEndWorkout() {
    this.resetScreen();
    this.statusLabel.setText(SettingsStore.translate("End workout"));
    this.statusLabel.setVisible(true);
    this.repaint();
    return this;
  }

  public final SatelliteScreen showPause() {
    this.resetScreen();
    this.statusLabel.setText(SettingsStore.translate("PAUSE"));
    this.statusLabel.setVisible(true);
    this.repaint();
    return this;
  }

  public final SatelliteScreen showWorkoutResults(GoalData goalData, boolean flag) {
    this.resetScreen();
    this.mainPanel.selectNext();
    this.mainPanel.setLocked(false);
    try {
      // Selection rules: null goalData selects row 0, hasDistance selects rows 0 and 1,
      // hasCalories selects row 2, and flag selects row 3. For example, hasCalories alone with
      // flag false selects only row 2, so hasMultipleSelected is false and the list is locked.
      if (goalData == null) {
        this.mainPanel.setSelected(0, true);
      } else {
        if (goalData.hasDistance) {
          this.mainPanel.setSelected(0, true);
          this.mainPanel.setSelected(1, true);
        }

        if (goalData.hasCalories) {
          this.mainPanel.setSelected(2, true);
        }
      }

      if (flag) {
        this.mainPanel.setSelected(3, true);
      }

      if (!this.mainPanel.hasMultipleSelected()) {
        this.mainPanel.setLocked(true);
      }
    } catch (Exception ignored) {
      ;
    }

    this.mainPanel.setVisible(true);
    // Focus moves to the list before applySelection; unlike the other show methods, this one does
    // not call repaint itself.
    this.selectItem(this.mainPanel, false);
    this.mainPanel.applySelection();
    return this;
  }

  /**
   * Resets the text and progress of all four rows without repainting; the distance text holds one
   * backslash, as the Java escape gives.
   */
  public final SatelliteScreen resetGauges() {
    this.speedLabel.getProgressBar().getLabel().setText("0 %");
    this.distanceLabel.getProgressBar().getLabel().setText("0 % | 0\\0");
    this.heartRateLabel.getProgressBar().getLabel().setText("");
    this.progressGauge.getProgressBar().getLabel().setText("0 %");
    this.speedLabel.getProgressBar().setProgress(0.0);
    this.distanceLabel.getProgressBar().setProgress(0.0);
    this.heartRateLabel.getProgressBar().setProgress(0.0);
    this.progressGauge.getProgressBar().setCurrentValue(0.0);
    this.progressGauge.getProgressBar().setTargetValue(0.0);
    return this;
  }

  public final void setStartCallback(Runnable runnable) {
    this.startCallback = runnable;
  }

  /**
   * Returns the bar of the speedLabel row, not heartGauge.
   */
  public final LabeledProgressBar getHeartGauge() {
    return this.speedLabel.getProgressBar();
  }

  public final LabeledProgressBar getSecondaryGauge() {
    return this.distanceLabel.getProgressBar();
  }

  /**
   * The subtitle goes to the text label of the distanceLabel row.
   */
  public final SatelliteScreen setSubtitle(String s) {
    this.distanceLabel.getDistanceBar().setText(s);
    return this;
  }

  /**
   * The row list (speed, distance, goal, heart rate) that showWorkoutResults selects from.
   */
  public final ToggleListPanel getIndicators() {
    return this.mainPanel;
  }
  public final TextLabel getStatusLabel() {
    return this.statusLabel;
  }

  public final ProgressWidget getStartButton() {
    return this.startButton;
  }

  public final SelectionMenu getSatelliteAnimation() {
    return this.satelliteAnimation;
  }

  public final PercentBar getProgressBar() {
    return this.progressGauge.getProgressBar();
  }

  public final void setState(int state) {
    this.state = state;
  }

  /**
   * true shows heartGauge and heartYes and hides heartNo; false does the reverse. Either way the
   * screen repaints.
   */
  public final void setHeartVisible(boolean visible) {
    if (visible) {
      this.heartGauge.setVisible(true);
      this.heartYes.setVisible(true);
      this.heartNo.setVisible(false);
    } else {
      this.heartGauge.setVisible(false);
      this.heartYes.setVisible(false);
      this.heartNo.setVisible(true);
    }

    this.repaint();
  }

  /**
   * null sets the gauge to 0; unlike setHeartVisible, this requests no repaint.
   */
  public final void setHeartValue(Double value) {
    if (value != null) {
      this.heartGauge.setProgress(value.doubleValue());
    } else {
      this.heartGauge.setProgress(0.0);
    }
  }

  /**
   * Returns the bar of the heartRateLabel row, the fourth row in the list.
   */
  public final LabeledProgressBar getDistanceGauge() {
    return this.heartRateLabel.getProgressBar();
  }

  /**
   * Returns the text label of the speedLabel row rather than a progress bar.
   */
  public final TextLabel getSpeedLabel() {
    return this.speedLabel.getDistanceBar();
  }

  static Runnable getStartCallback(SatelliteScreen screen) {
    return screen.startCallback;
  }
}
