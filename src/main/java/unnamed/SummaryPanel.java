/*
 * Builds a two-row summary card: distance on top, time below. Each row has small captions on the
 * left and a large bold value on the right, each over a holder image. setDistanceText and
 * setTimeText replace the value text and repaint. Field names do not match the content:
 * distanceValue holds the time and getTimeValue returns it, and getTimeLabel returns the "Time: "
 * caption.
 */
package unnamed;

public final class SummaryPanel extends CompositeItem {
    private TextLabel timeValue;
    private TextLabel elapsedValue;
    private TextLabel distanceValue;
    private LabelItem elapsedHolder;
    private LabelItem timeHolder;
    private TextLabel distanceLabel;
    private TextLabel elapsedLabel;
    private TextLabel distanceValueLabel;
    /**
     * Holder image behind the top-left captions "Elapsed" and "Distance: ".
     */
    private LabelItem iconHolder = new LabelItem(0.02, 0.19, 0.26, 0.38, "/imagesAll/background/holder.png", 1);
    private LabelItem distanceHolder;

    public SummaryPanel() {
        this(0, 0, 1, 1, 1);
    }

    /**
     * Whatever is passed in, the panel always fills its parent (0, 0, 1, 1) with layout type 1.
     */
    private SummaryPanel(double x, double y, double w, double h, int layoutType) {
        super(0, 0, 1, 1, 1);
        addChild(iconHolder);
        elapsedLabel = new TextLabel(0.02, 0.17, 0.26, 0.2, SettingsStore.translate("Elapsed"), 1);
        elapsedLabel.setFontSize(0);
        addChild(elapsedLabel);
        distanceLabel = new TextLabel(0.02, 0.32, 0.26, 0.2, SettingsStore.translate("Distance") + ": ", 1);
        distanceLabel.setFontSize(0);
        addChild(distanceLabel);
        // Each holder is added just before the text that shares its rectangle; here that is the
        // distance value.
        distanceHolder = new LabelItem(0.32, 0.17, 0.64, 0.4, "/imagesAll/background/holder.png", 1);
        addChild(distanceHolder);
        distanceValueLabel = new TextLabel(0.32, 0.17, 0.64, 0.4, "0 km", 1);
        // Values use font size 16 and style 1, while captions use font size 0.
        distanceValueLabel.setFontSize(16);
        distanceValueLabel.setFontStyle(1);
        addChild(distanceValueLabel);
        // Holder behind the lower-left captions, elapsedValue ("Elapsed") and timeValue ("Time:
        // ").
        elapsedHolder = new LabelItem(0.02, 0.57, 0.26, 0.4, "/imagesAll/background/holder.png", 1);
        addChild(elapsedHolder);
        elapsedValue = new TextLabel(0.02, 0.57, 0.26, 0.18, SettingsStore.translate("Elapsed"), 1);
        elapsedValue.setFontSize(0);
        addChild(elapsedValue);
        timeValue = new TextLabel(0.02, 0.7, 0.26, 0.2, SettingsStore.translate("Time") + ": ", 1);
        timeValue.setFontSize(0);
        addChild(timeValue);
        timeHolder = new LabelItem(0.32, 0.57, 0.64, 0.4, "/imagesAll/background/holder.png", 1);
        addChild(timeHolder);
        // Despite its name, this label shows the time, starts as "00:00:00", and is what
        // setTimeText updates.
        distanceValue = new TextLabel(0.32, 0.57, 0.64, 0.4, "00:00:00", 1);
        distanceValue.setFontSize(16);
        distanceValue.setFontStyle(1);
        addChild(distanceValue);
    }

    /**
     * Returns the panel so calls can be chained.
     */
    public SummaryPanel setTimeText(String dateValue) {
        distanceValue.setText(dateValue);
        repaint();
        return this;
    }

    public SummaryPanel setDistanceText(String distanceValue) {
        distanceValueLabel.setText(distanceValue);
        repaint();
        return this;
    }

    /**
     * Returns the "Time: " caption, not the time value; getTimeValue returns the value.
     */
    public TextLabel getTimeLabel() {
        return timeValue;
    }

    public TextLabel getElapsedValueLabel() {
        return elapsedValue;
    }

    public TextLabel getTimeValue() {
        return distanceValue;
    }

    public TextLabel getDistanceLabel() {
        return distanceLabel;
    }

    public TextLabel getElapsedLabel() {
        return elapsedLabel;
    }

    public TextLabel getDistanceValue() {
        return distanceValueLabel;
    }
}
