/*
 * Builds a workout-statistics panel with a clickable framed background and a training-time gauge
 * across the top. It adds three translated captions on the left, four value labels on the right
 * and a row of up to three gallery thumbnails. The constructor creates every fixed child once and
 * keeps the gauge and value labels in fields. Callers reach them through the getters to update
 * progress and text. setGalleryImages can be called repeatedly: it first detaches the previous
 * thumbnails through clearGallery and then builds new ones from a Vector of Integer indices.
 */
package unnamed;

import java.util.Vector;

public final class ActivityStatsScreen extends PaddedPanel {

    /**
     * Stored with its concrete type, but getProgressBar hands it out as a LabeledProgressBar.
     */
    private TrainingTimeGauge progressBar;
    /**
     * The only value label without a caption of its own; it sits on row 0.18, level with the
     * gallery thumbnails.
     */
    private TextLabel speedValue;
    private TextLabel distanceValue;
    private TextLabel timeValue;
    private TextLabel caloriesValue;
    // Gallery thumbnails displayed below the progress bar
    private LabelItem galleryImage1;
    private LabelItem galleryImage2;
    private LabelItem galleryImage3;
    /**
     * Sits at x 0.36, just right of the third thumbnail, which ends at 0.25 + 0.10 = 0.35. It
     * reads "..." when more than three gallery indices were given and is empty otherwise.
     */
    private TextLabel galleryHint;
    private ProgressWidget background;

    public ActivityStatsScreen(int layoutType) {
        super(1);
        setLayoutType(1);
        // The background frames almost the whole panel, uses the light focus-rectangle image and
        // runs SharedLaunchTask, given this screen, when clicked.
        background = new ProgressWidget(0.00, 0.00, 1.00, 0.90, 1);
        background.setBounds(0.025, 0.045, 0.955, 0.92);
        background.setDistanceText("/imagesAll/buttons/focusRectLight.png", true);
        background.setNavigationMode(1);
        background.setOnClick(new SharedLaunchTask(this));

        addChild(background);
        // The builder chain's result is cast back so the field keeps the concrete gauge type; the
        // two image paths are the green and blue bar images.
        progressBar = (TrainingTimeGauge) new TrainingTimeGauge(0.03, 0.03, 0.94, 0.12, 1)
                .setTitles("/imagesAll/progressBars/progressGreen.png", "/imagesAll/progressBars/progressBlue.png").initLabel();
        progressBar.updateIndicator();
        // Starts empty; callers advance it through getProgressBar.
        progressBar.setProgress(0.0);
        progressBar.getLabel().setFontSize(16);
        progressBar.getLabel().setFontStyle(javax.microedition.lcdui.Font.STYLE_BOLD);
        addChild(progressBar);

        // Captions fill the left half on rows at y 0.36, 0.54 and 0.72, each 0.15 high; the
        // matching value labels use the same rows in the right column at x 0.60.
        addChild(new TextLabel(0.03, 0.36, 0.47, 0.15, SettingsStore.translate("Distance"), 1).setHorizontalAlign(0).setVerticalAlign(1).setFontSize(16));
        addChild(new TextLabel(0.03, 0.54, 0.47, 0.15, SettingsStore.translate("Time"), 1).setHorizontalAlign(0).setVerticalAlign(1).setFontSize(16));
        addChild(new TextLabel(0.03, 0.72, 0.47, 0.15, SettingsStore.translate("Calories"), 1).setHorizontalAlign(0).setVerticalAlign(1).setFontSize(16));

        speedValue = new TextLabel(0.60, 0.18, 0.38, 0.15, "0", 1).setHorizontalAlign(0).setVerticalAlign(1).setFontSize(16);
        addChild(speedValue);
        // Initial texts are zero formatted in the user's preferred distance and energy units, so
        // they look like later updates.
        distanceValue = new TextLabel(0.60, 0.36, 0.38, 0.15, RouteViewUnits.formatPreferredDistance(0), 1).setHorizontalAlign(0).setVerticalAlign(1).setFontSize(16);
        addChild(distanceValue);
        timeValue = new TextLabel(0.60, 0.54, 0.38, 0.15, "00:00:00", 1).setHorizontalAlign(0).setVerticalAlign(1).setFontSize(16);
        addChild(timeValue);
        caloriesValue = new TextLabel(0.60, 0.72, 0.38, 0.15, RouteViewUnits.formatPreferredEnergy(0.0), 1).setHorizontalAlign(0).setVerticalAlign(1).setFontSize(16);
        addChild(caloriesValue);
        galleryHint = new TextLabel(0.36, 0.18, 0.10, 0.10, "", getLayoutType());
        addChild(galleryHint);
    }

