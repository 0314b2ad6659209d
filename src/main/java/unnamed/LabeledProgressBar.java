/*
 * Composite progress bar. setTitles adds a bar image and, optionally, a subtitle image; initLabel
 * adds an empty text label. paintContent scales the bar horizontally by the stored progress before
 * painting the children. setProgress only stores the fraction, so a new value shows on the next
 * paint. setTitles must run before the first paint, because paintContent uses barImage.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class LabeledProgressBar extends CompositeItem {
    private LabelItem barImage;
    private LabelItem subtitleImage;
    private TextLabel titleLabel;

    private double progress = 0;

    public LabeledProgressBar() {
        this(0, 0, 1, 1, 1);
    }

    public LabeledProgressBar(final double fractionX, final double fractionY,
            final double fractionWidth, final double fractionHeight, final int orientation) {
        super(fractionX, fractionY, fractionWidth, fractionHeight, orientation);
        setLayoutType(orientation);
    }

    public final LabeledProgressBar setTitles(final String barFile, final String subtitleFile) {
        // Layout type 2 is changed to 0 for the images; any other type is passed on unchanged.
        final int layoutType = getLayoutType() == 2 ? 0 : getLayoutType();

        barImage = new LabelItem(0, 0, 1, 1, barFile);
        barImage.setLayoutType(layoutType);

        // A null or empty subtitle name skips the subtitle image. When the subtitle is present, it
        // is added before the bar image in child order.
        if (subtitleFile != null && !subtitleFile.equals("")) {
            subtitleImage = new LabelItem(0, 0, 1, 1, subtitleFile);
            subtitleImage.setLayoutType(layoutType);
            addChild(subtitleImage); 
        }

        addChild(barImage);

        return this;
    }

    public final LabeledProgressBar initLabel() {
        titleLabel = new TextLabel(0, 0, 1, 1, "", getLayoutType());
        addChild(titleLabel);

        return this;
    }

    public final void paintContent(final Graphics g, final int navigationMode,
            final int scrollY, final int paintWidth, final int paintHeight, final boolean isFinalMode) {
        // Only the upper bound is clamped, and the clamp happens during paint, so the stored
        // progress itself is changed to 1.
        if (progress > 1) {
            progress = 1;
        }

        this.barImage.setScaleX(progress);

        // In final mode with a layout type other than 1, the bar is offset by 1 − progress, so
        // offset plus scale stays 1. For example, progress 0.3 gives offset 0.7. In every other
        // case the bar starts at offset 0.
        if (isFinalMode && getLayoutType() != 1) {
            this.barImage.setOffsetX(1 - progress);
        } else {
            this.barImage.setOffsetX(0);
        }

        super.paintContent(g, navigationMode, scrollY,
                paintWidth, paintHeight,  isFinalMode);
    }

    /**
     * Truncates, so 0.257 gives 25. It reads the stored value, which includes any clamp applied by
     * a previous paint.
     */
    public final int getPercent() {
        return (int) (progress * 100);
    }

    public final void onLayout(final int paintX, final int paintY,
            final int paintWidth, final int paintHeight, final boolean isLandscape) {
        super.onLayout(paintX, paintY, paintWidth, paintHeight, isLandscape);
    }

    public final void setProgress(final double progress) {
        this.progress = progress;
    }

    public final TextLabel getLabel() {
        return titleLabel;
    }
}
