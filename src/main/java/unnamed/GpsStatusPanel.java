/*
 * Builds a status panel of stacked icons, labels, two progress bars, a start button and a
 * three-frame satellite animation, then switches which of them are visible. Each show or update
 * method first calls hideAll to clear the shared central area and reset the satellite and heart
 * icons, then reveals the widgets for its own mode and refreshes the layout. The satellite icon
 * follows the integer state, which takes effect only when updateSatelliteIcon runs, directly or
 * through hideAll. Getters hand the inner widgets to other code so their text or progress can be
 * changed in place.
 */
package unnamed;

public final class GpsStatusPanel extends ComponentGroup {

	private ImageView backgroundIcon;
	private ImageView satelliteNoIcon;
	private ImageView satelliteYesIcon;
	private ImageView badSignalIcon;
	private ImageView gpsErrorIcon;
	private ImageView heartNoIcon;
	private ImageView heartYesIcon;
	private TextLabel distanceLabel;
	private TextLabel statusLabel;
	private ProgressBar2 greenProgress;
	private SliderItem multiProgress;
	private ValueBox startButton;
	private Runnable startAction;
	private WrappingSelector satelliteAnimation;

	/**
	 * Read only by updateSatelliteIcon; the starting value 7 selects the no-satellite icon.
	 * Changing it through setState shows nothing until one of the show or update methods runs.
	 */
	private int state = 7;
	
	public GpsStatusPanel(double x, double y, double width, double height, int align) {
		super(x, y, width, height, align);
		
		// Align content and use 25% padding
		setAlign(align);
		setPadding(0.25).setSpacing(10);
		setStyle(1);

		// Background
		backgroundIcon = new ImageView(0, 0.1, 1, 1, "/imagesAll/background/ProgressBarBackground.png", 0);
		addChild(backgroundIcon);
		
		// Satellite no
		satelliteNoIcon = new ImageView(0.78, 0, 0.1, 0.27, "/imagesAll/background/sateliteNo.png", getAlign());
		addChild(satelliteNoIcon);
		
		// Satellite with connection
		satelliteYesIcon = new ImageView(0.78, 0, 0.1, 0.27, "/imagesAll/background/sateliteYes.png", getAlign());
		// The four satellite icons share one position at x 0.78, so updateSatelliteIcon keeps just
		// one of them visible.
		satelliteYesIcon.setVisible(false);
		addChild(satelliteYesIcon);
		
		// Bad signal
		badSignalIcon = new ImageView(0.78, 0, 0.1, 0.27, "/imagesAll/background/BadSignal.png", getAlign());
		badSignalIcon.setVisible(false);
		addChild(badSignalIcon);

		// Gps Error
		gpsErrorIcon = new ImageView(0.78, 0, 0.1, 0.27, "/imagesAll/background/gpsError.png", getAlign());
		gpsErrorIcon.setVisible(false);
		addChild(gpsErrorIcon);
		
		// Heart no
		heartNoIcon = new ImageView(0.89, 0, 0.1, 0.27, "/imagesAll/background/heartNo.png", getAlign());
		addChild(heartNoIcon);

		// Heart yes
		heartYesIcon = new ImageView(0.89, 0, 0.1, 0.27, "/imagesAll/background/heartYes.png", getAlign());
		heartYesIcon.setVisible(false);
		addChild(heartYesIcon);

		// Distance label
		distanceLabel = new TextLabel(0.3, 0.12000000000000001, 0.4, 0.2, SettingsStore.translate("S_Distance"), getAlign());
		addChild(distanceLabel);
		
		// Green progress bar
		greenProgress = new ProgressBar2(0.05, 0.4, 0.9, 0.6, getAlign());
		greenProgress.setImages("/imagesAll/progressBars/progressGreen.png", "/imagesAll/progressBars/progressBackground.png").setIndeterminate();
		greenProgress.setProgress(0);
		greenProgress.setVisible(false);
		addChild(greenProgress);
		
		// Multi-color progress bar
		multiProgress = new SliderItem(0.05, 0.4, 0.9, 0.6, getAlign());
		multiProgress.setOptions("/imagesAll/progressBars/progressBackground.png", "/imagesAll/progressBars/progressGreen.png", "/imagesAll/progressBars/progressBlue.png", "/imagesAll/progressBars/progressRed.png");
		multiProgress.setText("");
		multiProgress.setVisible(false);
		addChild(multiProgress);
		
		// Start to workout button
		startButton = new ValueBox(0.05, 0.4, 0.9, 0.6, getAlign());
		// Replaces the constructor bounds: the button is narrowed to the middle 30% and stretched
		// from 0.2 above the panel's top to 1.1, past its bottom.
		startButton.setBounds(0.35, -0.2, 0.3, 1.3);
		startButton.setTopText("/imagesAll/buttons/focusCircle.png", false);
		startButton.addChild(new ImageView(0.42, 0.02, 0.16, 0.86, "/imagesAll/buttons/start_button.png", 0));
		
		TextLabel textLeft = new TextLabel(0, 0, 0.42, 1, "PUSH", 0);
		textLeft.setColor(16777215);
		startButton.addChild(textLeft);
		TextLabel textRight = new TextLabel(0.58, 0, 0.4, 1, "TO START", 0);
		textRight.setColor(16777215);
		startButton.addChild(textRight);
		startButton.setStyle(1);
		startButton.setAction(new RunStoredCallbackAction(this));
		
		addChild(startButton);
		startButton.setVisible(false);
		
		// Satellite animation
		satelliteAnimation = new WrappingSelector(0.05, 0.4, 0.15, 0.6, getAlign());
		satelliteAnimation.addImage("/imagesAll/background/satelite1.png");
		satelliteAnimation.addImage("/imagesAll/background/satelite2.png");
		satelliteAnimation.addImage("/imagesAll/background/satelite3.png");
		satelliteAnimation.setVisible(false);
		satelliteAnimation.setWrapAround(true);
		addChild(satelliteAnimation);
		
		// Status label
		statusLabel = new TextLabel(0.05, 0.4, 0.9, 0.6, SettingsStore.translate("Search GPS..."), getAlign());
		statusLabel.setVisible(false);
		addChild(statusLabel);
	}
	
