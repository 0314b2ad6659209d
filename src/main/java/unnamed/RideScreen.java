/*
 * Ride progress panel with a PercentBar across the top and a column of translated row titles:
 * Distance, Time, Calories and Period. Beside the titles are a column of current values and a
 * column of remaining values, all starting as "-". Each row has a front and a behind pointer icon
 * at the same spot between title and value. Up to three badge images sit under the bar. Callers
 * fill the values through the getters and set pointers and badges through the show methods, which
 * return this for chaining.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class RideScreen extends PaddedPanel
{
    private PercentBar progressBars;
    /**
     * Each row's front and behind icons share one position; the show methods make at most one of
     * the pair visible.
     */
    private LabelItem distanceFront;
    private LabelItem timeFront;
    private LabelItem caloriesFront;
    private LabelItem periodFront;
    private LabelItem distanceBehind;
    private LabelItem timeBehind;
    private LabelItem caloriesBehind;
    private LabelItem periodBehind;
    /**
     * Middle column at x 0.36 holds the current values, each starting as "-".
     */
    private TextLabel statusValue;
    private TextLabel distanceValue;
    private TextLabel timeValue;
    private TextLabel caloriesValue;
    private TextLabel periodValue;
    /**
     * Right column at x 0.68 holds the remaining values under the "Remaining" heading.
     */
    private TextLabel remainingStatusValue;
    private TextLabel remainingDistanceValue;
    private TextLabel remainingTimeValue;
    private TextLabel remainingCaloriesValue;
    private TextLabel remainingPeriodValue;
    /**
     * Badge images under the progress bar; each is null until showBadges first places one in its
     * slot.
     */
    private LabelItem badge1;
    private LabelItem badge2;
    private LabelItem badge3;
    /**
     * Shows "..." when showBadges gets more than three badges, and is empty otherwise.
     */
    private TextLabel overflowLabel;
    
    /**
     * Removes whichever badges are present from the panel and blanks the overflow text; it returns
     * this so it can be chained.
     */
    private RideScreen clearBadges()
    {
        if(this.badge1 != null)
            this.removeChild(this.badge1);
        if(this.badge2 != null)
            this.removeChild(this.badge2);
        if(this.badge3 != null)
            this.removeChild(this.badge3);
        this.overflowLabel.setText("");
        return this;
    }
    
    /**
     * Rebuilds the badge row from a Vector of Integer badge numbers. Each of the first three
     * becomes /imagesAll/galleryMenu/b<n>.png at x 0.02, 0.10 and 0.18, each 0.08 wide. For
     * example, [4, 7] shows b4.png and b7.png. A null or empty vector only clears the row.
     */
    public final RideScreen showBadges(Vector vector)
    {
        if(vector == null || vector.isEmpty())
		  {
		    clearBadges();
		  }
		  else
		  {
		    clearBadges();
		    if(vector.size() > 0)
		    {
		      // Elements must be Integer objects; any other type throws ClassCastException here.
		      String s = String.valueOf(((Integer)vector.elementAt(0)).intValue());
		      String s1 = "/imagesAll/galleryMenu/b" + s + ".png";
		      this.badge1 = new LabelItem(0.02D, 0.16999999999999998D, 0.08D, 0.08D, s1);
		      this.badge1.setScale(1.0D);
		      this.addChild(this.badge1);
		      if(vector.size() > 1)
		      {
		        s = String.valueOf(((Integer)vector.elementAt(1)).intValue());
		        s1 = "/imagesAll/galleryMenu/b" + s + ".png";
		        this.badge2 = new LabelItem(0.1D, 0.16999999999999998D, 0.08D, 0.08D, s1);
		        this.badge2.setScale(1.0D);
		        this.addChild(this.badge2);
		      }
		      if(vector.size() > 2)
		      {
		        s = String.valueOf(((Integer)vector.elementAt(2)).intValue());
		        s1 = "/imagesAll/galleryMenu/b" + s + ".png";
		        this.badge3 = new LabelItem(0.18D, 0.16999999999999998D, 0.08D, 0.08D, s1);
		        this.badge3.setScale(1.0D);
		        this.addChild(this.badge3);
		      }
		      // Past three, the count is not shown; only the "..." label marks that more badges
		      // were given.
		      if(vector.size() > 3)
		        overflowLabel.setText("...");
		    }
		  }
        return this;
    }
    
    /**
     * Only forwards to PaddedPanel's painting and draws nothing extra.
     */
    public final void paintContent(Graphics g, int x, int y, int w, int h, boolean boolOut)
    {
        super.paintContent(g, x, y, w, h, boolOut);
    }
    
    /**
     * Hides both distance icons, then shows the behind icon for 1 or the front icon for 2; any
     * other value, such as 0, leaves the row with no pointer.
     */
    public final RideScreen showDistancePointer(int i)
    {
		  this.distanceBehind.setVisible(false);
		  this.distanceFront.setVisible(false);
		  if(i == 1)
		    this.distanceBehind.setVisible(true);
		  else if(i == 2)
		    this.distanceFront.setVisible(true);
		  return this;
    }
    
    /**
     * Same rule as showDistancePointer, applied to the time row: 1 shows behind, 2 shows front,
     * anything else shows neither.
     */
    public final RideScreen showTimePointer(int i)
    {
		  this.timeBehind.setVisible(false);
		  this.timeFront.setVisible(false);
		  if(i == 1)
		    this.timeBehind.setVisible(true);
		  else if(i == 2)
		    this.timeFront.setVisible(true);
		  return this;
    }

    /**
     * Same rule as showDistancePointer, applied to the calories row.
     */
    public final RideScreen showCaloriesPointer(int i)
	{
	  this.caloriesBehind.setVisible(false);
	  this.caloriesFront.setVisible(false);
	  if(i == 1)
	    this.caloriesBehind.setVisible(true);
	  else if(i == 2)
	    this.caloriesFront.setVisible(true);
	  return this;
	}

    /**
     * Builds every child once, using fractional bounds. Titles sit at x 0.03, pointers at 0.266,
     * current values at 0.36 and remaining values at 0.68. The four data rows start at y 0.42 and
     * are 0.125 apart.
     */
    public RideScreen(int i)
    {
        super(1);
        this.setLayoutType(1);
        Font f = Font.getFont(64, 0, 8);
        this.progressBars = new PercentBar(0.03D, 0.025D, 0.94D, 0.12D, 1);
        this.progressBars.setImages("/imagesAll/progressBars/progressBackground.png", "/imagesAll/progressBars/progressGreen.png", "/imagesAll/progressBars/progressBlue.png", "/imagesAll/progressBars/progressRed.png");
        this.progressBars.setText("");
        this.addChild(progressBars);
        this.addChild((new TextLabel(0.03D, 0.42D, 0.2D, 0.10000000000000001D, SettingsStore.translate("Distance"), 1)).setHorizontalAlign(0).setVerticalAlign(1).setFont(f));
        this.addChild((new TextLabel(0.03D, 0.5449999999999999D, 0.2D, 0.10000000000000001D, SettingsStore.translate("Time"), 1)).setHorizontalAlign(0).setVerticalAlign(1));
        this.addChild((new TextLabel(0.03D, 0.6699999999999999D, 0.2D, 0.10000000000000001D, SettingsStore.translate("Calories"), 1)).setHorizontalAlign(0).setVerticalAlign(1));
        this.addChild((new TextLabel(0.03D, 0.7949999999999999D, 0.2D, 0.10000000000000001D, SettingsStore.translate("Period"), 1)).setHorizontalAlign(0).setVerticalAlign(1));
        
        // Each pointer's y is its row's y plus 0.018, which centres the 0.064-high icon in the
        // 0.1-high row: 0.42 + (0.1 − 0.064) / 2 = 0.438, and likewise 0.563, 0.688 and 0.813.
        distanceFront = new LabelItem(0.266D, 0.438D, 0.064D, 0.064D, "/imagesAll/pointers/front.png");
        // Every pointer icon starts hidden; only the show methods make one visible.
        distanceFront.setVisible(false);
        addChild(distanceFront);
        distanceBehind = new LabelItem(0.266D, 0.438D, 0.064D, 0.064D, "/imagesAll/pointers/behind.png");
        distanceBehind.setVisible(false);
        addChild(distanceBehind);
        
        timeFront = new LabelItem(0.266D, 0.563D, 0.064D, 0.064D, "/imagesAll/pointers/front.png");
        timeFront.setVisible(false);
        addChild(timeFront);
        timeBehind = new LabelItem(0.266D, 0.563D, 0.064D, 0.064D, "/imagesAll/pointers/behind.png");
        timeBehind.setVisible(false);
        addChild(timeBehind);

        caloriesFront = new LabelItem(0.266D, 0.688D, 0.064D, 0.064D, "/imagesAll/pointers/front.png");
        caloriesFront.setVisible(false);
        addChild(caloriesFront);
        caloriesBehind = new LabelItem(0.266D, 0.688D, 0.064D, 0.064D, "/imagesAll/pointers/behind.png");
        caloriesBehind.setVisible(false);
        addChild(caloriesBehind);

        periodFront = new LabelItem(0.266D, 0.813D, 0.064D, 0.064D, "/imagesAll/pointers/front.png");
        periodFront.setVisible(false);
        addChild(periodFront);
        periodBehind = new LabelItem(0.266D, 0.813D, 0.064D, 0.064D, "/imagesAll/pointers/behind.png");
        periodBehind.setVisible(false);
        addChild(periodBehind);

        // The Status and Remaining headings share y 0.17 with the badge row; their status values
        // sit one step lower at 0.295, above the four data rows.
        this.addChild((new TextLabel(0.36000000000000004D, 0.16999999999999998D, 0.29D, 0.10000000000000001D, SettingsStore.translate("Status"), 1)).setHorizontalAlign(0).setVerticalAlign(1));
        this.statusValue = (new TextLabel(0.36000000000000004D, 0.295D, 0.29D, 0.10000000000000001D, "-", 1)).setHorizontalAlign(0).setVerticalAlign(1);
        this.addChild(statusValue);
    
        this.distanceValue = (new TextLabel(0.36000000000000004D, 0.42D, 0.29D, 0.10000000000000001D, "-", 1)).setHorizontalAlign(0).setVerticalAlign(1);
        this.addChild(distanceValue);
        this.timeValue = (new TextLabel(0.36000000000000004D, 0.5449999999999999D, 0.29D, 0.10000000000000001D, "-", 1)).setHorizontalAlign(0).setVerticalAlign(1);
        this.addChild(timeValue);
        this.caloriesValue = (new TextLabel(0.36000000000000004D, 0.6699999999999999D, 0.29D, 0.10000000000000001D, "-", 1)).setHorizontalAlign(0).setVerticalAlign(1);
        this.addChild(caloriesValue);
        this.periodValue = (new TextLabel(0.36000000000000004D, 0.7949999999999999D, 0.29D, 0.10000000000000001D, "-", 1)).setHorizontalAlign(0).setVerticalAlign(1);
        this.addChild(periodValue);

        this.addChild((new TextLabel(0.68D, 0.16999999999999998D, 0.29D, 0.10000000000000001D, SettingsStore.translate("Remaining"), 1)).setHorizontalAlign(0).setVerticalAlign(1));
        this.remainingStatusValue = (new TextLabel(0.68D, 0.295D, 0.29D, 0.10000000000000001D, "-", 1)).setHorizontalAlign(0).setVerticalAlign(1);
        this.addChild(remainingStatusValue);
        this.remainingDistanceValue = (new TextLabel(0.68D, 0.42D, 0.29D, 0.10000000000000001D, "-", 1)).setHorizontalAlign(0).setVerticalAlign(1);
        this.addChild(remainingDistanceValue);
        this.remainingTimeValue = (new TextLabel(0.68D, 0.5449999999999999D, 0.29D, 0.10000000000000001D, "-", 1)).setHorizontalAlign(0).setVerticalAlign(1);
        this.addChild(remainingTimeValue);
        this.remainingCaloriesValue = (new TextLabel(0.68D, 0.6699999999999999D, 0.29D, 0.10000000000000001D, "-", 1)).setHorizontalAlign(0).setVerticalAlign(1);
        this.addChild(remainingCaloriesValue);
        this.remainingPeriodValue = (new TextLabel(0.68D, 0.7949999999999999D, 0.29D, 0.10000000000000001D, "-", 1)).setHorizontalAlign(0).setVerticalAlign(1);
        this.addChild(remainingPeriodValue);
        // Sits at x 0.26, where the third badge ends (0.18 + 0.08), so "..." appears right after
        // that badge.
        this.overflowLabel = new TextLabel(0.26D, 0.16999999999999998D, 0.10000000000000001D, 0.10000000000000001D, "", getLayoutType());
        this.addChild(overflowLabel);
    }
    
    public final PercentBar getProgressBars()
    {
        return this.progressBars;
    }
    
    public final TextLabel getStatusValue()
    {
        return this.statusValue;
    }
    
    /**
     * The getters return the live labels, so callers set text on them directly; the panel keeps no
     * separate copy of the numbers shown.
     */
    public final TextLabel getDistanceValue()
    {
        TextLabel textLabel = this.distanceValue;
        return textLabel;
    }
    
    public final TextLabel getTimeValue()
    {
        TextLabel textLabel = this.timeValue;
        return textLabel;
    }
    
    public final TextLabel getCaloriesValue()
    {
        TextLabel textLabel = this.caloriesValue;
        return textLabel;
    }
    
    public final TextLabel getPeriodValue()
    {
        TextLabel textLabel = this.periodValue;
        return textLabel;
    }
    
    public final TextLabel getRemainingDistanceValue()
    {
        TextLabel textLabel = this.remainingDistanceValue;
        return textLabel;
    }
    
    public final TextLabel getRemainingTimeValue()
    {
        TextLabel textLabel = this.remainingTimeValue;
        return textLabel;
    }
    
    public final TextLabel getRemainingCaloriesValue()
    {
        TextLabel textLabel = this.remainingCaloriesValue;
        return textLabel;
    }
    
    public final TextLabel getRemainingPeriodValue()
    {
        TextLabel textLabel = this.remainingPeriodValue;
        return textLabel;
    }
    
    public final TextLabel getRemainingStatusValue()
    {
        TextLabel textLabel = this.remainingStatusValue;
        return textLabel;
    }
}
