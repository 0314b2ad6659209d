package unnamed;

import javax.microedition.lcdui.Graphics;

import com.syralio.componentsj2me.base.LayoutComponent;

/**
 * Value slider: the value as text on the left, a bar with a knob on the right. Dragging along the
 * slider or keys -1 (up) and -2 (down) change the value between minimum and maximum.
 */
public final class Slider extends ActivatableItem {
    private TextLabel valueLabel;
    private RoundedRectangle bar;
    private LabelItem knob;
    private KineticScroller scroller;
    private ValueFormatter formatter;
    private Runnable onChange;
    private double minimum = 0.0;
    private double maximum = 1.0;
    private double value = 0.0;
    private double step;
    private boolean integerMode;
    private boolean snapping;
    private boolean enabled = true;

    public Slider(double x, double y, double width, double height, int layoutType,
            boolean background, boolean integerMode) {
        super(x, y, width, height, layoutType);
        this.integerMode = integerMode;
        this.step = integerMode ? 1.0 : 0.1;
        if (background) {
            addChild(new RoundedRectangle().setCornerRatio(0.1).setFillColor(0x35586F));
        }
        valueLabel = new TextLabel(0.0, 0.0, 0.38, 1.0, "0", 1);
        valueLabel.setHorizontalAlign(2);
        valueLabel.setColor(0xFFFFFF);
        addChild(valueLabel);
        bar = new RoundedRectangle(0.4, 0.3, 0.58, 0.4);
        bar.setCornerRatio(0.2);
        bar.setFillColor(0x223344);
        bar.setStrokeColor(0x336699);
        addChild(bar);
        knob = new LabelItem(0.4, 0.1, 0.12, 0.8, "/imagesAll/buttons/sliderButton.png", 1);
        addChild(knob);
        // The drag area covers the slider; mode 1 follows the X axis.
        scroller = new KineticScroller(this);
        scroller.setMode(1);
        scroller.setMin(new Double(0.0));
        scroller.setMax(new Double(1.0));
        scroller.setOnMove(new SliderDragTask(this));
        addChild(scroller);
        showValue();
    }

    /**
     * Knob and drag range follow the bar, wherever a caller has placed it.
     */
    public final void paintContent(Graphics g, int x, int y, int w, int h, boolean landscape) {
        if (!enabled) {
            return;
        }
        double knobWidth = knob.getFractionWidth();
        knob.setFractionX(bar.getFractionX() + getFraction() * (bar.getFractionWidth() - knobWidth));
        // Moving the pointer by the bar's width runs through the whole range.
        scroller.setStep(-1.0 / bar.getFractionWidth());
        super.paintContent(g, x, y, w, h, landscape);
    }

    public final boolean handleKey(int keyCode, int type) {
        if (!enabled || type == 2 || (keyCode != -1 && keyCode != -2)) {
            return false;
        }
        setValue(value + (keyCode == -1 ? step : -step));
        changed();
        return true;
    }

    /**
     * Position of the value in the range, 0 at the minimum and 1 at the maximum.
     */
    private double getFraction() {
        return maximum > minimum ? (value - minimum) / (maximum - minimum) : 0.0;
    }

    /**
     * A drag sets the value from the scroller's position, rounded to the step while snapping (or
     * in integer mode).
     */
    final void onDrag() {
        if (!enabled) {
            return;
        }
        double v = minimum + scroller.getPosition() * (maximum - minimum);
        if (snapping || integerMode) {
            v = minimum + Math.floor((v - minimum) / step + 0.5) * step;
        }
        setValue(v);
        changed();
    }

    private void changed() {
        if (onChange != null) {
            onChange.run();
        }
        repaint();
    }

    private void showValue() {
        if (formatter != null) {
            valueLabel.setText(formatter.format(value));
        } else if (integerMode) {
            valueLabel.setText(String.valueOf((int) value));
        } else {
            valueLabel.setText(String.valueOf(MathUtil.floor(value)));
        }
    }

    /**
     * Values outside the range are clamped to it.
     */
    public final Slider setValue(double v) {
        value = Math.max(minimum, Math.min(maximum, v));
        scroller.setPosition(getFraction());
        showValue();
        return this;
    }

    public final double getValue() {
        return value;
    }

    public final Slider setMinimum(double minimum) {
        this.minimum = minimum;
        return setValue(value);
    }

    public final Slider setMaximum(double maximum) {
        this.maximum = maximum;
        return setValue(value);
    }

    /**
     * Step of keys and of snapping.
     */
    public final Slider setStep(double step) {
        this.step = step;
        return this;
    }

    public final Slider setSnapping(boolean snapping) {
        this.snapping = snapping;
        return this;
    }

    /**
     * A disabled slider takes no input and is not painted; its value is kept.
     */
    public final Slider setEnabled(boolean enabled) {
        this.enabled = enabled;
        setLocked(!enabled);
        return this;
    }

    public final boolean isValueVisible() {
        return enabled && isVisible();
    }

    public final Slider setFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
        showValue();
        return this;
    }

    /**
     * Run after each change made by the user (drag or key), not after setValue.
     */
    public final Slider setOnChange(Runnable onChange) {
        this.onChange = onChange;
        return this;
    }

    public final TextLabel getValueLabel() {
        return valueLabel;
    }

    public final RoundedRectangle getBar() {
        return bar;
    }

    public final LabelItem getKnob() {
        return knob;
    }

    public final LayoutComponent pickChild(double x, double y, boolean landscape) {
        return this;
    }
}
