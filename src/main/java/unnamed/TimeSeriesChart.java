package unnamed;

import javax.microedition.lcdui.Font;

/**
 * A chart laid out with fractions of its own bounds. It holds a plot area, a tick area for the
 * time labels along the bottom, and a label area for the value labels on the left.
 */
public final class TimeSeriesChart extends ComponentGroup {
    private TextLabel titleLabel;    
    private TextLabel unitLabel;
    private ImageView legend;
    
    private ComponentGroup plotArea;
    private ComponentGroup tickArea;
    private ComponentGroup labelArea;
    private TextLabel cursorLabel;
    
        
    private LineShape topLine, baseLine, cursorLine;
    private ChartView dataLine;
    
    private int segmentCount; // the number of segments that the entire data set is divided into
    private LineShape segmentLine0, segmentLine1, segmentLine2, segmentLine3;

    private double minLabelBound, maxLabelBound;
    private double minY = 0, maxY = 0;
    private double minX = 0, maxX = 0;
    private double minNormalized, maxNormalized;
    private double[][] normalized;

    private int channel;
    private String title = "Time";
    
    public TimeSeriesChart() {
        this(0, 0, 1, 1, 1);
    }

    private TimeSeriesChart(double left, double top, double right, double bottom, int layoutMode) {
        // The coordinate arguments are not used. The group is always created at 0,0,1,1 with
        // layout mode 1.
        super(0, 0, 1, 1, 1);
        setLayoutMode(1);
        buildLayout();
    }
    

    public final TimeSeriesChart setLabels(String title, String unit, String legendText, int colourIndex, int attribute) {
        if(legendText != null) {
            legend = new ImageView(legendText);
            legend.setStyle(getStyle());
            addChild(legend);
        }    
        titleLabel = new TextLabel(0.39, 0.83, 0.21, 0.1, title, getStyle());
        unitLabel = new TextLabel(0.025, 0.22, 0.05, 0.47, unit, getStyle()).setRotation(1);
        // The channel must be stored before buildLayout runs, because buildLayout passes it to the
        // data line as its colour index.
        channel = colourIndex;
        addChild(titleLabel);
        addChild(unitLabel);
        removeChild(plotArea);
        removeChild(tickArea);
        removeChild(labelArea);
        buildLayout();
        return this;
    }
    
    
    private void buildLayout() {
        plotArea = new ComponentGroup(0.25, 0.15, 0.63, 0.53, getStyle());
        addChild(plotArea);
        
        baseLine = new LineShape().setBounds(0, 0, 1, 0).setColor(0xDDEEFF);
        baseLine.setStyle(getStyle());        
        plotArea.addChild(baseLine);
        
        cursorLine = new LineShape().setBounds(0, 1, 1, 1).setColor(0xDDEEFF);
        cursorLine.setStyle(getStyle());
        plotArea.addChild(cursorLine);
        
        topLine = new LineShape().setBounds(0, 1, 1, 1).setColor(0xDDEEFF);
        topLine.setStyle(getStyle());        
        plotArea.addChild(topLine);
        
        segmentLine0 = new LineShape().resetBounds().setColor(0xDDEEFF);
        segmentLine0.setBounds(0, 0, 0, 1);
        plotArea.addChild(segmentLine0);
        
        segmentLine1 = new LineShape().resetBounds().setColor(0xDDEEFF);
        segmentLine1.setBounds(0, 0, 0, 1);        
        plotArea.addChild(segmentLine1);
        
        segmentLine2 = new LineShape().resetBounds().setColor(0xDDEEFF);
        segmentLine2.setBounds(0, 0, 0, 1);        
        plotArea.addChild(segmentLine2);
        
        segmentLine3 = new LineShape().resetBounds().setColor(0xDDEEFF);
        segmentLine3.setBounds(0, 0, 0, 1);        
        plotArea.addChild(segmentLine3);

        tickArea = new ComponentGroup(0.25, 0.7, 0.63, 0.08, getStyle());
        addChild(tickArea);

        labelArea = new ComponentGroup(0.08, 0.15, 0.16999999999999998, 0.53, getStyle());
        addChild(labelArea);
        cursorLabel = null;

        dataLine = new ChartView();
        dataLine.setStyle(getStyle());
        dataLine.setColorIndex(channel);

        plotArea.addChild(new LineShape(0, 1, 1, 0).resetBounds());
        plotArea.addChild(new LineShape(0, 0, 0, 1).resetBounds());
        plotArea.addChild(dataLine);
    }
    
