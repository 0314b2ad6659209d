/*
 * Settings row pairing a check box with a labelled value that is edited either through an animated
 * spinner (slider mode) or through a numeric input field. Which of the spinner, field and value
 * label are visible follows the enabled flag, sliderMode and the check state. The stored value and
 * the spinner's value differ by a factor of ten in setValue and getDisplayValue, but not in
 * applyValue.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public final class UnitSettingPanel extends ComponentGroup
{
    private boolean enabled;
    private CheckBox checkBox;
    private TextLabel titleLabel;
    private TextLabel valueLabel;
    private RoundedBackground barPanel;
    private ComponentGroup contentPanel;
    private ImageView inputField;
    private SpinnerControl slider;
    private NumericInputField gauge;
    private boolean sliderMode;
    private boolean confirmed;
    private double value;
    private Runnable sliderTask;
    private Runnable toggleCallback;
    private Runnable checkTask;
    private Runnable gaugeTask;
    private Runnable changeCallback;
    public Runnable toggleTask;

    public UnitSettingPanel(final double x1, final double y1, final double x2, final double y2, final int state, String titleText)
    {
        // Only y1 comes from the arguments; the other bounds and the state are fixed here.
        super(0.03, y1, 0.98, 0.2, 1);
        this.enabled = true;
        // Slider mode is the default, so the numeric field starts hidden.
        this.sliderMode = true;
        this.sliderTask = new PlanRecountRunner(this);
        this.checkTask = new PlanRefreshRunner(this);
        this.gaugeTask = new ListRefreshRunner(this);
        this.toggleTask = new StateRefreshRunner(this);
        this.setBorderStyle(1);
        this.setStyle(1);
        this.checkBox = new CheckBox(0.02, 0.12, 0.16, 0.8, 1);
        this.checkBox.setText("");
        this.checkBox.setImages("/imagesAll/buttons/checked.png", "/imagesAll/buttons/unchecked.png", "/imagesAll/buttons/focus.png");
        this.checkBox.setAction(this.toggleTask);
        this.checkBox.setBorderStyle(0);
        this.addChild(this.checkBox);
        this.contentPanel = (ComponentGroup)new ComponentGroup(0.13, 0.01, 0.83, 0.98).setStyle(1);
        this.addChild(this.contentPanel);
        this.barPanel = new RoundedBackground(0.05, 0.05, 0.95, 0.95);
        this.barPanel.setStyle(1);
        this.barPanel.setColor(4157586);
        this.barPanel.setCornerRadius(0.1);
        this.contentPanel.addChild(this.barPanel);
        this.inputField = new ImageView(0.04, 0.04, 0.98, 0.98, "/imagesAll/buttons/selectedfield.png");
        this.inputField.setVisible(false);
        this.contentPanel.addChild(this.inputField);
        this.titleLabel = new TextLabel(0.06, 0.06, 0.4, 0.92, titleText, 1);
        this.titleLabel.setHorizontalAlign(0);
        this.contentPanel.addChild(this.titleLabel);
        this.valueLabel = new TextLabel(0.4, 0.06, 0.42, 0.92, "0.0", 1);
        this.valueLabel.setFont(Font.getFont(64, 1, 0));
        this.contentPanel.addChild(this.valueLabel);
        (this.slider = new SpinnerControl(0.83, 0.06, 0.16, 0.92, 1, "/imagesAll/buttons/focus.png")).setAction(this.checkTask);
        this.slider.setChangeAction(this.sliderTask);
        this.slider.getValuePanel().setAnimated(true);
        this.slider.getValuePanel().addFrame("/imagesAll/gearAnimation/gear0.png");
        this.slider.getValuePanel().addFrame("/imagesAll/gearAnimation/gear1.png");
        this.slider.getValuePanel().addFrame("/imagesAll/gearAnimation/gear2.png");
        this.slider.getValuePanel().addFrame("/imagesAll/gearAnimation/gear3.png");
        this.slider.getSessionPanel().setInitialValue(new Double(0.0));
        this.slider.setPanelEnabled(false);
        this.contentPanel.addChild(this.slider);
        (this.gauge = new NumericInputField(0.5, 0.1, 0.48, 0.75, 1)).setMinValue(0.0);
        this.gauge.setBorderStyle(0);
        this.gauge.setVisible(false);
        this.gauge.setConfirmListener(this.gaugeTask);
        this.contentPanel.addChild(this.gauge);
        // Applies the initial visibility: check box and spinner shown, field hidden, because
        // sliderMode is true.
        this.setEnabled(this.enabled);
        // Hides the spinner again, so it stays hidden until setEnabled, or setSliderMode with the
        // box checked, shows it.
        this.slider.setVisible(false);
        this.value = 0.0;
    }

    /**
     * Unchecks the box only if it is checked, then runs the box's action directly, so the toggle
     * logic fires as if the user had unchecked it. An already unchecked box triggers nothing, and
     * the argument is ignored.
     */
    public final UnitSettingPanel uncheck(final boolean b)
    {
        if(false != this.checkBox.isChecked())
        {
            this.checkBox.setChecked(false);

            if(this.checkBox.getAction() != null)
            {
                this.checkBox.getAction().run();
            }
        }

        return this;
    }

    /**
     * Spinner and field are exclusive: each shows only when the panel is enabled and the mode
     * matches. For example, enabled with sliderMode false shows the field and hides the spinner.
     * The value label is left unchanged.
     */
    public final UnitSettingPanel setEnabled(final boolean enabled)
    {
        this.enabled = enabled;
        this.checkBox.setVisible(enabled);
        this.slider.setVisible(enabled && this.sliderMode);
        this.gauge.setVisible(enabled && !this.sliderMode);
        return this;
    }

    public final TextLabel getValueLabel()
    {
        return this.valueLabel;
    }

    public final UnitSettingPanel setValueText(final String valueText)
    {
        this.valueLabel.setText(valueText);
        this.updateLayout();
        return this;
    }

    public final UnitSettingPanel setTextWithUnit(final String labelText, final String unitText)
    {
        // Appends the unit in parentheses, e.g. "Weight" and "kg" give "Weight(kg)".
        this.titleLabel.setText(labelText + "(" + unitText + ")");
        this.updateLayout();
        return this;
    }

    public final CheckBox getCheckBox()
    {
        return this.checkBox;
    }

    public final void setToggleCallback(final Runnable toggleCallback)
    {
        this.toggleCallback = toggleCallback;
    }

    public final void setChangeCallback(final Runnable changeCallback)
    {
        this.changeCallback = changeCallback;
    }

    public final SpinnerControl getSlider()
    {
        return this.slider;
    }

    public final double getValue()
    {
        return this.value;
    }

    /**
     * Reverses setValue's scaling: a spinner value of 7.5 reads as 75.0.
     */
    public final double getDisplayValue()
    {
        return this.slider.getSessionPanel().getCurrentValue() * 10.0D;
    }

    /**
     * Stores the raw value, gives the spinner a tenth of it and the field the full value; e.g. 42
     * sets the spinner to 4.2.
     */
    public final void setValue(final double value)
    {
        this.value = value;
        this.slider.getSessionPanel().setCurrentValue(this.value / 10.0D);
        this.gauge.setDefaultValue(this.value);
    }

    /**
     * Unlike setValue, this passes the value to the spinner unscaled and rounds the field's
     * default to two decimals. getDisplayValue then returns ten times this value.
     */
    public final void applyValue(final double value)
    {
        this.value = value;
        this.slider.getSessionPanel().setCurrentValue(value);
        this.gauge.setDefaultValueRounded(value, 2);
    }

    /**
     * Visibility changes only while the box is checked. When it is unchecked, only the flag is
     * stored until setEnabled applies it. Slider mode shows the spinner and value label; field
     * mode shows the field and hides both.
     */
    public final void setSliderMode(final boolean sliderMode)
    {
        this.sliderMode = sliderMode;

        if(this.sliderMode)
        {
            if(this.checkBox.isChecked())
            {
                this.gauge.setVisible(false);
                this.slider.setVisible(true);
                this.valueLabel.setVisible(true);
            }
        }
        else if(this.checkBox.isChecked())
        {
            this.gauge.setVisible(true);
            this.slider.setVisible(false);
            this.valueLabel.setVisible(false);
        }

        this.updateLayout();
    }

    public final NumericInputField getGauge()
    {
        return this.gauge;
    }

    public final boolean isConfirmed()
    {
        return this.confirmed;
    }

    /**
     * Sets the flag to true whatever the argument; nothing here clears it.
     */
    public final void confirm(final boolean b)
    {
        this.confirmed = true;
    }

    /**
     * Static accessors that expose a panel's private parts to other classes in the package.
     */
    static SpinnerControl sliderOf(final UnitSettingPanel panel)
    {
        return panel.slider;
    }

    static CheckBox checkBoxOf(final UnitSettingPanel panel)
    {
        return panel.checkBox;
    }

    static Runnable toggleCallbackOf(final UnitSettingPanel panel)
    {
        return panel.toggleCallback;
    }

    static ImageView inputFieldOf(final UnitSettingPanel panel)
    {
        return panel.inputField;
    }

    static boolean sliderModeOf(final UnitSettingPanel panel)
    {
        return panel.sliderMode;
    }

    static TextLabel valueLabelOf(final UnitSettingPanel panel)
    {
        return panel.valueLabel;
    }

    static Runnable changeCallbackOf(final UnitSettingPanel panel)
    {
        return panel.changeCallback;
    }

    static ComponentGroup contentPanelOf(final UnitSettingPanel panel)
    {
        return panel.contentPanel;
    }
}
