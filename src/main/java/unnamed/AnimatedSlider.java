/*
 * A scrollable panel: children added through addChild are kept in a list and painted shifted by
 * the position of a KineticScroller child, with two RoundedRectangle bars drawn on top as track
 * and thumb. The scroller's maximum is how far children reach past the panel's far edge along the
 * orientation axis. extendRange raises that maximum one item at a time, and updateMaxExtent
 * recomputes it over all items. startAnimation stores a target and schedules an
 * AnimateSliderTimerTask every 30 ms, and stopAnimation cancels it. The static accessors at the
 * end let the scroller and animation tasks read the target and the timer, and set the animating
 * flag.
 */
package unnamed;

import java.util.Timer;

import com.syralio.componentsj2me.base.LayoutComponent;
import javax.microedition.lcdui.Graphics;

/**
 * A panel with an attached scroll model that offsets its children and shows
 * scroll bars. It can animate the offset towards a target position using a
 * timer.
 */
public class AnimatedSlider extends ActivatableItem {
    /**
     * Scroll state; its position is a fraction of the panel size, so 0.5 shifts children by half
     * the width or height.
     */
    private KineticScroller model;
    /**
     * Only children added through this class's addChild; the scroller and bars go in through
     * super.addChild and are never counted here.
     */
    private ObjectList items;
    /**
     * Non-null while an animation is scheduled; startAnimation creates a timer only when this is
     * null.
     */
    private Timer animTimer;
    private Runnable changeListener;
    private RoundedRectangle endBar;
    private RoundedRectangle startBar;
    private boolean animationEnabled;
    /**
     * 0 for vertical, 1 for horizontal.
     */
    private int orientation;
    private Runnable showListener;
    private Runnable onShowTask;
    private Runnable onHideTask;

    private LayoutComponent selectedItem;

    private boolean animating = false;

    /**
     * Animation target, read by the timer task through getTargetPosition.
     */
    private double position = 0.0;

    public AnimatedSlider() {
        // Fills the parent with layout type 1, vertical, animation enabled.
        this(0.0, 0.0, 1.0, 1.0, 1, 0, true);
    }

    public AnimatedSlider(final double fractionX, final double fractionY,
            final double fractionWidth, final double fractionHeight,
            final int layoutType, final int orientation, boolean animationEnabled) {
        super(fractionX, fractionY, fractionWidth, fractionHeight, layoutType);
        this.animationEnabled = animationEnabled;
        this.orientation = orientation;
        items = new ObjectList();

        model = new KineticScroller(this);
        model.setMode(orientation);
        model.setLayoutType(1);
        model.setFractionX(0.0);
        model.setFractionY(0.0);
        model.setFractionWidth(1.0);
        model.setFractionHeight(1.0);
        super.addChild(model);

        // The minimum must be non-null before items are added, because addChild and extendRange
        // only adjust the maximum when getMin returns a value.
        model.setMin(new Double(0.0));
        model.setOnStart(new ShowFlagRepaintTask(this));
        model.setOnStop(new AnimationEndTask(this));
        model.setOnMove(new AnimationTickTask(this));

        // The bars start in the layout of the given orientation
        if (this.orientation == 0) {
            startBar = new RoundedRectangle(0.99, 0.0,
                    0.01, 1.0).setFillColor(0xFFFFFF);
            endBar = new RoundedRectangle(0.985,
                    0.0, 0.02, 1.0).setFillColor(0xFFFFFF);
        } else {
            startBar = new RoundedRectangle(0.0,
                    0.98, 1.0, 0.02).setFillColor(0xFFFFFF);
            endBar = new RoundedRectangle(0.0,
                    0.985, 1.0, 0.02).setFillColor(0xFFFFFF);
        }

        super.addChild(startBar);
        super.addChild(endBar);

        // A maximum of 0 means nothing scrolls until an item reaches past the panel.
        model.setMax(new Double(0.0));
    }

    /**
     * Returns the number of tracked items. For example, a vertical item at fractionY 0.8 with
     * height 0.5 reaches 0.3 past the edge, which raises the maximum to 0.3 if it was lower.
     */
    public int addChild(final LayoutComponent item) {
        items.add(item);
        super.addChild(item);

        if (model.getMin() != null) {
            // Extend maximum extent to contain added item
            extendRange(item);
        }

        return items.count();
    }