    /**
     * Sets the chart data and generates its axis labels
     * @param data two-dimensional time series data where first column contains timestamps and second column is the y-value
     */
    public final TimeSeriesChart setData(final double[][] data, boolean noFraction) {
        // data must have at least one row with at least two columns. An empty array throws at
        // data[0].
        final int numPoints = data.length; // number of data points
        final int numDims = data[0].length; // number of dimensions

        // Find the minimum and maximum x- and y-values in the data set
        minX = data[0][0]; minY = data[0][1];
        maxX = data[0][0]; maxY = data[0][1];
        
        // Create a copy of the data that has its y-values normalized
        // (The original data's y-values are kept intact for generating y-tick labels)
        normalized = new double[numPoints][numDims];        
        minNormalized = Double.MAX_VALUE;
        maxNormalized = 0;
        // Every column after the first is treated as y-values, and all of them share one range.
        for (int j = 0; j < numDims; ++j) {
            for (int i = 0; i < numPoints; ++i) {
                if(j == 0) {
                    minX = Math.min(minX, data[i][j]);
                    maxX = Math.max(maxX, data[i][j]);
                }
                else { 
                    // Zero values are skipped when finding the minimum but still count toward the
                    // maximum.
                    if(data[i][j] != 0)
                        minY = Math.min(minY, data[i][j]);
                    maxY = Math.max(maxY, data[i][j]);
                }
            }
        }
        
        for (int j = 0; j < numDims; ++j) {
            for (int i = 0; i < numPoints; ++i) {
                if(j == 0) {
                    // Timestamps are scaled to 0..1. If all timestamps are equal, they all map
                    // to 0.
                    normalized[i][j] = (data[i][j] - minX)/((maxX - minX) == 0 ? 1 : (maxX - minX));
                    if(minNormalized > normalized[i][j])
                        minNormalized = normalized[i][j];
                    if(maxNormalized < normalized[i][j])
                        maxNormalized = normalized[i][j];
                }  
                else {
                    // Values are inverted so the largest maps to 0 at the top. For example, with
                    // minY 10 and maxY 30, the value 25 gives 1 - 15/20 = 0.25.
                    normalized[i][j] = 1-(data[i][j] - minY)/((maxY - minY) == 0 ? 1 : (maxY - minY));
                    if(minNormalized > normalized[i][j])
                        minNormalized = normalized[i][j];
                    if(maxNormalized < normalized[i][j])
                        maxNormalized = normalized[i][j];
                }
            }
        }

        final int endIndex = data.length - 1;

        // Generate x-axis tick labels
        final int numLabels = 4;
        // For example, 10 points give a step of 2, so labels come from indices 2, 4 and 6, then 9.
        // With fewer than 4 points the step is 0, and the first three labels all use index 0.
        final int midIndex = data.length/numLabels;
        int startPoint = midIndex;

        // Find the data time span in hours and minutes
        double seconds = data[endIndex][0];
        int hours = (int)(seconds / 3600.0);
        boolean showHoursInLabels = (hours > 0);
        // For example, 5000 s gives 1 hour and 23 minutes, and 600 s gives 0 hours and 10 minutes.
        int minutes = showHoursInLabels ? (int)((seconds % 3600.0) / 60.0) : (int)(seconds / 60.0);

        // Label the units on the selected time span
        boolean showSecondsInLabels = minutes < 12;
        // With hours shown, minutes is only the remainder. So 3900 s (1 h 5 min) also selects
        // m:ss.
        if (showSecondsInLabels)
            titleLabel.setText(title + " m:ss");
        else
            titleLabel.setText(title + " h:mm");

        // Generate the tick markings to separate the independent measurement variable
        String[] labels = new String[numLabels];
        for (int i = 0; i < labels.length - 1; ++i) {            
             if (showSecondsInLabels) {
                labels[i] = formatTime("m:ss", data[startPoint][0]);
             }
             else {
                labels[i] = formatTime("h:mm", data[startPoint][0]);             
             }
             startPoint += midIndex;
        }
        
        // Generate final label
        if (showSecondsInLabels) {
            labels[labels.length - 1] = formatTime("m:ss", data[endIndex][0]);
        }
        else {
            labels[labels.length - 1] = formatTime("h:mm", data[endIndex][0]);
        }
        setTickLabels(labels);

        // Generate y-axis tick marks
        if (labelArea != null) {
            // The label area is replaced so that earlier value labels, including cursor labels
            // from moveCursor, are dropped.
            removeChild(labelArea);
            cursorLabel = null;
            labelArea = new ComponentGroup(0.08, 0.15, 0.16999999999999998, 0.53, getStyle());
            addChild(labelArea);
        }

        // The label height offset is derived from the height of the small font
        Font font = Font.getFont(Font.FACE_PROPORTIONAL, 0, Font.SIZE_SMALL);
        // This works out to 2 / font height. For example, a 16-pixel font gives 0.125.
        double labelHeightOffset = 1.0/((font.getHeight()/2.0));

        // Calculate min Y-tick label, which is the correspond maximum in the Cartesian plane
        TextLabel minYLabel = new TextLabel(0, maxNormalized - labelHeightOffset/2.0, 1, labelHeightOffset*2.0, noFraction ? ("" + (int)minY) : String.valueOf(NumberFormat.format(minY)), getStyle());
        minYLabel.setFont(font);
        labelArea.addChild(minYLabel);

        topLine.setBounds(0, maxNormalized, 1, maxNormalized);

        // These two bounds limit where moveCursor may place its label.
        maxLabelBound = minYLabel.getTop();

        // Calculate max Y-tick label, which is the correspond minimum in the Cartesian plane
        TextLabel maxYLabel = new TextLabel(0, minNormalized - labelHeightOffset, 1, labelHeightOffset*2.0, noFraction ? ("" + (int)maxY) : String.valueOf(NumberFormat.format(maxY)), getStyle());        
        maxYLabel.setFont(font);    
        labelArea.addChild(maxYLabel);

        baseLine.setBounds(0, minNormalized, 1, 0);
        
        minLabelBound = maxYLabel.getTop() + maxYLabel.getSpan();

        refreshLayout();

        dataLine.setData(normalized);
        return this;
    }
    
