package unnamed;

/**
 * One entry of the graph screen's chart list (view.WorkoutChartScreen's SwitchItem): it shows a
 * GraphScreen, which draws its own background, axis captions and curve.
 */
public final class ChartSeries extends BaseWidget {

    public final ChartSeries setChart(GraphScreen chart) {
        addChild(chart);
        return this;
    }
}
