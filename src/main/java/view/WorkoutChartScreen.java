/*
 * Shows a recorded workout as three switchable charts, speed, altitude and heart rate against
 * total time, and routes its buttons and menu to the CommandHandler singleton. The constructor
 * builds each GraphScreen with its own labels and formatters and wraps each in a ChartSeries. It
 * places the three series in a SwitchItem, then adds a toolbar with back and sort buttons and a
 * command menu holding the heart-rate pie command. setWorkout must be called before onActivate.
 * onActivate downsamples the workout's location samples to at most 40 points per chart and gives
 * each chart max, middle and min values. dispatchKey intercepts key codes -6 and -7 before the
 * base class.
 */
package view;

import javax.microedition.lcdui.Command;

import com.syralio.componentsj2me.base.ScreenCanvas;

import unnamed.ChartSeries;
import unnamed.CommandHandler;
import unnamed.CommandMenu;
import unnamed.GraphScreen;
import unnamed.LocationSample;
import unnamed.ObjectList;
import unnamed.ProgressWidget;
import unnamed.SwitchItem;
import unnamed.CompositeItem;
import unnamed.Workout;

public final class WorkoutChartScreen extends ScreenCanvas
{
    private GraphScreen paceChart;
    private GraphScreen altitudeChart;
    private GraphScreen heartRateChart;
    private ChartSeries paceSeries;
    private ChartSeries altitudeSeries;
    private ChartSeries heartRateSeries;
    private SwitchItem chartPanel;
    private CompositeItem chartArea;
    private CompositeItem toolbarPanel;
    private ProgressWidget backButton;
    /**
     * Set through setWorkout. onActivate dereferences it directly, so it must be non-null by the
     * time the screen is shown.
     */
    private Workout workout;
	
    
    /**
     * Starts at -1 and changes only through the static setSelectedIndex accessor.
     */
    private int selectedIndex = -1;
    private CommandMenu menuBar;
    public final GraphScreen getPaceChart() {
        return this.paceChart;
    }
    
    public final GraphScreen getAltitudeChart() {
        return this.altitudeChart;
    }
    private ProgressWidget sortButton;
    public final GraphScreen getHeartRateChart() {
        return this.heartRateChart;
    }
    
    private Command heartPieCommand;
    
