package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Карточка значения: необязательный фон, текстовая метка значения слева
 * и слайдер справа.
 */
public final class ValueCard extends ComponentGroup {

    private TextLabel valueLabel;
    private SpinnerControl slider;
    private Runnable changeListener;
    private double value;
    private Runnable decrementAction;
    private Runnable incrementAction;

    /**
     * Создаёт карточку значения.
     *
     * @param x             позиция X
     * @param y             позиция Y
     * @param width         ширина
     * @param height        высота
     * @param anchor        якорь
     * @param drawBg        рисовать ли фон
     * @param sourceSlider  слайдер, размещаемый справа
     */
    public ValueCard(double x, double y, double width, double height,
                     int anchor, boolean drawBg, SpinnerControl sourceSlider) {
        // The background is optional. The label takes x 0–0.6 and the slider 0.6–0.96.
        super(x, y, width, height, anchor);
        this.decrementAction = new ResetProgressTask(this);
        this.incrementAction = new ChainedCallbackTask(this);

        this.setMode(1);
        this.setAlignment(anchor);

        // Фон
        if (drawBg) {
            RoundedBackground bg = new RoundedBackground();
            bg.setAlignment(this.getAlignment());
            bg.setCornerRatio(0.1);
            bg.setFillColor(3496047);
            this.addChild(bg);
        }

        // Текстовая метка (60% ширины, слева)
        this.valueLabel = new TextLabel(
                0, 0, 0.6, 1.0,
                "0.0", 1);
        this.valueLabel.setFont(Font.getFont(
                Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
        this.addChild(this.valueLabel);

        // Слайдер (справа)
        this.slider = sourceSlider;
        this.slider.setX(0.6).setY(0.06)
               .setWidth(0.36).setHeight(0.9)
               .setAlignment(this.getAlignment());
        this.slider.setValueChangedAction(this.incrementAction);
        this.slider.setCommitAction(this.decrementAction);
        // Начальное значение слайдера
        this.slider.getSessionPanel().setValueObject(new Double(0.0));
        this.addChild(this.slider);
        this.value = 0;
    }

    /**
     * Updates only the stored value and the slider. Label text is changed separately through
     * setValueText.
     */
    public final void setValue(double val) {
        this.value = val;
        this.slider.getSessionPanel().setValue(this.value);
    }

    /**
     * Relayout runs after every text change so the label fits its new text.
     */
    public final ValueCard setValueText(String text) {
        this.valueLabel.setText(text);
        this.relayout();
        return this;
    }

    public final Runnable getChangeListener() { return changeListener; }
    public final void setChangeListener(Runnable listener) { this.changeListener = listener; }
    public final double getValue() { return value; }
    public final SpinnerControl getSlider() { return this.slider; }
}
