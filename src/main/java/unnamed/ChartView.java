/*
 * Draws a line chart from x/y value pairs. setValues2 finds the data bounds and scales each point
 * to 0..1 fractions for the curve child, flipping y so larger values sit higher. buildXTicks and
 * buildYTicks place grid lines and formatted labels at tick positions on that same scale. Each
 * paintContent call then sizes the label gutters from font metrics and moves the plot area to fit
 * them. setValues2 and the matching formatter setter must run before either tick builder, or it
 * throws; setFrozen switches every part to layout type 0 and flips the lines that exist at that
 * moment.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import com.syralio.componentsj2me.base.LayoutComponent;

public final class ChartView extends CompositeItem {
    /**
     * Raw data bounds from the last setValues2 call; the tick builders map tick values with them,
     * and they stay at plus or minus Double.MAX_VALUE if that call got no points.
     */
    private double minX, maxX, minY, maxY;
    /**
     * Normalized copy of the data; it stays null until setValues2 succeeds, and both tick builders
     * check for that.
     */
    private double[][] points = null;
    /**
     * Tick positions as 0..1 fractions of the plot area, in the same order as the label children
     * of xGrid and yGrid; paintContent indexes them by label position.
     */
    private double[] xPositions, yPositions;
    private ValueFormatter xFormatter = null, yFormatter = null;
    // Children
    private CompositeItem yGrid;
    private CompositeItem xGrid;
    private CompositeItem plotArea;
    private LineGraphic background;
    private LineGraphic border;
    private CompositeItem yLines, xLines;
    private TextLabel timeLabel;
    private TextLabel speedLabel;
    private PieSegmentLayout curve;
    /**
     * Set by setFrozen; when true, paintContent inverts the hasFocus flag it passes on.
     */
    private boolean inverted;
    private int mode;
    private int lineColor = 0;

    /**
     * These starting gutter sizes (20% left, 15% bottom) hold only until the first paintContent,
     * which recomputes them from the label text.
     */
    public ChartView(double x, double y, double w, double h, int layoutType) {
        super(x, y, w, h, layoutType);
        yGrid = new CompositeItem(0, 0, 0.2, 0.85, layoutType);
        addChild(yGrid);
        xGrid = new CompositeItem(0.2, 0.85, 0.8, 0.15, layoutType);
        addChild(xGrid);
        plotArea = new CompositeItem(0.2, 0, 0.8, 0.85, layoutType);
        addChild(plotArea);
        plotArea.setLayoutType(getLayoutType());
        xLines = new CompositeItem();
        xLines.setLayoutType(getLayoutType());
        plotArea.addChild(xLines);
        yLines = new CompositeItem();
        yLines.setLayoutType(getLayoutType());
        plotArea.addChild(yLines);
        background = new LineGraphic(0, 0, 1, 1);
        // A vertical line along the plot's left edge (x = 0, y from 0 to 1); border below is the
        // matching horizontal line along the bottom (y = 1).
        background.setPoints(0, 0, 0, 1);
        background.setLineColor(0xffffff);
        background.setLayoutType(getLayoutType());
        plotArea.addChild(background);
        // Label
        timeLabel = new TextLabel(0.5, 0.9, 0.47, 0.08, "Time", getLayoutType());
        timeLabel.setHorizontalAlign(2);
        timeLabel.setColor(0xffffff);
        // Both axis labels start hidden; callers reach them through getTimeLabel and
        // getSpeedLabel.
        timeLabel.setVisible(false);
        border = new LineGraphic(0, 0, 1, 1);
        border.setPoints(0, 1, 1, 1);
        border.setLineColor(0xffffff);
        border.setLayoutType(getLayoutType());
        plotArea.addChild(border);
        // Speed Label
        speedLabel = new TextLabel(0.02, 0, 0.47, 0.08, "Speed", getLayoutType());
        speedLabel.setHorizontalAlign(0);
        speedLabel.setColor(0xffffff);
        speedLabel.setVisible(false);
        curve = new PieSegmentLayout();
        curve.setLayoutType(getLayoutType());
        curve.setLineColor(0x33FFFF);
        plotArea.addChild(curve);
        // ordering
        plotArea.addChild(timeLabel);
        plotArea.addChild(speedLabel);
        inverted = false;
        mode = 1;
    }

    /**
     * Splits 0..maxX into num equal steps and sets the last tick to maxX exactly, so rounding
     * cannot leave it short. Example: maxX 300, num 3 gives spacing 100 and ticks 0, 100, 200,
     * 300. With num 0 the loop is skipped and the only tick is maxX.
     */
    public void buildXTicks(int num) {
        double spacing = maxX / num;
        double[] ticks = new double[num + 1];
        for (int i = 0; i < num; i++) {
            ticks[i] = spacing * i;
        }
        ticks[num] = maxX;
        //--- build xTicks
        if (points == null) throw new RuntimeException("Need to set X/Y Values first - setValues()");
        if (xFormatter == null) throw new RuntimeException("X Text Formatter need to be set first");
        xPositions = new double[ticks.length];
        for (int i = 0; i < xPositions.length; i++) {
            xPositions[i] = MathUtil.mapRange(ticks[i], minX, maxX, 0, 1);
        }
        // Both containers are cleared so a rebuild replaces the old ticks instead of adding to
        // them, which keeps the label count equal to xPositions.length.
        xGrid.clearChildren();
        xLines.clearChildren();
        for (int i = 0; i < xPositions.length; i++) {
            LineGraphic line = new LineGraphic(0, 0, 1, 1);
            line.setLayoutType(getLayoutType());
            line.setPoints(xPositions[i], 0, xPositions[i], 1);
            line.setLineColor(0x778899);
            xLines.addChild(line);
            TextLabel label = new TextLabel(0, 0, 1, 1, xFormatter.format(ticks[i]), getLayoutType());
            label.setColor(0xffffff);
            xGrid.addChild(label);
        }
    }

    /**
     * The caller chooses the tick values. They are mapped onto 1..0, the same flip setValues2
     * applies to y, so grid lines match the curve.
     */
    public void buildYTicks(double[] ticks) {
        if (points == null) throw new RuntimeException("Need to set X/Y Values first - setValues()");
        if (yFormatter == null) throw new RuntimeException("Y Text Formatter need to be set first");
        yPositions = new double[ticks.length];
        for (int i = 0; i < yPositions.length; i++) {
            yPositions[i] = MathUtil.mapRange(ticks[i], minY, maxY, 1, 0);
        }
        yGrid.clearChildren();
        yLines.clearChildren();
        for (int i = 0; i < yPositions.length; i++) {
            LineGraphic line = new LineGraphic(0, 0, 1, 1);
            line.setLayoutType(getLayoutType());
            line.setPoints(0, yPositions[i], 1, yPositions[i]);
            line.setLineColor(0x778899);
            yLines.addChild(line);
            TextLabel label = new TextLabel(0, 0, 1, 1, yFormatter.format(ticks[i]), getLayoutType());
            label.setColor(0xffffff);
            yGrid.addChild(label);
        }
    }

    /**
     * Makes two passes: the first finds min and max for each axis, the second scales every point
     * into that box. Any exception is printed and swallowed, and curve.setValues still runs. With
     * a null array, points keeps its previous value. With an empty array, points becomes empty and
     * the bounds stay at plus or minus MAX_VALUE.
     */
    public void setValues2(double[][] p) {
        try {
            int lastIndex = p.length;
            minX = Double.MAX_VALUE;
            maxX = -Double.MAX_VALUE;
            minY = Double.MAX_VALUE;
            maxY = -Double.MAX_VALUE;
            for (int i = 0; i < lastIndex; i++) {
                minX = Math.min(p[i][0], minX);
                maxX = Math.max(p[i][0], maxX);
                minY = Math.min(p[i][1], minY);
                maxY = Math.max(p[i][1], maxY);
            }
            points = new double[p.length][2];
            for (int i = 0; i < lastIndex; i++) {
                double x = p[i][0];
                double y = p[i][1];
                points[i][0] = MathUtil.mapRange(x, minX, maxX, 0, 1);
                points[i][1] = MathUtil.mapRange(y, minY, maxY, 1, 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        curve.setValues(points);
    }

    /**
     * Recomputes the layout on every paint, before the children are drawn, so the gutters follow
     * the current label text and font.
     */
    public void paintContent(Graphics g, int x, int y, int w, int h, boolean hasFocus) {
        if (inverted) hasFocus = !hasFocus;
        System.out.println(hasFocus);
        double yGridFractionWidth = 0;
        double xGridFractionHeight = 0;
        double maxTextWidth = 0;
        // For each y label this finds the widest text in pixels, sets its height to 1.2 times the
        // font height, centres it on its tick and clamps it inside the gutter. Example: a 10 px
        // font and h = 200 give a height fraction of 0.06, and a tick at 0 would start at -0.03,
        // so it is clamped to 0. For now, xGridFractionHeight holds the last font height in
        // pixels.
        for (int i = 0; i < yGrid.getChildren().size(); i++) {
            TextLabel t = (TextLabel) yGrid.getChildren().get(i);
            double w1 = t.getFont().stringWidth(t.getText());
            maxTextWidth = Math.max(w1, maxTextWidth);
            xGridFractionHeight = t.getFont().getHeight();
            t.setFractionHeight((xGridFractionHeight * 1.2) / h);
            t.setFractionY(MathUtil.clamp(yPositions[i] - t.getFractionHeight() / 2, 0, 1 - t.getFractionHeight()));
        }
        for (int i = 0; i < xGrid.getChildren().size(); i++) {
            TextLabel t = (TextLabel) xGrid.getChildren().get(i);
            double w1 = t.getFont().stringWidth(t.getText());
            // Each x label gets 1.5 times its text width as a fraction of w, centred on its tick
            // and clamped to stay within 0..1.
            double fractionWidth = (w1 / w) * 1.5;
            t.setFractionWidth(fractionWidth);
            t.setFractionX(MathUtil.clamp(xPositions[i] - fractionWidth / 2, 0, 1 - fractionWidth));
        }
        // The left gutter is 1.5 times the widest y label; for example, 40 px at w = 240 gives
        // 0.25, and the plot area and the x-label strip start there.
        yGridFractionWidth = (maxTextWidth * 1.5) / w;
        yGrid.setFractionWidth(yGridFractionWidth);
        plotArea.setFractionX(yGridFractionWidth);
        plotArea.setFractionWidth(1 - yGridFractionWidth);
        xGrid.setFractionX(plotArea.getFractionX());
        xGrid.setFractionWidth(plotArea.getFractionWidth());
        // The bottom strip is 1.23 times the font height. If there are no y labels the font height
        // stays 0, and the plot area takes the full height.
        xGridFractionHeight = (xGridFractionHeight * 1.23) / h;
        xGrid.setFractionHeight(xGridFractionHeight);
        xGrid.setFractionY(1 - xGridFractionHeight);
        // The plot area ends where the x-label strip begins, and the y gutter gets the same height
        // so the y labels line up with yLines.
        plotArea.setFractionHeight(xGrid.getFractionY());
        yGrid.setFractionHeight(plotArea.getFractionHeight());
        super.paintContent(g, x, y, w, h, hasFocus);
    }

    /**
     * Forces layout type 0 on the chart and every child container and element. Only the grid lines
     * present now are flipped; ticks built later pick up type 0 through getLayoutType() but are
     * not flipped.
     */
    public void setFrozen(boolean frozen) {
        setLayoutType(0);
        xGrid.setLayoutType(0);
        for (int i = 0; i < xGrid.getChildren().size(); i++) {
            ((LayoutComponent) xGrid.getChildren().get(i)).setLayoutType(0);
        }
        yGrid.setLayoutType(0);
        for (int i = 0; i < yGrid.getChildren().size(); i++) {
            ((LayoutComponent) yGrid.getChildren().get(i)).setLayoutType(0);
        }
        plotArea.setLayoutType(0);
        for (int i = 0; i < plotArea.getChildren().size(); i++) {
            ((LayoutComponent) plotArea.getChildren().get(i)).setLayoutType(0);
        }
        xLines.setLayoutType(0);
        for (int i = 0; i < xLines.getChildren().size(); i++) {
            ((LayoutComponent) xLines.getChildren().get(i)).setLayoutType(0);
        }
        yLines.setLayoutType(0);
        for (int i = 0; i < yLines.getChildren().size(); i++) {
            ((LayoutComponent) yLines.getChildren().get(i)).setLayoutType(0);
        }
        timeLabel.setLayoutType(0);
        speedLabel.setLayoutType(0);
        curve.setLayoutType(0);
        background.setLayoutType(0);
        border.setLayoutType(0);
        inverted = true;
        // Any child that is not a LineGraphic, or that fails to flip, is skipped without an error.
        for (int i = 0; i < xLines.getChildren().size(); i++) {
            try {
                ((LineGraphic) xLines.getChildren().get(i)).setFlipped(true);
            } catch (Exception e) {
            }
        }
        for (int i = 0; i < yLines.getChildren().size(); i++) {
            try {
                ((LineGraphic) yLines.getChildren().get(i)).setFlipped(true);
            } catch (Exception e) {
            }
        }
        background.setFlipped(true);
        border.setFlipped(true);
    }

    public void setXFormatter(ValueFormatter xFormatter) {
        this.xFormatter = xFormatter;
    }

    public void setYFormatter(ValueFormatter yFormatter) {
        this.yFormatter = yFormatter;
    }

    /**
     * Replaces the curve colour 0x33FFFF set in the constructor.
     */
    public void setLineColor(int aColor) {
        lineColor = aColor;
        curve.setLineColor(lineColor);
    }

    /**
     * Raw minimum and maximum y from the last setValues2, before scaling.
     */
    public double getMinY() {
        return minY;
    }

    public double getMaxY() {
        return maxY;
    }

    public TextLabel getTimeLabel() {
        return timeLabel;
    }

    public TextLabel getSpeedLabel() {
        return speedLabel;
    }

    public ValueFormatter getXFormatter() {
        return xFormatter;
    }

    public ValueFormatter getYFormatter() {
        return yFormatter;
    }

    public int getLineColor() {
        return lineColor;
    }
}
