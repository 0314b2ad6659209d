/*
 * A focusable item that combines a drag component, a text label and two layers of children. The
 * outer distance layer is a label, a rounded box and a plain box, framed past the item's edges.
 * The inner time layer is the same three kinds of child, framed inside the item. setDistanceText
 * picks one outer child and records it in state, but leaves all three hidden. onFocusGained shows
 * the chosen child and onFocusLost hides them again, so the outer layer appears only while
 * focused. setTimeText shows its chosen inner child at once. Keys and taps go to the drag
 * component.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class ProgressWidget  extends ActivatableItem {
    // 0 shows the distance label, 1 the rounded box, 2 the plain box
    private int state = 0;
    private int barColor = 2321294;
    private int fillColor = 3100463;
    /**
     * Set by highlight; while true, every paint refills the outer boxes with barColor.
     */
    private boolean isGpsLost = false;
    private boolean isLocked = false;
    private TextLabel textLabel;
    private int activeTextColor = 0;
    private int inactiveTextColor = 0;
    private LabelItem distanceLabel;
    private LabelItem timeLabel;
    private RoundedRectangle distanceRoundedBox;
    private RoundedRectangle timeRoundedBox;
    private RoundedRectangle distanceBox;
    private RoundedRectangle timeBox;
    private com.syralio.componentsj2me.base.DragComponent dragComponent;
    /**
     * Outer frame as fractions of this item's size. The x span runs from -0.1 to 1.1 and the y
     * span from -0.15 to 1.15, so the outer layer overhangs by 10% on each side and 15% above and
     * below.
     */
    private double outerX = -0.1D;
    private double outerY = -0.15D;
    private double outerWidth = 1.2D;
    private double outerHeight = 1.3D;
    /**
     * Corner ratio given to both rounded boxes when they are chosen.
     */
    private double cornerRatio = 0.2D;
    /**
     * Inner frame runs from 0.05 to 0.95 on both axes.
     */
    private double innerX = 0.05D;
    private double innerY = 0.05D;
    private double innerWidth = 0.9D;
    private double innerHeight = 0.9D;
    /**
     * The time label moves by this inset only at the left and top: x becomes 0.08 and width 0.87,
     * so its right edge stays at 0.95, like the inner boxes.
     */
    private double innerInset = 0.03D;
    /**
     * Run after each focus gain; set by setClickHandler, separate from the tap action.
     */
    private Runnable focusAction;

    /**
     * Fills the whole parent area with layout type 1.
     */
    public ProgressWidget() {
        this(0.0D, 0.0D, 1.0D, 1.0D, 1);
    }

    public ProgressWidget(double x, double y, double w, double h, int layoutType) {
        super(x, y, w, h, layoutType);
        this.dragComponent = new com.syralio.componentsj2me.base.DragComponent();
        this.setLayoutType(layoutType);
        this.addChild(this.dragComponent);
        // Starts with a single space as its text.
        this.textLabel = new TextLabel(" ");
        this.textLabel.setLayoutType(layoutType);
        this.distanceRoundedBox = new RoundedRectangle(this.outerX, this.outerY, this.outerWidth, this.outerHeight);
        this.distanceBox = new RoundedRectangle(this.outerX, this.outerY, this.outerWidth, this.outerHeight);
        this.distanceLabel = new LabelItem(this.outerX, this.outerY, this.outerWidth, this.outerHeight, null, this.getLayoutType());
        this.timeBox = new RoundedRectangle(this.innerX, this.innerY, this.innerWidth,  this.innerHeight);
        this.timeRoundedBox = new RoundedRectangle(this.innerX, this.innerY, this.innerWidth, this.innerHeight);
        this.timeLabel = new LabelItem(this.innerX + this.innerInset, this.innerY + this.innerInset, this.innerWidth - this.innerInset, this.innerHeight - this.innerInset, null, this.getLayoutType());
        this.addChild(this.distanceRoundedBox);
        this.addChild(this.distanceBox);
        this.addChild(this.distanceLabel);
        this.addChild(this.timeRoundedBox);
        this.addChild(this.timeBox);
        this.addChild(this.timeLabel);
        this.addChild(this.textLabel);
        // All six layer children start hidden, while the text label stays visible.
        this.distanceRoundedBox.setVisible(false);
        this.distanceBox.setVisible(false);
        this.distanceLabel.setVisible(false);
        this.timeBox.setVisible(false);
        this.timeRoundedBox.setVisible(false);
        this.timeLabel.setVisible(false);
    }

    /**
     * The distance argument feeds the outer layer and the date feeds the inner one. A null string
     * makes that layer a box, always rounded in this form.
     */
    public ProgressWidget(double x, double y, double w, double h, int layoutType, String date, String distance) {
        this(x, y, w, h, layoutType);
        this.setDistanceText(distance, true);
        this.setTimeText(date, true);
    }

    public ProgressWidget(double x, double y, double w, double h, int layoutType, String date, String distance, boolean skyJamms) {
        this(x, y, w, h, layoutType);
        this.setDistanceText(distance, skyJamms);
        this.setTimeText(date, skyJamms);
    }

    /**
     * Moves only the outer layer's three children; the inner layer and the text label keep their
     * frames.
     */
    public final ProgressWidget setBounds(double x, double y, double width, double height) {
        this.outerX = x;
        this.outerY = y;
        this.outerWidth = width;
        this.outerHeight = height;
        this.distanceBox.setFractionX(this.outerX).setFractionY(this.outerY).setFractionWidth(this.outerWidth).setFractionHeight(this.outerHeight);
        this.distanceRoundedBox.setFractionX(this.outerX).setFractionY(this.outerY).setFractionWidth(this.outerWidth).setFractionHeight(this.outerHeight);
        this.distanceLabel.setFractionX(this.outerX).setFractionY(this.outerY).setFractionWidth(this.outerWidth).setFractionHeight(this.outerHeight);
        return this;
    }

    public final ProgressWidget setText(String className) {
        this.textLabel.setText(className);
        return this;
    }

    /**
     * Hides all three outer children and only records the choice. Text gives state 0, null with
     * true gives 1, and null with false gives 2. For example, null with false fills the plain box
     * with barColor, but it stays hidden until focus is gained.
     */
    public final ProgressWidget setDistanceText(String date, boolean skyJamms) {
        this.distanceLabel.setVisible(false);
        this.distanceRoundedBox.setVisible(false);
        this.distanceBox.setVisible(false);
        if(date == null) {
            if(skyJamms) {
                this.distanceRoundedBox.setLayoutType(this.getLayoutType());
                this.distanceRoundedBox.setCornerRatio(this.cornerRatio);
                this.distanceRoundedBox.setFillColor(this.barColor);
                this.state = 1;
            } else {
                this.distanceBox.setLayoutType(this.getLayoutType());
                this.distanceBox.setFillColor(this.barColor);
                this.state = 2;
            }

            return this;
        } else {
            this.distanceLabel.setText(date);
            this.state = 0;
            return this;
        }
    }

    /**
     * Unlike the distance layer, the chosen inner child is made visible here. The plain box branch
     * also resets that box to the inner frame.
     */
    public final ProgressWidget setTimeText(String text, boolean skyJamms) {
        this.timeLabel.setVisible(false);
        this.timeRoundedBox.setVisible(false);
        this.timeBox.setVisible(false);
        if(text == null) {
            if(skyJamms) {
                this.timeRoundedBox.setLayoutType(this.getLayoutType());
                this.timeRoundedBox.setCornerRatio(this.cornerRatio);
                this.timeRoundedBox.setFillColor(this.fillColor);
                this.timeRoundedBox.setVisible(true);
            } else {
                this.timeBox.setFractionX(this.innerX).setFractionY(this.innerY).setFractionWidth(this.innerWidth).setFractionHeight(this.innerHeight);
                this.timeBox.setLayoutType(this.getLayoutType());
                this.timeBox.setFillColor(this.fillColor);
                this.timeBox.setVisible(true);
            }

            return this;
        } else {
            this.timeLabel.setText(text);
            this.timeLabel.setVisible(true);
            return this;
        }
    }

    /**
     * The passed values are not read; the label always gets the frame from 0.2 to 0.8 on both
     * axes, since 0.2 plus 0.6 gives 0.8.
     */
    public final ProgressWidget setLabelBounds(double x, double y, double width, double height) {
        this.textLabel.setFractionX(0.2D).setFractionY(0.2D).setFractionWidth(0.6000000000000001D).setFractionHeight(0.6000000000000001D);
        return this;
    }

    /**
     * The text colour is chosen again on each paint from hasItems(), so it follows the current
     * state; both colours default to 0.
     */
    public final void paintContent(Graphics gg, int width, int height, int gtx, int gty, boolean highest) {
        if(this.hasItems()) {

            if(this.textLabel != null) {
                this.textLabel.setColor(this.activeTextColor);
            }
        } else if(this.textLabel != null) {
            this.textLabel.setColor(this.inactiveTextColor);
        }

        // After highlight, any fill set directly on the outer boxes is overwritten with barColor
        // before every paint.
        if(this.isGpsLost) {
            this.distanceRoundedBox.setFillColor(this.barColor);
            this.distanceBox.setFillColor(this.barColor);
        }

        super.paintContent(gg, width, height, gtx, gty, highest);
    }

    /**
     * Any point hits the widget itself, so its children are never returned as hit targets.
     */
    public final com.syralio.componentsj2me.base.LayoutComponent pickChild(double x, double y, boolean findFocus) {
        return this;
    }

    /**
     * State 0 shows the label and 1 the rounded box; any other value shows the plain box. The
     * focus action runs after the child is shown.
     */
    public final void onFocusGained() {
        super.onFocusGained();
        if(this.state == 0) {
            this.distanceLabel.setVisible(true);
        } else if(this.state == 1) {
            this.distanceRoundedBox.setVisible(true);
        } else {
            this.distanceBox.setVisible(true);
        }

        if(this.focusAction != null) {
            this.focusAction.run();
        }

    }

    /**
     * Hides all three outer children whatever the state; state is kept, so the next focus gain
     * shows the same child.
     */
    public final void onFocusLost() {
        super.onFocusLost();
        this.distanceLabel.setVisible(false);
        this.distanceRoundedBox.setVisible(false);
        this.distanceBox.setVisible(false);
    }

    /**
     * Returns whatever the drag component returns for the key.
     */
    public final boolean handleKey(int keyCode, int type) {
        return this.dragComponent.handleKey(keyCode, type);
    }

    public final TextLabel gettextlabel() {
        return this.textLabel;
    }

    /**
     * Returns the inner time label.
     */
    public final LabelItem required() {
        return this.timeLabel;
    }

    /**
     * Runs r on a tap of the drag component, unlike setClickHandler, which runs on focus gain.
     */
    public final ProgressWidget setOnClick(Runnable r) {
        this.dragComponent.setOnTap(r);
        return this;
    }

    public final com.syralio.componentsj2me.base.DragComponent Disposer() {
        return this.dragComponent;
    }

    /**
     * Takes effect at the next paint.
     */
    public final ProgressWidget setActiveTextColor(int color) {
        this.activeTextColor = color;
        return this;
    }

    public final ProgressWidget setInactiveTextColor(int color) {
        this.inactiveTextColor = color;
        return this;
    }

    /**
     * Stores the colour for later setDistanceText calls and repaints, and also applies it to both
     * outer boxes now.
     */
    public final ProgressWidget setBarColor(int color) {
        this.barColor = color;
        this.distanceRoundedBox.setFillColor(color);
        this.distanceBox.setFillColor(color);
        return this;
    }

    /**
     * Stores the colour for later setTimeText calls and applies it to both inner boxes now.
     */
    public final ProgressWidget setFillColor(int color) {
        this.fillColor = color;
        this.timeRoundedBox.setFillColor(color);
        this.timeBox.setFillColor(color);
        return this;
    }

    /**
     * Sets the outline of both outer boxes. Nothing in this class clears the flag, so refilling on
     * every paint stays on from now.
     */
    public final ProgressWidget highlight(int color) {
        this.distanceRoundedBox.setStrokeColor(color);
        this.distanceBox.setStrokeColor(color);
        this.isGpsLost = true;
        return this;
    }

    /**
     * The runnable runs on each focus gain.
     */
    public final void setClickHandler(Runnable r) {
        this.focusAction = r;
    }
}
