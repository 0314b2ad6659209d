/*
 * A focusable spinner keeps its numeric value in a FlingScroller child and changes it through key
 * presses. Pressing either step key steps once at once, then a timer repeats the step while the
 * key is held, and the steps grow larger after many repeats. Releasing the key cancels the timer
 * and runs the stop action. The same step and stop actions are also given to the scroller. The
 * value-changed action must be set before any key press, because stepValue runs it directly.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;

import com.syralio.componentsj2me.base.Component;

public final class SpinnerControl extends SelectableItem {

	private FlingScroller sessionPanel;
	private WrappingSelector valuePanel;
	
	private Runnable onValueChanged;
	private Runnable onCommit;
	
	private ImageView labelField = null;
	private Timer repeatTimer;
	
	private int repeatCount = 0;
	private double stepSize = .1;
	
	private boolean focusedFlag;

	public SpinnerControl()
	{
		this(0.0, 0, 1, 1, 1, "");
	}
	
	public SpinnerControl(String text)
	{
		this(0.0, 0, 1, 1, 1, text);
	}
	
	public SpinnerControl(double left, double top, double width, double height, int majorSizePolicy, String text)
	{
		super(left, top, width, height, 1);
		
		sessionPanel = new FlingScroller(this);
		sessionPanel.setComponentState(1);
		sessionPanel.setMaxValue(-.02);
		sessionPanel.setMinValue(-.02);
		sessionPanel.setWidth(1.02);
		sessionPanel.setHeight(1.02);
		
		valuePanel = new WrappingSelector(.1, .1, .8, .8, 1);
		
		setComponentState(1);
		
		// Only non-empty text creates a label, so a null or empty text leaves labelField null, and
		// select and deselect then skip it.
		if(text != null && !text.equals(""))
		{
			labelField = new ImageView(-.01, -.01, 1.01, 1.01, text, this.getStyle());
			labelField.setVisible(false);
			addChild(labelField);
		}
		
		
		super.addChild(valuePanel);
		
		super.addChild(sessionPanel);
		sessionPanel.setStepAction(makeStepAction());
		sessionPanel.setStopAction(makeStopAction());
		sessionPanel.setDragListener(new SpinnerDragListener(this));
	}
	
	/**
	 * Key -1 steps by +1 and key -2 steps by -1. Type 1 starts stepping and type 2 stops it. Both
	 * keys are reported as handled whatever the type, and any other key returns false.
	 */
	public final boolean handleKey(int keyCode, int type)
	{
		if(keyCode == -1 || keyCode == -2)
		{
			if(type == 1)
			{
				int direction = keyCode == -1 ? 1 : -1;
				
				// Cancelling any earlier timer first keeps a single repeat task running, and
				// resetting the count restarts the speed-up.
				cancelRepeat();
				repeatCount = 0;
				
				this.repeatTimer = new Timer();
				
				stepValue(direction);
				
				// The first repeat comes after 400 ms and the later ones every 150 ms.
				repeatTimer.scheduleAtFixedRate(new SpinnerRepeatTask(this, direction), 400, 150);
			}
            if (type == 2)
            {
                cancelRepeat();
            }
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * The count rises before the check, so the first press counts as 1. With stepSize .1, steps 1
	 * to 10 add .1, steps 11 to 20 add .5, and from step 21 on they add 1.0, each times direction.
	 */
	private void stepValue(int direction)
	{
		repeatCount++;
		
		// the step grows while the key is held down
		double step = this.stepSize;
		if(repeatCount > 20)
		{
			step *= 10;
		}
		else if(repeatCount > 10)
		{
			step *= 5;
		}
		
		sessionPanel.setValue(sessionPanel.getValue() + step * direction);
		this.onValueChanged.run();
		makeStepAction().run();
	}
	
	private void cancelRepeat()
	{
		if(repeatTimer != null)
		{
			repeatTimer.cancel();
			repeatTimer = null;
			// The stop action runs only when a timer was active, so a release with no press before
			// it does nothing.
			makeStopAction().run();
		}
	}
	
	private Runnable makeStepAction()
	{
		return new SpinnerStepAction(this);
	}
	
	private Runnable makeStopAction()
	{
		return new SpinnerStopAction(this);
	}
	
	public final void paintChildren(Graphics g, int clipLeft, int clipTop, int clipWidth, int clipHeight, boolean ignoreBorders)
    {
        super.paintChildren(g, clipLeft, clipTop, clipWidth, clipHeight, ignoreBorders);
    }

    public final void drawChildren(int clipLeft, int clipTop, int clipWidth, int clipHeight, boolean ignoreBorders)
    {
        super.drawChildren(clipLeft, clipTop, clipWidth, clipHeight, ignoreBorders);
    }

    public final boolean canActivate()
    {
        return isEnabled();
    }

    public final void select()
    {
        focusedFlag = true;
        if(labelField != null)
        {
        	labelField.setVisible(true);
        }
    }

    public final void deselect()
    {
        focusedFlag = false;
        if(labelField != null)
        {
        	labelField.setVisible(false);
        }
    }

    public final boolean getSelected()
    {
        return focusedFlag;
    }

    /**
     * Any point hits the spinner itself, so its children never receive hits directly.
     */
    public final Component findChildAt(double x, double y, boolean ignoreBorders)
    {
        return this;
    }
    
    public final Component setComponentState(int state)
    {
        super.setComponentState(state);
        // The check covers a call made before the constructor has assigned sessionPanel.
        if (sessionPanel != null)
        {
        	sessionPanel.setComponentState(state);
        }
        return this;
    }

	public final double getSpinnerValue() {
		return sessionPanel.getValue();
	}

	public final Runnable getValueChangedAction() {
		return onValueChanged;
	}

	public final void setValueChangedAction(Runnable onValueChanged) {
		this.onValueChanged = onValueChanged;
	}

	public final FlingScroller getSessionPanel() {
		return sessionPanel;
	}
	
	public final Runnable getCommitAction() {
		return onCommit;
	}

	public final void setCommitAction(Runnable onCommit) {
		this.onCommit = onCommit;
	}

	public final WrappingSelector getValuePanel() {
		return valuePanel;
	}

	public final void setPanelEnabled(boolean enabled) {
		sessionPanel.setEnabled(enabled);
	}

	/**
	 * This is the base step, which stepValue multiplies by 5 or 10 during a long hold.
	 */
	public final void setStepSize(double stepSize) {
		this.stepSize = stepSize;
	}
}
