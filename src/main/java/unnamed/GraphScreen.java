/*
 * Full-screen composite holding a background image, a bottom time label, a narrow left speed label
 * and a chart. It forwards data, formatters, tick building and axis labels to the chart. It keeps
 * its own references to the last series and value arrays passed in, so their getters return them
 * without asking the chart.
 */
package unnamed;

public final class GraphScreen extends CompositeItem{
	private TextLabel timeLabel;
	private TextLabel speedLabel;
	private ChartView chart;
	private LabelItem background;

	private double[][] dataSeries = null;

	private double[] dataValues = null;

	private int chartType = 0;

	public GraphScreen(int navKey) {
		super(0.0D, 0.0D, 1.0D, 1.0D, 1);
		background = new LabelItem("/imagesAll/background/GraphBackgorund1.png");
		addChild(background);
		timeLabel = new TextLabel(0.0D, 0.88D, 1.0D, 0.1D, "Time", 1);
		addChild(timeLabel);
		speedLabel = (new TextLabel(0.0D, 0.0D, 0.05D, 1.0D, "Speed", 1)).setFitMode(1);
		addChild(speedLabel);
		// Spans x 0.07 to 0.97 and y 0.05 to 0.85, which keeps it clear of the speed label's 0.05
		// width and the time label starting at y 0.88.
		chart = new ChartView(0.07D, 0.05D, 0.9D, 0.8D, 1);
		addChild(chart);
	}

	public final void setTimeLabel(String time) {
		timeLabel.setText(time);
	}

	public final void setSpeedLabel(String text) {
		speedLabel.setText(text);
	}

	/**
	 * The chart gets the series, and the same array reference is kept for getDataSeries.
	 */
	public final void setDataSeries(double[][] data) {
		chart.setValues2(data);
		dataSeries = data;
	}

	public final void setPrimaryModel(ValueFormatter format) {
		chart.setXFormatter(format);
	}

	public final ValueFormatter getPrimaryModel() {
		return chart.getXFormatter();
	}

	public final void setSecondaryModel(ValueFormatter s) {
		chart.setYFormatter(s);
	}

	public final ValueFormatter getSecondaryModel() {
		return chart.getYFormatter();
	}

	/**
	 * The values build the chart's y-axis ticks; the array is also kept for getDataValues.
	 */
	public final void setDataValues(double[] values) {
		chart.buildYTicks(values);
		dataValues = values;
	}

	/**
	 * Builds the chart's x ticks with 4 and sets chartType to 4, the value getChartType then
	 * returns.
	 */
	public final void setDefaultChartMode(int mode) {
		chart.buildXTicks(4);
		chartType = 4;
	}

	/**
	 * Returns the chart's line-colour value, the same value setChartPadding writes.
	 */
	public final int getChartMode() {
		return chart.getLineColor();
	}

	public final int getLayoutType() {
		return super.getLayoutType();
	}

	public final void setXAxisLabel(String label) {
		chart.getTimeLabel().setText(label);
	}

	public final void setYAxisLabel(String label) {
		chart.getSpeedLabel().setText(label);
	}

	public final double getMaxValue() {
		return chart.getMaxY();
	}

	public final double getMinValue() {
		return chart.getMinY();
	}

	public final void setChartPadding(int padding) {
		chart.setLineColor(padding);
	}

	public final String getXAxisLabel() {
		return chart.getTimeLabel().getText();
	}

	public final String getYAxisLabel() {
		return chart.getSpeedLabel().getText();
	}

	public final double[][] getDataSeries() {
		return dataSeries;
	}

	public final double[] getDataValues() {
		return dataValues;
	}

	public final int getChartType() {
		return chartType;
	}
}