    /**
     * Removes only the thumbnails that have been created; the fields keep their references after
     * removal. It also blanks the overflow hint and returns this for chaining.
     */
    private ActivityStatsScreen clearGallery() {
        if (galleryImage1 != null) {
            removeChild(galleryImage1);
        }
        if (galleryImage2 != null) {
            removeChild(galleryImage2);
        }
        if (galleryImage3 != null) {
            removeChild(galleryImage3);
        }
        galleryHint.setText("");
        return this;
    }

    /**
     * Each element must be an Integer, because the cast throws otherwise. Index 7, for example,
     * becomes the image path "/imagesAll/galleryMenu/b7.png". Thumbnails go at x 0.03, 0.14 and
     * 0.25, each 0.1 wide, and only the first three indices are shown.
     */
    public final ActivityStatsScreen setGalleryImages(Vector activityGalleryIndices) {
        // A null or empty Vector just removes the old thumbnails, leaving the row blank.
        if (activityGalleryIndices == null || activityGalleryIndices.isEmpty()) {
            clearGallery();
            return this;
        }
        clearGallery();
        if (activityGalleryIndices.size() > 0) {
            String idx = String.valueOf(((Integer) activityGalleryIndices.elementAt(0)).intValue());
            galleryImage1 = new LabelItem(0.03, 0.18, 0.1, 0.1,
                    new StringBuffer().append("/imagesAll/galleryMenu/b").append(idx).append(".png").toString());
            galleryImage1.setScale(1.0);
            addChild(galleryImage1);
            if (activityGalleryIndices.size() > 1) {
                idx = String.valueOf(((Integer) activityGalleryIndices.elementAt(1)).intValue());
                galleryImage2 = new LabelItem(0.14, 0.18, 0.1, 0.1,
                        new StringBuffer().append("/imagesAll/galleryMenu/b").append(idx).append(".png").toString());
                galleryImage2.setScale(1.0);
                addChild(galleryImage2);
                if (activityGalleryIndices.size() > 2) {
                    idx = String.valueOf(((Integer) activityGalleryIndices.elementAt(2)).intValue());
                    galleryImage3 = new LabelItem(0.25, 0.18, 0.1, 0.1,
                            new StringBuffer().append("/imagesAll/galleryMenu/b").append(idx).append(".png").toString());
                    galleryImage3.setScale(1.0);
                    addChild(galleryImage3);
                    // With five indices, for example, three thumbnails appear and the hint shows
                    // "...".
                    if (activityGalleryIndices.size() > 3) {
                        galleryHint.setText("...");
                    }
                }
            }
        }
        return this;
    }

    /**
     * Returns the gauge under its wider LabeledProgressBar type.
     */
    public final LabeledProgressBar getProgressBar() {
        return progressBar;
    }

    public final TextLabel getSpeedValue() {
        return speedValue;
    }

    public final TextLabel getDistanceValue() {
        return distanceValue;
    }

    public final TextLabel getTimeValue() {
        return timeValue;
    }

    public final TextLabel getCaloriesValue() {
        return caloriesValue;
    }
}
