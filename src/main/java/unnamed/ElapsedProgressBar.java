/*
 * Progress bar that marks today within the current month with a white block one day wide, placing
 * its label on whichever side has more room.
 */
package unnamed;

import java.util.Date;

public final class ElapsedProgressBar extends ProgressBar2 {
    private int dayOfMonth;
    private double daysInMonth;
    private double barWidth;
    private Background fill;

    /**
     * Creates the white block on the first call and reuses it afterwards. It needs the label from
     * addLabel, since getLabel returns null otherwise.
     */
    public void update() {
        if (this.fill == null) {
            this.fill = new Background().setFillColor(0xFFFFFF);
            this.addChild(this.fill);
        }

        // With a bar width of 0.94 and a 30-day month, one day is about 0.0313. Day 15 gives
        // position about 0.439, below 0.5, so the label starts at about 0.470 with width about
        // 0.530; day 20 gives 0.595, so the label spans 0 to 0.595.
        double position = (this.dayOfMonth - 1) * this.barWidth;
        this.fill.setX(position);
        this.fill.setY(0.0);
        this.fill.setWidth(this.barWidth);
        this.fill.setHeight(1.0);

        if (position < 0.5) {
            this.getLabel().setX(position + this.barWidth);
            this.getLabel().setWidth(1.0 - position - this.barWidth);
        } else {
            this.getLabel().setX(0.0);
            this.getLabel().setWidth(position);
        }
    }

    public ElapsedProgressBar(double x, double y, double width, double height, int mode) {
        // The geometry is fixed and mode 1 is forced, whatever arguments are passed. Day and month
        // length are read once here, so they stay fixed for the bar's lifetime.
        super(0.03, 0.03, 0.94, 0.12, 1);
        this.setMode(1);
        DateHelper dateHelper = new DateHelper(new Date());
        this.dayOfMonth = dateHelper.getDayOfMonth();
        this.daysInMonth = dateHelper.getDaysInMonth();
        // Width per day is the bar width divided by the month's length.
        this.barWidth = this.getWidth() / this.daysInMonth;
    }
}