    /**
     * The maximum is not lowered here; call updateMaxExtent after removing items.
     */
    public void removeChild(final LayoutComponent item) {
        super.removeChild(item);
        items.remove(item);
    }

    public final void updateMaxExtent() {
        // Starting at 0 keeps the maximum non-negative, since items that fit inside the panel give
        // negative extents. For example, items ending at 1.4 and 0.9 give 0.4 and -0.1, so the
        // maximum becomes 0.4.
        double max_ext = 0.0;
        double extent;

        for (int i = 0; i < items.count(); i++) {
            LayoutComponent item = ((LayoutComponent) items.get(i));
            if (orientation == 0) {
                extent = item.getFractionY() +
                        item.getFractionHeight() - 1.0;
            } else {
                extent = item.getFractionX() +
                        item.getFractionWidth() - 1.0;
            }
            max_ext = Math.max(max_ext, extent);
        }

        model.setMax(new Double(max_ext));
    }

    /**
     * The maximum grows to contain this one item, floored at the model minimum. Use updateMaxExtent
     * to recompute it over all items.
     */
    private void extendRange(final LayoutComponent item) {
        if (model.getMin() != null) {
            double extent;
            if (orientation == 0) {
                extent = item.getFractionY() +
                        item.getFractionHeight() - 1.0;
            } else {
                extent = item.getFractionX() +
                        item.getFractionWidth() - 1.0;
            }

            // Takes the largest of the item's extent, the current maximum and the minimum, so this
            // never shrinks the range.
            model.setMax(new Double(Math.max(Math.max(extent,
                    model.getMaxValue()), model.getMin().doubleValue())));
        }
    }

    /**
     * The target is the item's leading fraction, so an item at fractionY 0.8 is brought to the top
     * edge.
     */
    protected final void scrollToItemAt(final LayoutComponent item,
            final double speed) {
        if (orientation == 0) {
            startAnimation(item.getFractionY(), speed);
        } else {
            startAnimation(item.getFractionX(), speed);
        }
    }

    /**
     * Clears the flag, stops the scroller's own timer and cancels the animation timer. Nulling the
     * timer lets the next startAnimation schedule a new one.
     */
    protected final void stopAnimation() {
        animating = false;
        model.stopTimer();

        if (animTimer != null) {
            animTimer.cancel();
            animTimer = null;
        }
    }

    /**
     * Jumps without animating and stops any running animation; a null item is ignored.
     */
    protected final void scrollToItem(final LayoutComponent item) {
        if (item != null) {
            stopAnimation();
            // Set offset directly
            if (orientation == 0) {
                model.setPosition(item.getFractionY());
            } else {
                model.setPosition(item.getFractionX());
            }
        }
    }

    protected final void startAnimation(final double position,
            final double speed) {
        // Step per 30 ms timer tick
        double dy = speed * 30.0 / 1000.0;

        this.position = position;

        // With no items, only the target is stored. If a timer is already running, the target
        // changes but the task keeps the step it was created with.
        if (items.count() > 0) {
            if (animTimer == null) {
                animTimer = new Timer();
                animTimer.schedule(new AnimateSliderTimerTask(this, dy),
                        30L, 30L);
            }
        }
    }

