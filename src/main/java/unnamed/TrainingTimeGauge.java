package unnamed;

import java.util.Date;

public  final class TrainingTimeGauge extends LabeledProgressBar {
    private RoundedRectangle indicator;
    private int startSecond;
    private double startTime;
    private double stepSize;

    /**
     * Ignores its arguments and always uses a fixed frame with layout 1. The indicator is a child,
     * so its fractions are of this gauge: with getDaysInMonth() 30 the step is 1/30 ≈ 0.033.
     */
    public TrainingTimeGauge(double x, double y, double width, double height, int layoutType) {
        super(0.03, 0.03, 0.94, 0.12, 1);
        setLayoutType(1);
        CalendarDate date = new CalendarDate(new Date());
        this.startSecond = date.getDay();
        startTime = date.getDaysInMonth();
        stepSize = 1.0 / startTime;
    }

    /**
     * The first call creates the indicator and re-adds a fresh label after it. With getDay() 15
     * and a step of 0.034, the indicator starts at x ≈ 0.47.
     */
    public final void updateIndicator() {
        if (indicator == null) {
            indicator = (new RoundedRectangle()).setFillColor(2321294);
            addChild(indicator);
            removeChild(getLabel());
            initLabel();
        }
        final double indicatorX = (startSecond - 1) * stepSize;
        indicator.setFractionX(indicatorX);
        indicator.setFractionY(0.0);
        indicator.setFractionWidth(stepSize);
        indicator.setFractionHeight(1.0);
    }
}