    /**
     * Create a set of labels along the x-axis, centred on the slice
     */
    private TimeSeriesChart setTickLabels(String[] labels) {
        // Each label gets an equal slice. For example, 4 labels give width 0.25, with the first
        // tick centre at 0.125.
        segmentCount = labels.length;
        double segmentWidth = 1.0/segmentCount;
        double plotPoint = 0;
        double tickPoint = segmentWidth/2.0;
         
        if(tickArea != null) {
            removeChild(tickArea);
            tickArea = new ComponentGroup(0.25, 0.7, 0.63, 0.08, getStyle());
            addChild(tickArea);
        }
            
        // The plot area is divided into segments with space reserved for the tick labels
        for (int i = 0; i < segmentCount; ++i) {
            Font font = Font.getDefaultFont();
            double totalWidth = font.stringWidth(labels[i]);
            // This equals segmentWidth * 4 / pixel width of the text.
            double labelWidth = segmentWidth/(totalWidth/4.0); 
            
            switch (i) {
                case 0:
                    segmentLine0.setLeft(tickPoint + labelWidth).setTop(0).setRight(0).setBottom(1);
                    break;
                    
                case 1:
                    segmentLine1.setLeft(tickPoint + labelWidth).setTop(0).setRight(0).setBottom(1);
                // Case 1 has no break, so i = 1 also sets segmentLine2, which i = 2 then sets
                // again.
                case 2:
                    segmentLine2.setLeft(tickPoint + labelWidth).setTop(0).setRight(0).setBottom(1);
                    break;
                    
                case 3:
                    segmentLine3.setLeft(tickPoint + labelWidth).setTop(0).setRight(0).setBottom(1);
                    break;
                    
                default:
                    break;
            }
            
            TextLabel label = new TextLabel(plotPoint, 0.02, segmentWidth, 1, labels[i], getStyle()).setHorizontalAlign(2);            
            tickArea.addChild(label);

            plotPoint += segmentWidth;
            tickPoint += segmentWidth;
        }
        return this;
    }
    
