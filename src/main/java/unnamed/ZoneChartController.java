/*
 * Counts how many parts of the chart view's pending action fall into each heart-rate zone, with
 * zones derived from the user's maximum heart rate. It passes the counts, one color per zone and
 * the zone names to the view's content panel. It is a lazy singleton whose view is replaced on
 * each getInstance call.
 */
package unnamed;

public final class ZoneChartController {

    private static ZoneChartController instance;
    private view.MainScreen2 chartView;
    /**
     * One color per zone, in the order of HeartRateZones.LEVEL_NAMES; setData receives both arrays
     * together.
     */
    private static final int[] ZONE_COLORS = new int[]{ArgbColor.fromRgb(0.0D, 57.69230769230769D, 250.0D), ArgbColor.fromRgb(0.0D, 211.53846153846155D, 211.53846153846155D), ArgbColor.fromRgb(0.0D, 211.53846153846155D, 0.0D), ArgbColor.fromRgb(230.76923076923077D, 230.76923076923077D, 0.0D), ArgbColor.fromRgb(250.0D, 0.0D, 0.0D), ArgbColor.fromRgb(211.53846153846155D, 0.0D, 211.53846153846155D)};
    public Runnable refreshTask = new ShowGraphRunnable2(this);

    private ZoneChartController(view.MainScreen2 chartView) {
        this.chartView = chartView;
    }

    public static ZoneChartController getInstance(view.MainScreen2 chartView) {
        if (instance == null) {
            instance = new ZoneChartController(chartView);
        }

        instance.chartView = chartView;
        return instance;
    }

    public static ZoneChartController getExistingInstance() {
        return instance;
    }

    public final void updateChart() {
        HeartRateZones zones = new HeartRateZones(UserProfile.getInstance().getMaxHeartRate());
        double[] counts = new double[HeartRateZones.LEVEL_NAMES.length];
        // Each part adds 1 to the count of its zone, so parts in zones 0, 0 and 2 give counts of
        // 2, 0 and 1 for the first three zones. getLevelIndex must return an index below
        // LEVEL_NAMES.length.
        for (int i = 0; i < this.chartView.pendingAction.partCount(); ++i) {
            counts[zones.getLevelIndex(this.chartView.pendingAction.partAt(i).getHeartRate())] += 1.0D;
        }

        this.chartView.getContentPanel().setData(counts, ZONE_COLORS, HeartRateZones.LEVEL_NAMES, 2, 2);
    }
}
