/*
 * A settings row that pairs an on/off toggle with a slider and text labels inside a rounded
 * background. The toggle gates the slider: setToggled and setEnabled both recompute whether the
 * slider accepts input. Both of them, and setValue, end with refreshValueLabel, which mirrors the
 * slider's value text into a separate label. Toggle presses run a ToggleStateTask and slider
 * changes a SyncSliderTask, both built on this panel; the static accessors at the end give such
 * classes reach into the private parts.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public final class OptionsPanel extends CompositeItem {

	private ToggleSwitch2 toggle;
	private CompositeItem contentPanel;
	private TextLabel titleLabel;
	private LabelItem selectionImage;
	/**
	 * Set by setOnChange; within this class it is read back only through onChangeOf.
	 */
	private Runnable onChange;
	/**
	 * Panel-level flag written by setEnabled; while false the toggle is locked.
	 */
	private boolean enabled;
	private Slider slider;
	private TextLabel valueLabel;
	/**
	 * ToggleStateTask run whenever the toggle changes state.
	 */
	private Runnable toggleListener;

	/**
	 * Of the placement arguments only fractionY is applied; x, width and height are fixed at 0.03,
	 * 0.98 and 0.2. The title goes to the title label, and reverse goes to the slider.
	 */
	public OptionsPanel(double fractionX, double fractionY, double fractionWidth, double fractionHeight,
			int layoutType, String title, boolean reverse) {
		super(0.03D, fractionY, 0.98D, 0.2D, 1);

		// Starts true, so the setEnabled call at the end of the constructor leaves the toggle
		// unlocked.
		this.enabled = true;
		this.toggleListener = new ToggleStateTask(this);

		this.setNavigationMode(1);

		this.setLayoutType(1);

		// The toggle takes the left part of the row, and the content panel starting at 0.13 sits
		// to its right.
		this.toggle = new ToggleSwitch2(0.02D, 0.12D, 0.16D, 0.8D, 1);
		this.toggle.setLabel("");
		String onImage = "/imagesAll/buttons/checked.png";
		String offImage = "/imagesAll/buttons/unchecked.png";
		String focusImage = "/imagesAll/buttons/focus.png";
		this.toggle.setImages(onImage, offImage, focusImage);
		this.toggle.setOnToggle(this.toggleListener);
		this.toggle.setNavigationMode(0);
		this.addChild(this.toggle);

		this.contentPanel = (CompositeItem) new CompositeItem(0.13D, 0.01D, 0.83D, 0.98D).setLayoutType(1);
		this.addChild(this.contentPanel);

		RoundedRectangle background;
		(background = new RoundedRectangle(0.05D, 0.05D, 0.95D, 0.95D)).setLayoutType(1);
		background.setFillColor(4157586);
		background.setCornerRatio(0.1D);
		this.contentPanel.addChild(background);

		this.selectionImage = new LabelItem(0.04D, 0.04D, 0.98D, 1.0D,
				"/imagesAll/buttons/selectedfield.png");
		// Hidden until setToggled switches the toggle on.
		this.selectionImage.setVisible(false);
		this.contentPanel.addChild(this.selectionImage);

		(this.titleLabel = new TextLabel(0.06D, 0.06D, 0.4D, 0.92D, title, 1))
				.setHorizontalAlign(0);

		this.contentPanel.addChild(this.titleLabel);

		(this.valueLabel = new TextLabel(0.5D, 0.1D, 0.45D, 0.75D, "0", 1))
				.setHorizontalAlign(2);

		this.valueLabel.setFont(Font.getFont(64, 1, 16));

		this.valueLabel.setColor(16777215);

		this.contentPanel.addChild(this.valueLabel);

		// Visible for now; refreshValueLabel later shows it only while the slider does not show
		// its own value.
		this.valueLabel.setVisible(true);

		this.slider = new Slider(0.5D, 0.02D, 0.48D, 0.96D, 1, false, reverse);

		this.slider.getKnob().setScale(1.0D);

		this.slider.setMinimum(0.0D);

		this.slider.setValue(0.0D);

		// setOnValueChange replaces this SyncSliderTask rather than adding a second listener.
		this.slider.setOnChange(new SyncSliderTask(this));

		// Off for now; setEnabled at the end of the constructor recomputes it from the toggle
		// state.
		this.slider.setEnabled(false);

		this.slider.getValueLabel().setFont(Font.getFont(64, 1, 16));

		this.slider.getBar().setFractionY(0.12D).setFractionHeight(0.83D);

		this.contentPanel.addChild(this.slider);

		// Applies the initial toggle lock and slider state, and fills the value label.
		this.setEnabled(this.enabled);
	}

	/**
	 * Only turns slider snapping on or off; it does not change whether the slider is enabled.
	 */
	public final OptionsPanel setSliderEnabled(boolean flag) {
		this.slider.setSnapping(flag);
		return this;
	}

	/**
	 * While the toggle is on, the slider is active, the selection image shows and the value is
	 * passed through MathUtil.floor.
	 */
	public final OptionsPanel setToggled(boolean flag) {
		this.toggle.setOn(flag);
		// The slider follows toggle.isOn() as read back after setOn, not the flag itself.
		this.slider.setEnabled(this.toggle.isOn());
		if (this.toggle.isOn()) {
			this.selectionImage.setVisible(true);

			// This runs before refreshValueLabel, so the label shows the floored value.
			this.slider.setValue(MathUtil.floor(this.slider.getValue()));
		} else {
			this.selectionImage.setVisible(false);
		}

		this.refreshValueLabel();
		return this;
	}

	/**
	 * The value is displayed exactly once: either the slider shows its own value or valueLabel
	 * shows a copy of the slider's value text.
	 */
	private void refreshValueLabel() {
		this.valueLabel.setVisible(!this.slider.isValueVisible());

		TextLabel label = this.valueLabel;

		label.setText(this.slider.getValueLabel().getText());
	}

	public final OptionsPanel setEnabled(boolean flag) {
		this.enabled = flag;

		this.toggle.setLocked(!flag);

		// The slider stays inactive unless the panel is enabled and the toggle is also on.
		this.slider.setEnabled(flag && this.toggle.isOn());

		this.refreshValueLabel();

		return this;
	}

	/**
	 * Example: title "Speed" and unit "km" give "Speed(km)", with no space before the bracket.
	 */
	public final OptionsPanel setTitleWithUnit(String title, String unit) {
		this.titleLabel.setText((new StringBuffer())
				.append(title)
				.append("(").append(unit).append(")").toString());

		this.repaint();

		return this;
	}

	public final double getValue() {
		return this.slider.getValue();
	}

	public final OptionsPanel setValue(double v) {
		this.slider.setValue(v);
		// The label is refreshed so the new value shows even when the slider hides its own.
		this.refreshValueLabel();
		return this;
	}

	public final OptionsPanel setFormatter(ValueFormatter f) {
		this.slider.setFormatter(f);
		return this;
	}

	public final ToggleSwitch2 getToggle() {
		return this.toggle;
	}

	public final TextLabel getTitleLabel() {
		return this.titleLabel;
	}

	/**
	 * This replaces the SyncSliderTask set in the constructor, so the value label is no longer
	 * synced by it.
	 */
	public final void setOnValueChange(Runnable listener) {
		this.slider.setOnChange(listener);
	}

	public final OptionsPanel setOnChange(Runnable listener) {
		this.onChange = listener;
		return this;
	}

	public final Slider getSlider() {
		return this.slider;
	}

	/**
	 * Static accessors let task classes in this package reach the panel's private parts.
	 */
	static ToggleSwitch2 toggleOf(OptionsPanel panel) {
		return panel.toggle;
	}

	static LabelItem selectionImageOf(OptionsPanel panel) {
		return panel.selectionImage;
	}

	static Slider sliderOf(OptionsPanel panel) {
		return panel.slider;
	}

	static void refreshValueLabelOf(OptionsPanel panel) {
		panel.refreshValueLabel();
	}

	static Runnable onChangeOf(OptionsPanel panel) {
		return panel.onChange;
	}
}
