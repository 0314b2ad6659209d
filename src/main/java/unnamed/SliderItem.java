/*
 * Slider-style group built from an optional icon, three ProgressBar2 parts and a text label.
 * setOptions creates and adds the parts. setValue and setMaxValue only store numbers. Each paint
 * pushes those numbers into the bars and chooses which bars are visible before the group paints
 * its children.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SliderItem
extends ComponentGroup {

    /**
     * Neither value nor maxValue is clamped. getPercent reads value as a fraction.
     */
    private double value;
    private double maxValue;
    private TextLabel label;
    private ImageView icon;
    private ProgressBar2 leftArrow;
    private ProgressBar2 rightArrow;
    private ProgressBar2 centerMarker;

    public SliderItem() {
        this(0.0, 0.0, 1.0, 1.0, 1);
    }

    public SliderItem(double x, double y, double width, double height,
                        int orientation) {
        super(x, y, width, height, orientation);
        setOrientation(orientation);
        this.value = 0.0;
        this.maxValue = 0.0;
    }


    /**
     * setText and paint use the bars and label created here, so this must run first. An empty
     * iconUrl adds no icon. The other parts are added as left, right, center, then label, all in
     * this item's orientation.
     */
    public final SliderItem setOptions(String iconUrl, String leftUrl,
                    String rightUrl, String centerUrl) {
        if (!iconUrl.equals("")) {
            icon = new ImageView(0.0, 0.0, 1.0, 1.0, iconUrl);
            icon.setOrientation(0);
            addChild(icon);
        }

        leftArrow =
            new ProgressBar2(0.0, 0.0, 1.0,
                    1.0, getOrientation())
                .setImages(leftUrl, "");
        rightArrow =
            new ProgressBar2(0.0, 0.0, 1.0,
                    1.0, getOrientation())
                .setImages(rightUrl, "");
        centerMarker =
            new ProgressBar2(0.0, 0.0, 1.0,
                    1.0, getOrientation())
                .setImages(centerUrl, "");
        addChild(leftArrow);
        addChild(rightArrow);
        addChild(centerMarker);
        label = new TextLabel(0.0, 0.0, 1.0,
                    1.0, " ", getOrientation());
        addChild(label);
        return this;
    }

    public final SliderItem setText(String text) {
        label.setText(text);
        return this;
    }

    /**
     * Values are copied into the bars on every paint, so changes from setValue and setMaxValue
     * appear on the next paint.
     */
    public void paint(Graphics g, int x, int y, int width, int height, boolean focused) {
        rightArrow.setValue(maxValue);
        leftArrow.setValue(value);
        centerMarker.setValue(value);
        // A value above max shows the left bar and hides the center marker; a value below max does
        // the reverse; equal values hide both. For example, value 0.8 with max 0.5 shows only the
        // left bar. The right bar's visibility is never changed here.
        if (maxValue < value) {
            leftArrow.setVisible(true);
            centerMarker.setVisible(false);
        } else if (maxValue > value) {
            leftArrow.setVisible(false);
            centerMarker.setVisible(true);
        } else {
            leftArrow.setVisible(false);
            centerMarker.setVisible(false);
        }

        super.paint(g, x, y, width, height, focused);
    }

    /**
     * Truncates toward zero, so 0.456 gives 45 and 0.999 gives 99.
     */
    public final int getPercent() {
        return (int)(value * 100.0);
    }

    public void layout(int x, int y, int width, int height, boolean focused) {
        super.layout(x, y, width, height, focused);
    }

    public final void setValue(double d) {
        this.value = d;
    }

    public final void setMaxValue(double d) {
        this.maxValue = d;
    }
}