    public void paintContent(final Graphics g, final int x, final int y,
            final int width, final int height, final boolean rtl) {
        final int OLD_CLIP_X = g.getClipX();
        final int OLD_CLIP_Y = g.getClipY();
        final int OLD_CLIP_H = g.getClipHeight();
        final int OLD_CLIP_W = g.getClipWidth();

        // The bars show only when animation is enabled and there is something to scroll.
        if (animationEnabled && model.getMaxValue() > 0) {
            if (orientation == 0) {
                // Compute marker size and pos
                startBar.setFractionX(0.99);
                startBar.setFractionY(0.0);
                startBar.setFractionWidth(0.01);
                startBar.setFractionHeight(1.0);

                endBar.setFractionX(0.985);
                endBar.setFractionY(0.0);
                endBar.setFractionWidth(0.02);
                endBar.setFractionHeight(1.0);

                // The thumb's offset is position / (max + 1) and its length is 1 / (max + 1), with
                // a floor of 0.01. For example, with max 3 and position 1.5 the thumb starts at
                // 0.375 and covers 0.25.
                endBar.setFractionY(model.getPosition() /
                        (model.getMaxValue() + 1.0));
                double fractionHeight = 1.0 / (model.getMaxValue() + 1.0);
                if (fractionHeight < 0.01) {
                    fractionHeight = 0.01;
                }
                endBar.setFractionHeight(fractionHeight);

            } else {
                // Compute marker size and pos

                startBar.setFractionX(0.0);
                startBar.setFractionY(0.93);
                startBar.setFractionWidth(1.0);
                startBar.setFractionHeight(0.05);

                endBar.setFractionX(0.0);
                endBar.setFractionY(0.90);
                endBar.setFractionWidth(1.0);
                endBar.setFractionHeight(0.70);

                // Same thumb calculation as the vertical case, along the x axis.
                endBar.setFractionX(model.getPosition() /
                        (model.getMaxValue() + 1.0));
                double fractionWidth = 1.0 / (model.getMaxValue() + 1.0);
                if (fractionWidth < 0.01) {
                    fractionWidth = 0.01;
                }
                endBar.setFractionWidth(fractionWidth);
            }

            endBar.setVisible(true);
            startBar.setVisible(true);
        } else {
            endBar.setVisible(false);
            startBar.setVisible(false);
        }

        // Clip drawing
        super.setClipRect(g, x, y, width, height);
        // The draw origin moves against the scroll position, scaled by the panel size. For
        // example, position 0.5 with height 200 draws children from y - 100.
        int drawx = x;
        int drawy = y;

        // The actual effective orientation. Note that if the layout is
        // reversed, the orientation has to be reversed to draw in the correct
        // screen position
        int effectiveOrientation = orientation;
        boolean reversed = false;
        if (getLayoutType() == 0 &&
                rtl) {
            effectiveOrientation = (orientation == 0 ?
                1 : 0);
            reversed = true;
        }
        // Offset the children by the scroll position
        if (effectiveOrientation == 1) {
            drawx = (int) (x - model.getPosition() * width);
        } else {
            if (reversed) {
                // With the reversed layout the offset is added instead of subtracted.
                drawy = (int) (y + model.getPosition() * height);
            } else {
                drawy = (int) (y - model.getPosition() * height);
            }
        }

        // The selected item is painted at the unshifted origin, so it stays in place while the
        // other children scroll.
        if (selectedItem != null) {
            if (isRightToLeft()) {
                selectedItem.layoutEndAndPaint(g, x, y, width, height, rtl);
            } else {
                selectedItem.layoutAndPaint(g, x, y, width, height, rtl);
            }
        }

        // For layout types other than 0, children always use layoutAndPaint. Layout type 0
        // switches to layoutEndAndPaint when rtl is set.
        if (getLayoutType() != 0) {
            // Iterate over items in model, draw them
            int drawx_old = drawx;
            int drawy_old = drawy;

            for (int i = 0; i < getChildren().count(); i++) {
                LayoutComponent child = (LayoutComponent)
                        getChildren().get(i);
                // The bars and the selected item are skipped here because they are drawn
                // unshifted. The scroller child is painted here, but its full-size fractions give
                // an extent of 0, which never raises the maximum.
                if (!child.equals(endBar) &&
                        !child.equals(startBar) &&
                        !child.equals(selectedItem)) {
                    child.layoutAndPaint(g, drawx_old, drawy_old, width, height, rtl);
                    // Extending during paint makes the maximum follow children whose fractions
                    // changed after they were added.
                    extendRange(child);
                }
            }
        } else {
            for (int i = 0; i < getChildren().count(); i++) {
                LayoutComponent child = (LayoutComponent)
                        getChildren().get(i);
                if (rtl) {
                    if (!child.equals(endBar) &&
                            !child.equals(startBar) &&
                            !child.equals(selectedItem)) {
                        child.layoutEndAndPaint(g, drawx, drawy, width, height, rtl);
                        extendRange(child);
                    }
                } else {
                    if (!child.equals(endBar) &&
                            !child.equals(startBar) &&
                            !child.equals(selectedItem)) {
                        child.layoutAndPaint(g, drawx, drawy, width, height, rtl);
                        extendRange(child);
                    }
                }
            }
        }
        // The bars are painted after the children so they are drawn on top.
        if (isRightToLeft()) {
            endBar.layoutEndAndPaint(g, x, y, width, height, rtl);
            startBar.layoutEndAndPaint(g, x, y, width, height, rtl);
        } else {
            endBar.layoutAndPaint(g, x, y, width, height, rtl);
            startBar.layoutAndPaint(g, x, y, width, height, rtl);
        }

        // Undoes the clip set by setClipRect above.
        super.restoreClip(g);
    }