	/**
	 * Puts the panel into a baseline: every widget in the central area hidden, the satellite icon
	 * recomputed from state and the empty heart shown. Both helpers refresh the layout, and each
	 * caller refreshes once more after its own changes.
	 */
	private void hideAll() {
		greenProgress.setVisible(false);
		multiProgress.setVisible(false);
		startButton.setVisible(false);
		statusLabel.setVisible(false);
		satelliteAnimation.setVisible(false);
		
		// updateSatelliteIcon below shows this icon again when state falls outside the known
		// values.
		gpsErrorIcon.setVisible(false);
		
		updateSatelliteIcon();
		
		showNoHeart();
	}
	
	public final GpsStatusPanel showSearching() {
		hideAll();
		
		// Shown here whatever state says, on top of the icon that hideAll just chose.
		satelliteNoIcon.setVisible(true);
		
		// set status label
		statusLabel.setText(SettingsStore.translate("Search GPS..."));
		statusLabel.setVisible(true);
		
		// Restarts the animation from its first frame each time searching begins.
		satelliteAnimation.setSelectedIndex(0);
		satelliteAnimation.setVisible(true);
		
		refreshLayout();
		
		return this;
	}
	
	/**
	 * Hides all four satellite icons, then shows the one state selects: 10 connected, 17 or 5 bad
	 * signal, 7 or 6 no satellite, any other value the error icon. Unlike hideAll it leaves the
	 * central widgets as they are.
	 */
	public final GpsStatusPanel updateSatelliteIcon() {
		badSignalIcon.setVisible(false);
		satelliteYesIcon.setVisible(false);
		satelliteNoIcon.setVisible(false);
		gpsErrorIcon.setVisible(false);
		
		if(state == 10) {
			satelliteYesIcon.setVisible(true);
		} else if (state == 17 || state == 5) {
			badSignalIcon.setVisible(true);
		}
		else if (state == 7 || state == 6) {
			satelliteNoIcon.setVisible(true);
		}
		else {
			gpsErrorIcon.setVisible(true);
		}
		
		refreshLayout();
		return this;
	}
	
	public final GpsStatusPanel showNoHeart() {
		heartYesIcon.setVisible(false);
		heartNoIcon.setVisible(true);
		
		refreshLayout();
		
		return this;
	}
	
	public final GpsStatusPanel showStartButton() {
		hideAll();
		
		startButton.setVisible(true);
		
		refreshLayout();
		
		return this;
	}
	
	public final GpsStatusPanel showCountdown() {
		hideAll();
		
		// The text always starts with the literal "10"; later values have to be written through
		// getStatusLabel.
		statusLabel.setText(new StringBuffer().append("10").append(SettingsStore.translate("s TO START")).toString());
		statusLabel.setVisible(true);
		
		refreshLayout();
		
		return this;
	}
	
	public final GpsStatusPanel showEndWorkout() {
		hideAll();
		
		statusLabel.setText(SettingsStore.translate("End workout"));
		statusLabel.setVisible(true);
		
		refreshLayout();
		
		return this;
	}
	
	public final GpsStatusPanel updateStatus(LocationEvent locationEvent) {
		hideAll();
		
		// A null event and an event without a fix both show the green indeterminate bar; only an
		// event with a fix switches to the multi-colour bar.
		if(locationEvent == null) {
			greenProgress.setVisible(true);
		} else if(locationEvent.hasFix()) {
			multiProgress.setVisible(true);
		} else {
			greenProgress.setVisible(true);
		}

		refreshLayout();
		
		return this;
	}

	public final void setStartAction(Runnable startAction) {
		this.startAction = startAction;
	}
	
	public final ProgressBar2 getGreenProgress() {
		return greenProgress;
	}

	public final TextLabel getStatusLabel() {
		return statusLabel;
	}

	public final ValueBox getStartButton() {
		return startButton;
	}

	public final WrappingSelector getSatelliteAnimation() {
		return satelliteAnimation;
	}

	public final SliderItem getMultiProgress() {
		return multiProgress;
	}

	public final TextLabel getDistanceLabel() {
		return distanceLabel;
	}

	/**
	 * Only stores the value; call updateSatelliteIcon or a show method for it to appear.
	 */
	public final void setState(int state) {
		this.state = state;
	}

	/**
	 * Package-level static access to the Runnable stored by setStartAction; it is null until that
	 * setter has run.
	 */
	static Runnable getStartAction(GpsStatusPanel panel) {
		return panel.startAction;
	}

}
