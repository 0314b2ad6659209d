package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Two-state switch that supports left/right selection. The visual state
 * changes between an "off" and "on" state and a callback runs on value change.
 */
public final class ToggleSwitch extends CompositeItem {
    /** Slider button representing the current toggle state. */
    private ActionButton slider ;

    /** Current numeric state: 0 = left, 1 = right. */
    private int value = 0;

    /** Runnable invoked after the value changes. */
    private Runnable onChange;

    /** Label that displays the active state text. */
    private LabeledTextItem onLabel;

    /** Label representing the left state. */
    private LabeledTextItem leftLabel;

    /** Label representing the right state. */
    private LabeledTextItem rightLabel;

    /** True until animations are switched off. */
    private boolean enabled = true;

    /** True when the last change came from direct user interaction. */
    private boolean byUser = false;

    /**
     * Creates a toggle switch with labels for both states.
     *
     * @param x Normalized horizontal location within the parent.
     * @param y Not used.
     * @param width Normalized width.
     * @param height Not used.
     * @param align Content alignment constant.
     * @param offTitle Title of the left (off) state.
     * @param offSubtitle Subtitle of the left (off) state.
     * @param onTitle Title of the active label.
     * @param onSubtitle Subtitle of the active label and the right state.
     * @param alignment Caption text of the slider.
     */
    public ToggleSwitch(double x, double y, double width, double height, 
    				  int align, 
    				  String offTitle, String offSubtitle, 
    				  String onTitle, String onSubtitle, String alignment) {
    	// y and height are ignored; the switch always sits at 0.1 with height 0.8.
    	super(x, 0.1, width, 0.8, align);

        this.setLayoutType(align);
        this.setNavigationMode(1);

        // The slider fills the whole switch.
        this.slider = new ActionButton(0, 0, 1, 1, align, 2);
        this.slider.setOrientation(1);
        this.slider.setLayoutType(1);
        this.slider.setLocked(true);
        this.slider.setSelectedItem(new LabelItem(alignment));
        // All slider callbacks receive this switch and reach its slider and state through the
        // static accessors below.
        this.slider.setOnSecondaryAction(new SelectionRefreshTask(this));
        this.slider.setOnFireAction(new ApplyValueTask(this));
        this.slider.setOnLongPressAction(new NoOpTask(this));
        this.slider.setOnDismissAction(new NoOpTask2(this));
        this.slider.setAction(new ValueUpdater(this));
        
        // onLabel shows the text of the active state; setValue and setValueByUser copy it from
        // leftLabel or rightLabel.
        this.onLabel = new LabeledTextItem(onTitle,  onSubtitle, this.getLayoutType());
        this.onLabel.getTextLabel().setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
        this.onLabel.getTextLabel().setColor(16777215);

        this.leftLabel = new LabeledTextItem(offTitle,  offSubtitle, this.getLayoutType());
        this.leftLabel.getTextLabel().setColor(11184810);

        this.rightLabel = new LabeledTextItem(offTitle,  onSubtitle, this.getLayoutType());
        this.rightLabel.getTextLabel().setColor(11184810);
        
        // The slider holds the labels in the order left, active, right.
        this.slider.addChild(this.leftLabel);
        this.slider.addChild(this.onLabel);
        this.slider.addChild(this.rightLabel);
        this.addChild(this.slider);
        
        // Starts in the left state; onChange is still null here, so no callback runs and byUser
        // stays false.
        this.setValue(0);    		
    }

    /**
     * Handles key input for switching state.
     *
     * @param keyCode Key code received from the input layer (-1 selects left, -2 selects right).
     * @param repeatCount Number of repeated key events.
     * @return True if the key was handled.
     */
    public final boolean handleKey( int keyCode, int repeatCount ) {
        // -1 selects left and -2 right; setValue already runs onChange, so the callback runs twice
        // for each such key.
        if(keyCode == -1) {
            this.setValue(0);

            if(this.onChange != null)  {
                this.onChange.run();
            }

            return true;

        } else if(keyCode == -2) {
            this.setValue(1);

            if(this.onChange != null)  {
                this.onChange.run();
            }
            return true;
        }

        // Other keys are not consumed, so the caller may handle them.
        return false;
    }

    /** @return current numeric state (0 = left, 1 = right). */
    public final int getValue(){
        return this.value;
    }

    /**
     * Sets the callback executed after the value changes.
     *
     * @param r Runnable executed when the state changes.
     */
    public final void setOnChange( Runnable r ) {
    	this.onChange = r;
    }

    /**
     * Sets the state programmatically and invokes {@link #onChange}.
     *
     * @param value New state value.
     * @return Current instance for chaining.
     */
    public final ToggleSwitch setValue(int value) {
        // Marks the change as programmatic for isByUser.
        this.byUser = false;
        
        // Any value other than 0 shows the right state but is stored as given: setValue(5) shows
        // right and getValue returns 5.
        if(value == 0) {
            // Slider state 2 goes with the left value and state 0 with the right.
            this.slider.selectIndex(2);
            this.onLabel.setText(this.leftLabel.getText());

		} else {
			this.slider.selectIndex(0);
			this.onLabel.setText(this.rightLabel.getText());
		}
		this.value = value;
		// The callback runs even when the value did not change.
		if(this.onChange != null)  {
			this.onChange.run();
		}
		new StringBuffer().append("Switch - setValue: ").append(value).toString();
		
        return this;
	}
    
    /**
     * Changes the value due to direct user interaction and invokes {@link #onChange}.
     *
     * @param value New value (0 = left, 1 = right).
     */
    public final void setValueByUser(int value) {
        // Same steps as setValue, but byUser is true so onChange can tell a user change apart
        // through isByUser.
        this.byUser = true;
        
        if(value == 0) {
            this.slider.selectIndex(2);
            this.onLabel.setText(this.leftLabel.getText());
		} else {
			this.slider.selectIndex(0);
			this.onLabel.setText(this.rightLabel.getText());
		}
		this.value = value;
		if(this.onChange != null)  {
			this.onChange.run();
		}
		new StringBuffer().append("Switch - setValueByUserSwitch: ").append(value).toString();
    }
    
    /** @return always false. */
    public final boolean hasItems() {
        return false;
    }
    
    /** @return Slider used for interaction. */
    public final PagedListCanvas getSlider() {
    	return this.slider;
    }

    /** 
     * Switches animations off.
     *
     * @param onOff Not used; animations are always switched off.
     */
    public final void setAnimated(boolean onOff) {
        // The argument is ignored; once switched off, nothing here turns animations back on.
        this.enabled = false;
    }
    
    /** @return true when the last update came from user action. */
    public final boolean isByUser() {
        return this.byUser;
    }

    /** @return the slider of the given switch. */
    static ActionButton sliderOf(ToggleSwitch toggle) {
        return toggle.slider;
    }

    /** @return the state opposite to the given one (0 becomes 1, anything else 0). */
    static int oppositeValue(ToggleSwitch toggle, int value) {
        // The switch argument is not used.
        if (value == 0) {
            return 1;
        }
        return 0;
    }

    /** @return whether animations of the given switch are still on. */
    static boolean enabledOf(ToggleSwitch toggle) {
        return toggle.enabled;
    }

    /** @return the current state of the given switch. */
    static int valueOf(ToggleSwitch toggle) {
        return toggle.value;
    }
}