    public final void onFocusGained() {
        super.onFocusGained();
        // The selected item is visible only while this panel has focus.
        if (selectedItem != null) selectedItem.setVisible(true);
        if (onShowTask != null) {
            onShowTask.run();
        }
    }

    public final void onFocusLost() {
        super.onFocusLost();
        if (selectedItem != null) selectedItem.setVisible(false);
        if (onHideTask != null) {
            onHideTask.run();
        }
    }

    public final void setChangeListener(final Runnable changeListener) {
        this.changeListener = changeListener;
    }

    public LayoutComponent setLayoutType(final int layoutType) {
        super.setLayoutType(layoutType);
        // model is null until the constructor assigns it, so this guard covers calls made before
        // then.
        if (model != null) {
            model.setLayoutType(layoutType);
        }
        return this;
    }

    public boolean handleKey(final int keyCode, final int action) {
        return false;
    }

    public final void disableAnimation(final boolean disableAnimation) {
        this.animationEnabled = !disableAnimation;
    }

    public final int getOrientation() {
        return orientation;
    }

    public final void setOrientation(final int orientation) {
        // The scroll maximum is not recomputed for the new axis; call updateMaxExtent afterwards.
        // The bars are repositioned on the next paint.
        this.orientation = orientation;

        model.setMode(orientation);
    }

    public final Runnable getShowListener() {
        return showListener;
    }

    public final void setShowListener(final Runnable showListener) {
        this.showListener = showListener;
    }

    public final KineticScroller getModel() {
        return model;
    }

    /**
     * Adds the model and both bars back after the clear and resets the position and the maximum
     * extent to 0.
     */
    public CompositeItem clearChildren() {
        super.clearChildren();
        items = new ObjectList();
        model.setMax(new Double(0.0));
        model.setPosition(0.0);
        // Re-added through super.addChild so they stay out of items and do not count towards the
        // extent.
        super.addChild(model);
        super.addChild(startBar);
        super.addChild(endBar);
        return this;
    }

    public final AnimatedSlider setHighlightColor(int color) {
        startBar.setFillColor(color);
        endBar.setFillColor(color);
        return this;
    }

    public final AnimatedSlider setSelectedItem(LayoutComponent selectedItem) {
        if (this.selectedItem != null) {
            // The previous selected item is removed from both the children and items. The new one
            // is not added as a child here; it is painted separately in paintContent.
            removeChild(this.selectedItem);
        }
        this.selectedItem = selectedItem;
        if (this.selectedItem != null) {
            this.selectedItem.setVisible(false);
            // A speed of 0 gives a step of 0 per tick.
            scrollToItemAt(this.selectedItem, 0);
        }
        return this;
    }

    public final boolean isAnimating() {
        return animating;
    }

    public final void onLayout(int x, int y, int width, int height, boolean rtl) {
        super.onLayout(x, y, width, height, rtl);
    }

    public final void setOnShowTask(Runnable onShowTask) {
        this.onShowTask = onShowTask;
    }

    public final void setOnHideTask(Runnable onHideTask) {
        this.onHideTask = onHideTask;
    }

    public final void setModelListener(Runnable listener) {
        model.setOnTap(listener);
    }

    public final void resetModel() {
        model.setPosition(0.0);
    }

    public final Runnable getChangeListener() {
        return changeListener;
    }

    /**
     * Static accessors for the animation tasks.
     */
    static void setAnimating(AnimatedSlider slider, boolean animating) {
        slider.animating = animating;
    }

    static double getTargetPosition(AnimatedSlider slider) {
        return slider.position;
    }

    static Timer getTimer(AnimatedSlider slider) {
        return slider.animTimer;
    }

    static void setTimer(AnimatedSlider slider, Timer timer) {
        // Setting null lets the next startAnimation schedule a new timer.
        slider.animTimer = timer;
    }
}