    public WorkoutChartScreen() {
        super();
        // Creates or fetches the handler with this screen before the getInstance() calls below
        // read its tasks and use it as command listener.
        CommandHandler.getInstance(this);
        this.addLayerItem(SportyPal.midlet.backgroundGradient);
        (this.paceChart = new GraphScreen(1)).setTimeLabel(unnamed.SettingsStore.translate("Time"));
        this.paceChart.setSpeedLabel(unnamed.SettingsStore.translate("Speed"));
        this.paceChart.setXAxisLabel(unnamed.SettingsStore.translate("Time"));
        this.paceChart.setYAxisLabel(unnamed.RouteViewUnits.getSpeedUnit());
        this.paceChart.setTimeLabel("h:mm");
        // Each chart gets its own padding value and its own primary and secondary formatter
        // objects bound to this screen.
        this.paceChart.setChartPadding(65280);
        this.paceChart.setPrimaryModel(new StartTimeFormatter(this));
        this.paceChart.setSecondaryModel(new DecimalFormatter(this));
        (this.altitudeChart = new GraphScreen(1)).setTimeLabel(unnamed.SettingsStore.translate("Time"));
        this.altitudeChart.setSpeedLabel(unnamed.SettingsStore.translate("Altitude"));
        this.altitudeChart.setXAxisLabel(unnamed.SettingsStore.translate("Time"));
        this.altitudeChart.setYAxisLabel(unnamed.RouteViewUnits.getHeightUnit());
        this.altitudeChart.setTimeLabel("h:mm");
        this.altitudeChart.setChartPadding(16776960);
        this.altitudeChart.setPrimaryModel(new TimeOfDayFormatter2(this));
        this.altitudeChart.setSecondaryModel(new CountFormatter(this));
        (this.heartRateChart = new GraphScreen(1)).setTimeLabel(unnamed.SettingsStore.translate("Time"));
        this.heartRateChart.setSpeedLabel(unnamed.SettingsStore.translate("HB"));
        this.heartRateChart.setXAxisLabel(unnamed.SettingsStore.translate("Time"));
        this.heartRateChart.setYAxisLabel(unnamed.SettingsStore.translate("HB"));
        this.heartRateChart.setTimeLabel("h:mm");
        this.heartRateChart.setChartPadding(16711680);
        this.heartRateChart.setPrimaryModel(new ElapsedTimeFormatter(this));
        this.heartRateChart.setSecondaryModel(new BpmFormatter(this));
        (this.paceSeries = new ChartSeries()).setChart(this.paceChart);
        (this.altitudeSeries = new ChartSeries()).setChart(this.altitudeChart);
        (this.heartRateSeries = new ChartSeries()).setChart(this.heartRateChart);
        (this.chartArea = new CompositeItem(0.0, 0.0, 1.0, 0.88, 1)).setNavigationMode(1);
        this.addLayerItem(this.chartArea);
        (this.chartPanel = new SwitchItem(0.0, 0.0, 1.0, 1.0, 1, 3)).setHighlightColor(0);
        this.chartPanel.setNavigationMode(0);
        this.chartPanel.setOnFireAction(new ApplySettingsTask(this));
        this.chartArea.addChild(this.chartPanel);
        // One series per chart, added in the order speed, altitude, heart rate.
        this.chartPanel.addItem(this.paceSeries);
        this.chartPanel.addItem(this.altitudeSeries);
        this.chartPanel.addItem(this.heartRateSeries);
        (this.toolbarPanel = new CompositeItem(0.0, 0.88, 1.0, 0.12, 1)).addChild(new unnamed.LabelItem("/imagesAll/background/transparentToolbar.png"));
        this.toolbarPanel.setNavigationMode(1);
        this.addLayerItem(this.toolbarPanel);
        (this.backButton = new ProgressWidget(0.8, 0.08, 0.15, 0.88, 1, "/imagesAll/buttons/back_button_in_month_workouts.png", "/imagesAll/buttons/focusCircle.png", false)).setNavigationMode(0);
        this.backButton.setScale(1.0);
        // Back runs showDetailsTask and sort runs refreshDataTask, the same tasks dispatchKey runs
        // for codes -7 and -6.
        this.backButton.setOnClick(CommandHandler.getInstance().showDetailsTask);
        this.backButton.setLocked(this.supportsPointerDrag());
        this.toolbarPanel.addChild(this.backButton);
        (this.sortButton = new ProgressWidget(0.1, 0.01, 0.18, 0.99, 1)).setNavigationMode(0);
        this.sortButton.setScale(1.0);
        this.sortButton.setTimeText("/imagesAll/buttons/sortButton.png", true);
        this.sortButton.setOnClick(CommandHandler.getInstance().refreshDataTask);
        this.sortButton.setLocked(false);
        this.toolbarPanel.addChild(this.sortButton);
        (this.menuBar = new CommandMenu(0.0, 0.85, 0.7, 0.15, 1)).setCommandListener(CommandHandler.getInstance());
        // Its visibility decides how dispatchKey treats key code -6.
        this.menuBar.setHighlightColor(13421772);
        this.menuBar.setSelectedIndex2(0);
        this.menuBar.setBorderColor(3360349);
        this.menuBar.setTextColor(16777215);
        this.menuBar.setScrollOffset(0);
        this.heartPieCommand = new Command(unnamed.SettingsStore.translate("HR Zone-Pie"), 8, 1);
        this.menuBar.addCommand(this.heartPieCommand, "/imagesAll/background/heartPie.png");
        this.menuBar.setCommandListener(CommandHandler.getInstance());
        this.setFocus(this.chartPanel);
        // On touch screens the toolbar is hidden and the chart area grows from 0.88 to 0.98 of the
        // height.
        if(this.checkTouch()) {
            this.toolbarPanel.setVisible(false);
            this.chartArea.setFractionHeight(0.98);
        }
    }
    
