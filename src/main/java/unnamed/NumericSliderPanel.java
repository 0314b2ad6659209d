package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Horizontal slider controls, which render a numeric value at
 * the left of the panel, followed by a slider to control the
 * value.
 * 
 * <p>
 * Optionally, you can specify a callback to be run right after
 * a slider value is altered by the user.
 * </p>
 * 
 */
public final class NumericSliderPanel extends CompositeItem
{
    /** Label showing the slider's numeric value */
    private TextLabel valueLabel;
    /** Slider control for the value */
    private ValueSpinner slider;
    /** Action to run when the slider value changes */
    private Runnable changeListener;
    /** Current value */
    private double value; 
    /** If true, the value is shown as an integer */
    private boolean integerMode = false;
    /** Optional formatter for showing the numeric value; plain number text is used if not specified */
    private ValueFormatter formatter = null;
    /**
     * Holds this panel once the constructor finishes, and is null before then.
     */
    private NumericSliderPanel self;
    /** Touch area over the value label that starts value editing */
    private ProgressWidget touchArea;
    /**
     * Set to 2 in integer mode and 5 otherwise. The constructor and setIntegerMode keep it in step
     * with the mode.
     */
    private int maxDigits = 5;
    
    /**
     * Instantiates the numeric slider panel.
     *  
     * @param x not used; the panel fills its bounds
     * @param y not used; the panel fills its bounds
     * @param width not used; the panel fills its bounds
     * @param height not used; the panel fills its bounds
     * @param layoutType the type of layout within the parent panel
     * @param drawBackground if true, a rounded rectangle is drawn behind the panel
     * @param spinner slider control to add into the slider panel
     * @param isInteger if true, the value is shown as an integer
     */
    public NumericSliderPanel(double x, double y, double width, double height, int layoutType, boolean drawBackground, ValueSpinner spinner, boolean isInteger)
    {
        super(0.0, 0.0, 1.0, 1.0, layoutType);
        this.setNavigationMode(1);
        this.setLayoutType(layoutType);
        
        if(drawBackground)
        {
	        RoundedRectangle background = new RoundedRectangle();
	        background.setLayoutType(this.getLayoutType());
	        background.setCornerRatio(0.1D);
	        background.setFillColor(0x35586F);
	        this.addChild(background);
        }
        
        // The label covers the left 65%, and the slider starts at 0.68.
        this.valueLabel = new TextLabel(0.0D, 0.0D, 0.65D, 1.0D, "0.0", 1);
        this.valueLabel.setFont(Font.getFont(64, 1, 0));
        this.valueLabel.setHorizontalAlign(2);
        this.addChild(this.valueLabel);
        this.slider = spinner;
        this.slider.setFractionX(0.68D).setFractionY(0.06D).setFractionWidth(0.3D).setFractionHeight(0.9D).setLayoutType(getLayoutType());
        // Field initializers run before the constructor body, so both handlers are already
        // non-null here even though they are declared lower down.
        this.slider.setOnValueChanged(this.sliderTouchHandler);
        this.slider.setOnPress(this.sliderUpdater);
        this.slider.getKnob().setValue(new Double(0.0D));
        this.addChild(this.slider);
        
        this.value = 0.0D;
        // Must be set before updateLabel so the first text uses the right format: "0" in integer
        // mode, "0.0" otherwise.
        this.integerMode = isInteger;
        this.updateLabel(this.value);
        
        // The touch area is added last so it lies over the value label
        this.touchArea = new ProgressWidget(0.0D, 0.0D, 0.65D, 1.0D, layoutType);
        this.addChild(this.touchArea);
        this.self = this;
        maxDigits = this.integerMode?2:5;
        
        // Clicking the touch area starts editing the value
        this.touchArea.setOnClick(new ValueEditorTask(this));
    }
    
    /** Enable or disable integer-only mode for the slider. Selecting integer only mode changes some of the behavior */
    public final void setIntegerMode(boolean state)
    {
        // Does not redraw the label. The new format appears on the next value update.
        this.integerMode = state;
        maxDigits = this.integerMode?2:5;
    }
    
    /**
     * Sets the value shown by the slider and its label.
     */
    public final void setValue(double newValue)
    {
        // Does not call the change listener.
        this.value = newValue;
        this.slider.getKnob().setValue(newValue);
        this.updateLabel(newValue);
    }
    /**
     * Updates the shown numeric label for the given value. The numeric is shown as a 
     * double value by default.
     */
    private void updateLabel(double val)
    {
        if(this.formatter != null)
        	this.valueLabel.setText(this.formatter.format(val));
        else
        {
            // The int cast truncates toward zero: 3.9 shows "3" and −2.7 shows "-2". A formatter,
            // when set, overrides both modes.
            if(this.integerMode)
            	this.valueLabel.setText(String.valueOf((int)val));
            else
            	this.valueLabel.setText(String.valueOf(val));
        }
        
        this.valueLabel.repaint();
    }
    
    /** Specifies a callback to be made whenever the value of the slider is altered */
    public final void setChangeListener(Runnable listener)
    {
        this.changeListener = listener;
    }
    
    /**
     * Retrieves the value of the slider.
     */
    public final double getValue()
    {
        return this.value;
    }

    /** Handlers passed to the slider */
    private Runnable sliderUpdater = new EndWorkoutTask(this);
    private Runnable sliderTouchHandler = new RefreshTask(this);

    /** Retrieves a reference to the spinner control */
    public final ValueSpinner getSlider()
    {
        return this.slider;
    }

    /** Returns a reference to the label used to display the current numeric value in the slider panel */
    public final TextLabel getValueLabel()
    {
        return this.valueLabel;
    }
    
    /** Specifies a formatter to use for showing the numerical values in the slider */
    public final void setFormatter(ValueFormatter fm)
	{
	  this.formatter = fm;
	}
    
    public final int getMaxDigits()
    {
        return this.maxDigits;
    }
    
    public final boolean isIntegerMode()
    {
        return this.integerMode;
    }

    static NumericSliderPanel getSelf(NumericSliderPanel panel)
    {
        return panel.self;
    }

    static double readValue(NumericSliderPanel panel)
    {
        return panel.value;
    }

    /**
     * Updates only the label; the stored value and the knob are left unchanged.
     */
    static void refreshLabel(NumericSliderPanel panel, double val)
    {
        panel.updateLabel(val);
    }

    /**
     * Sets only the stored value, without moving the knob or relabelling. Returns the value it was
     * given.
     */
    static double storeValue(NumericSliderPanel panel, double newValue)
    {
        panel.value = newValue;
        return newValue;
    }

    static Runnable getChangeListener(NumericSliderPanel panel)
    {
        return panel.changeListener;
    }
}
