/*
 * Builds a pie chart as child components. setData removes old children, fills in missing colors
 * from a fixed palette through pickColor, and turns each value into a whole-degree sweep scaled
 * from its share of the total. It then adds one PieSlice per value. When labels are given, the
 * area is split into a pie above and a legend below, with one swatch and one percentage line per
 * value.
 */
package unnamed;

import java.util.Random;

public final class PieChart extends CompositeItem {

    /**
     * Both areas are rebuilt by each setData call; legendArea is set only when labels are passed.
     */
    private CompositeItem pieArea;
    private CompositeItem legendArea;

	private static final int[] PALETTE = new int[] {
		0x00000000, 0x00FFFFFF, 0x00FF0000, 0x00FFFF00, 0x00FFA500, 0x000000FF,
		0x00B03060, 0x00555555, 0x0000FF00, 0x00FFC0CB
	};

    public PieChart() {
        super(0.0D, 0.0D, 1.0D, 1.0D, 1);
    }

    /**
     * The arguments are not applied; the chart always uses fractions 0, 0, 1 and 0.87.
     */
    public PieChart(double fractionX, double fractionY, double fractionWidth,
            double fractionHeight, int layoutType) {
        super(0.0D, 0.0D, 1.0D, 0.87D, 1);
        this.pieArea = null;
        this.legendArea = null;
    }

    /**
     * Missing colors come from PALETTE without repeats while unused entries remain. Unfilled slots
     * hold 0, which matches palette black, so black is never picked until the other nine are used.
     */
    public final void setData(double[] values, int[] colors, String[] labels, int layoutHint,
            int styleHint) {
        // Old slices and legend rows are dropped, so each call draws from scratch.
        this.clearChildren();
        int[] filled;
        // With no colors at all, every slot gets a palette pick; pickColor sees the slots already
        // filled and avoids those colors.
        if (colors == null) {
            filled = new int[values.length];

            for (int i = 0; i < values.length; ++i) {
                filled[i] = PALETTE[pickColor(filled)];
            }

            colors = filled;
        } else if (values.length != colors.length) {
            filled = new int[values.length];

            for (int i = 0; i < colors.length && i < values.length; ++i) {
                filled[i] = colors[i];
            }

            for (int i = colors.length; i < values.length; ++i) {
                filled[i] = PALETTE[pickColor(filled)];
            }

            colors = filled;
        }

        if (labels != null) {
            this.pieArea = new CompositeItem(0.02D, 0.02D, 0.96D, 0.48D, 2);
            this.addChild(this.pieArea);
            this.pieArea.repaint();
            // The legend starts just under the pie: y = 0.48 + 0.03 = 0.51, height = 1 − 0.48 −
            // 0.03 = 0.49.
            this.legendArea = new CompositeItem(0.02D, this.pieArea.getFractionHeight() + 0.03D, 0.96D, 1.0D
                            - this.pieArea.getFractionHeight() - 0.03D, 2);
            this.addChild(this.legendArea);
        } else {
            this.pieArea = new CompositeItem(0.02D, 0.02D, 0.96D, 0.96D, 2);
            this.addChild(this.pieArea);
        }

        this.pieArea.setScale(1.0D);
        this.pieArea.setAnchor(10);
        double total = 0.0D;

        int i;
        for (i = 0; i < values.length; ++i) {
            total += values[i];
        }

        int[] angles = new int[values.length];

        for (i = 0; i < values.length; ++i) {
            // Each value is mapped from 0..total onto 0..360 and cast to int, which drops any
            // fraction of a degree.
            angles[i] = (int) MathUtil.mapRangeClamped(values[i], 0.0D, total, 0.0D, 360.0D);
        }

        int startAngle = 0;

        // Slices are added from the last value to the first, each starting where the previous
        // sweep ended, so the last value starts at angle 0.
        for (int segment = values.length - 1; segment >= 0; --segment) {
            PieSlice arc = new PieSlice();
            arc.setFillColor(colors[segment]);
            arc.setFilled();
            arc.setStartAngle(startAngle);
            arc.setSweep(angles[segment]);
            startAngle += angles[segment];
            this.pieArea.addChild(arc);
        }

        if (labels != null) {
            // Rows are spread over the legend height; for example, 0.49 with 3 values gives 0.49 /
            // 2.05 ≈ 0.239 per row, and rowY then advances by 0.239 + 0.05.
            double rowHeight = this.legendArea.getFractionHeight() / (values.length - 1 + 0.05D);
            double rowY = 0.05D;

            for (int row = 0; row < values.length; ++row) {
                double percent = values[row] * 100.0D / total;
                RoundedRectangle swatch;
                (swatch = new RoundedRectangle(0.05D, rowY, 0.1D, rowHeight)).setFillColor(colors[row]);
                swatch.disableStroke();
                this.legendArea.addChild(swatch);
                double textX = swatch.getFractionX() + swatch.getFractionWidth() + 0.05D;
                // Rows past the end of labels are titled "Other...".
                String text = (new StringBuffer())
                        .append(String.valueOf(MathUtil.floor(percent)))
                        .append("% ")
                        .append(labels.length > row ? labels[row] : "Other...")
                        .toString();
                TextLabel label;
                (label = new TextLabel(textX, rowY, 0.95D - textX, rowHeight, text, 1)).setHorizontalAlign(0);
                this.legendArea.addChild(label);
                rowY += rowHeight + 0.05D;
            }
        }
    }

    // Picks a random palette index whose color is not yet in the given array, or any index once
    // every palette color is in it.
    private static int pickColor(int[] used) {
        Random random;
        (random = new Random()).setSeed(System.currentTimeMillis());

        // full ends true only if every palette color is found in used; the scan stops at the first
        // color that is missing.
        boolean full = true;
        for (int p = 0; p < PALETTE.length && full; ++p) {
            full = false;
            for (int i = 0; i < used.length; ++i) {
                if (PALETTE[p] == used[i]) {
                    full = true;
                    break;
                }
            }
        }

        double index;
        int taken;
        do {
            index = random.nextDouble();
            // nextDouble lies in [0,1), so ×100 mod 10 gives [0,10) and the int cast gives an
            // index from 0 to 9. For example, 0.4372 gives 43.72 % 10 = 3.72, which becomes 3.
            index = index * 100.0D % 10.0D;
            if (index < 0.0D) {
                index = -index;
            }

            taken = 0;

            for (int i = 0; i < used.length; ++i) {
                if (PALETTE[(int) index] == used[i]) {
                    taken = 1;
                    break;
                }
            }
        } while (taken != 0 && !full);

        return (int) index;
    }
}