    public final void onActivate() {
        // Nothing is charted when the workout has no parts list.
        if(this.workout.getParts() != null) {
            final GraphScreen paceChart = this.paceChart;
            final WorkoutChartScreen paceScreen = this;
            final ObjectList parts = paceScreen.workout.getParts();
            // The step is size/40 + 1, and the array holds size points when the step is 1, else
            // 40. For 100 samples the step is 3, the loop takes indexes 0, 3, … 99, which is 34
            // points, and the last 6 rows repeat the 34th. Because the step always exceeds
            // size/40, the loop never yields more than 40 points, and an empty list gives an empty
            // array.
            final double[][] samples = new double[(parts.size() / 40 + 1 == 1) ? parts.size() : 40][2];
            int sampleIndex = 0;
            int i = 0;
            while(i < parts.size()) {
                final LocationSample part = (LocationSample)parts.get(i);
                // Only index 0 falls below the step, so the first point is 0,0. Each later point
                // is the distance change divided by the time change since the previous sampled
                // part, converted to the preferred speed unit, or 0 when time did not advance.
                if(i < parts.size() / 40 + 1) {
                    samples[sampleIndex][0] = 0.0;
                    samples[sampleIndex][1] = 0.0;
                }
                else {
                    final LocationSample prevPart = (LocationSample)parts.get(i - (parts.size() / 40 + 1));
                    samples[sampleIndex][0] = part.getTotalTime();
                    final double deltaTime = part.getTotalTime() - prevPart.getTotalTime();
                    final double deltaDistance = part.getDistance() - prevPart.getDistance();
                    if(deltaTime > 0.0) {
                        samples[sampleIndex][1] = unnamed.RouteViewUnits.toPreferredSpeed(deltaDistance / deltaTime);
                    }
                    else {
                        samples[sampleIndex][1] = 0.0;
                    }
                }
                i += parts.size() / 40 + 1;
                ++sampleIndex;
            }
            // Pads unused rows with copies of the last filled row, so trailing points repeat the
            // final value instead of sitting at 0,0.
            for(; sampleIndex < samples.length; ++sampleIndex) {
                if(sampleIndex > 0) {
                    samples[sampleIndex][0] = samples[sampleIndex - 1][0];
                    samples[sampleIndex][1] = samples[sampleIndex - 1][1];
                }
            }
            paceChart.setDataSeries(samples);
            final GraphScreen paceChart2 = this.paceChart;
            final WorkoutChartScreen paceValuesScreen = this;
            // Values are ordered max, middle, min. Max and min are read from the chart after its
            // series is set, and the middle is the workout's average speed in the preferred unit.
            final double[] values = new double[3];
            values[0] = this.paceChart.getMaxValue();
            values[1] = unnamed.RouteViewUnits.toPreferredSpeed(paceValuesScreen.workout.getAverageSpeed());
            values[2] = this.paceChart.getMinValue();
            paceChart2.setDataValues(values);
            this.paceChart.setDefaultChartMode(4);
            final GraphScreen altitudeChart = this.altitudeChart;
            final WorkoutChartScreen altitudeScreen = this;
            final ObjectList parts2 = altitudeScreen.workout.getParts();
            final double[][] altitudes = new double[(parts2.size() / 40 + 1 == 1) ? parts2.size() : 40][2];
            int unit;
            // A metricHeight setting of 1 selects height unit 0, and any other value selects unit
            // 2.
            if(unnamed.SettingsStore.getInstance().getInt("metricHeight") == 1) {
                unit = 0;
            }
            else {
                unit = 2;
            }
            int sampleIndex2 = 0;
            int j = 0;
            // Altitude and heart rate use the same step and padding as speed, but take the raw
            // value at each sampled part with no first-point reset.
            while(j < parts2.size()) {
                final LocationSample part2 = (LocationSample)parts2.get(j);
                altitudes[sampleIndex2][0] = part2.getTotalTime();
                altitudes[sampleIndex2][1] = unnamed.RouteViewUnits.heightToUnit(part2.getAltitude(), unit);
                j += parts2.size() / 40 + 1;
                ++sampleIndex2;
            }
            for(; sampleIndex2 < altitudes.length; ++sampleIndex2) {
                if(sampleIndex2 > 0) {
                    altitudes[sampleIndex2][0] = altitudes[sampleIndex2 - 1][0];
                    altitudes[sampleIndex2][1] = altitudes[sampleIndex2 - 1][1];
                }
            }
            final double[][] altitudeSeries = altitudes;
            this.altitudeChart.setDataSeries(altitudeSeries);
            final GraphScreen altitudeChart2 = this.altitudeChart;
            final double[][] altitudeSeries2 = altitudeSeries;
            final WorkoutChartScreen altitudeValuesScreen = this;
            final double[] values2 = new double[3];
            values2[0] = this.altitudeChart.getMaxValue();
            final double[][] series = altitudeSeries2;
            // The middle value is the midpoint of the lowest and highest altitude in the series,
            // not a time average: 120 and 180 give 150. Padded duplicate rows do not change it. An
            // empty series yields 0, because Double.MAX_VALUE and its negation cancel.
            double minAltitude = Double.MAX_VALUE;
            double maxAltitude = -Double.MAX_VALUE;
            for(int sampleCnt = 0; sampleCnt < series.length; ++sampleCnt) {
                minAltitude = Math.min(minAltitude, series[sampleCnt][1]);
                maxAltitude = Math.max(maxAltitude, series[sampleCnt][1]);
            }
            final double avgAltitude = (minAltitude + maxAltitude) / 2.0;
            values2[1] = avgAltitude;
            values2[2] = this.altitudeChart.getMinValue();
            altitudeChart2.setDataValues(values2);
            this.altitudeChart.setDefaultChartMode(4);
            final GraphScreen heartRateChart = this.heartRateChart;
            final WorkoutChartScreen heartRateScreen = this;
            final ObjectList parts3 = heartRateScreen.workout.getParts();
            final double[][] heartRates = new double[(parts3.size() / 40 + 1 == 1) ? parts3.size() : 40][2];
            int sampleIndex3 = 0;
            int k = 0;
            while(k < parts3.size()) {
                final LocationSample part3 = (LocationSample)parts3.get(k);
                heartRates[sampleIndex3][0] = part3.getTotalTime();
                heartRates[sampleIndex3][1] = part3.getHeartRate();
                k += parts3.size() / 40 + 1;
                ++sampleIndex3;
            }
            for(; sampleIndex3 < heartRates.length; ++sampleIndex3) {
                if(sampleIndex3 > 0) {
                    heartRates[sampleIndex3][0] = heartRates[sampleIndex3 - 1][0];
                    heartRates[sampleIndex3][1] = heartRates[sampleIndex3 - 1][1];
                }
            }
            heartRateChart.setDataSeries(heartRates);
            final GraphScreen heartRateChart2 = this.heartRateChart;
            final WorkoutChartScreen heartRateValuesScreen = this;
            final double[] values3 = new double[3];
            values3[0] = this.heartRateChart.getMaxValue();
            // The heart-rate middle value is the workout's own average heart rate, with no unit
            // conversion.
            values3[1] = heartRateValuesScreen.workout.getAvgHeartRate();
            values3[2] = this.heartRateChart.getMinValue();
            heartRateChart2.setDataValues(values3);
            this.heartRateChart.setDefaultChartMode(4);
        }
    }
    