    public final void moveCursor(double value, boolean noFraction) {
        // The label height offset is derived from the height of the small font
        Font font = Font.getFont(Font.FACE_PROPORTIONAL, 0, Font.SIZE_SMALL);
        double labelHeightOffset = 1.0/((font.getHeight()/2.0));

        // This needs setData to have run first for minY and maxY. When they are equal, the
        // range counts as 1, as in setData.
        double normalizedCarriage = 1 - (value - minY)/((maxY - minY) == 0 ? 1 : (maxY - minY));

        // Prevent the y-tick label from falling out of bounds
        double labelTop = normalizedCarriage - labelHeightOffset/2;
        
        // The label is clamped between the bounds saved by setData, with a 0.01 margin.
        if( labelTop < minLabelBound )
            labelTop = minLabelBound + 0.01;

        if( (labelTop + labelHeightOffset) > maxLabelBound )
            labelTop = maxLabelBound - labelHeightOffset - 0.01;            

        TextLabel labelYCarriage = new TextLabel(0, labelTop, 1, labelHeightOffset*2, noFraction ? ("" + (int)value) : String.valueOf(NumberFormat.format(value)), getStyle());

        // Each call replaces the label added by the previous call.
        if(cursorLabel != null)
            labelArea.removeChild(cursorLabel);
        cursorLabel = labelYCarriage;
        labelArea.addChild(labelYCarriage);
        labelYCarriage.setFont(font); 

        cursorLine.setBounds(0, normalizedCarriage + labelHeightOffset/2, 1, normalizedCarriage + labelHeightOffset/2);
        
        refreshLayout();
    }

    /*
    Formatting format patterns
    
    Specifier   Description
    ===============================================================
    h or H      Hours; hh or HH pads to two digits.
    m or M      Minutes (total minutes when no hours are shown); mm or MM pads to two digits.
    s or S      Seconds (total seconds when no minutes are shown); ss or SS pads to two digits.
    */
    private static String formatTime(String format, double timeInSeconds) {
        // For example, 3725 s with "h:mm" gives "1:02", and 125 s with "m:ss" gives "2:05".
        String formattedTime = "";
        int seconds = (int)timeInSeconds;

        boolean showHours = false;
        boolean showMinutes = false;

        if((format.indexOf("h") >= 0) || (format.indexOf("H") >= 0))
            showHours = true;

        if(showHours) {
            double hours = seconds/3600.0;
            if((format.indexOf("hh") >= 0) || (format.indexOf("HH") >= 0)) {
                if(hours < 10)
                    formattedTime += "0" + (int)hours;
                else
                    formattedTime += (int)hours;
            }
            else {
                formattedTime += (int)hours;
            }
        }

        if((format.indexOf("m") >= 0) || (format.indexOf("M") >= 0))
            showMinutes = true;

        if(showMinutes) {
            double minutes = showHours ? ((seconds%3600)/60.0) : (seconds/60.0);
            
            if(showHours)
                formattedTime += ":";

            if((format.indexOf("mm") >= 0) || (format.indexOf("MM") >= 0)) {            
                if(minutes < 10)
                    formattedTime += "0" + (int)minutes;
                else
                    formattedTime += (int)minutes;
            }
            else {
                formattedTime += (int)minutes;
            }            
        }

        // A format with only seconds, and no hours or minutes, always yields an empty string.
        if(!showHours && !showMinutes)
            return "";

        if((format.indexOf("s") >= 0) || (format.indexOf("S") >= 0)) {
            double s = showMinutes ? (seconds%60) : seconds;

            if(showMinutes)
                formattedTime += ":";
            
            if((format.indexOf("ss") >= 0) || (format.indexOf("SS") >= 0)) {
                if(s < 10)
                    formattedTime += "0" + (int)s;
                else
                    formattedTime += (int)s;
            }
            else {
                formattedTime += (int)s;
            }
        }

        return formattedTime;
    }
    
    /**
     * This does nothing if setLabels was given no legend text.
     */
    public final TimeSeriesChart setLegendVisible(boolean isVisible) {
        if(legend != null)
            legend.setVisible(isVisible);
        return this;
    }
    
    public final double getMinY() {
        return minY;
    }

    /**
     * The title becomes the prefix of the time-axis title, so it must be set before setData to
     * show.
     */
    public final void setTitle(String title) {
        this.title = title;
    }

    public final ComponentGroup getPlotArea() {
        return plotArea;
    }

    public final ComponentGroup getTickArea() {
        return tickArea;
    }

    public final ComponentGroup getLabelArea() {
        return labelArea;
    }
}