    /**
     * With the menu bar hidden, a type 2 event with code -6 runs refreshDataTask when no overlay
     * is open and is swallowed otherwise. Code -7 closes an open overlay and repaints, or else
     * runs showDetailsTask. With the menu bar visible, code -6 hides the overlay and repaints
     * before the base class also handles it, and all other events go straight to the base class.
     */
    @Override
    public final void dispatchKey(final int keyCode, final int eventType) {
        if(!this.menuBar.isVisible()) {
            if(eventType == 2 && keyCode == -6) {
                if(this.getOverlay() == null) {
                    CommandHandler.getInstance().refreshDataTask.run();
                }
                return;
            }
            else if(eventType == 2 && keyCode == -7) {
                if(this.getOverlay() != null) {
                    this.hideOverlay();
                    this.repaint();
                    return;
                }
                CommandHandler.getInstance().showDetailsTask.run();
                return;
            }
        }
        else if(this.menuBar.isVisible() && eventType == 2 && keyCode == -6) {
            this.hideOverlay();
            this.repaint();
        }
        super.dispatchKey(keyCode, eventType);
    }
    
    public final Workout getWorkout() {
        return this.workout;
    }
    
    public final void setWorkout(final Workout workout) {
        this.workout = workout;
    }
    
    public final int getSelectedIndex() {
        return this.selectedIndex;
    }
    
    public final SwitchItem getChartPanel() {
        return this.chartPanel;
    }
    
    public final Command getHeartPieCommand() {
        return this.heartPieCommand;
    }
    
    
    
    public final CommandMenu getMenuBar() {
        return this.menuBar;
    }
    
    /**
     * These static accessors take the screen explicitly so code elsewhere in this package can
     * reach the private charts and set selectedIndex. setSelectedIndex returns the value it
     * stored.
     */
    static GraphScreen getPaceChartOf(final WorkoutChartScreen cls) {
        return cls.paceChart;
    }
    
    static GraphScreen getAltitudeChartOf(final WorkoutChartScreen cls) {
        return cls.altitudeChart;
    }
    
    static GraphScreen getHeartRateChartOf(final WorkoutChartScreen cls) {
        return cls.heartRateChart;
    }
    
    static int setSelectedIndex(final WorkoutChartScreen cls, final int selectedIndex) {
        return cls.selectedIndex = selectedIndex;
    }
}
