/*
 * Builds a three-column birth-date editor in which day, month and year each have a spinner and a
 * gauge in the same rectangle. The constructor enables only the spinners, and setDateEditable
 * switches which control of each pair is enabled. Day runs 1–31 and month 1–12. Year runs from
 * 1900 to the year before the clock's year at construction. setDay, setMonth and setYear write
 * both controls of a pair, so they show the same value. The change listeners receive this panel,
 * and the static accessors at the end take the panel as an argument and return its spinners.
 */
package unnamed;

import java.util.Date;

/**
 * Birth date picker with spinner/gauge dual-mode for day, month, and year.
 */
public final class BirthDatePanel extends Panel {
   // UI components
   private TextLabel titleLabel;
   private TextLabel dayLabel;
   private TextLabel monthLabel;
   private TextLabel yearLabel;
   /**
    * Each spinner pairs with the gauge of the same field; the three setters below keep each pair
    * at equal value.
    */
   private Spinner daySpinner;
   private Spinner monthSpinner;
   private Spinner yearSpinner;
   private Gauge dayGauge;
   private Gauge monthGauge;
   private Gauge yearGauge;

   /** Creates a birth date panel with spinner/gauge for day, month, and year. */
   public BirthDatePanel( double x, double y, double width, double height, int mode ) {
      super( x, y, width, height, mode );
      // Background
      RoundedBackground background = new RoundedBackground();
      // The background is added first, so later children are added on top of it.
      background.setStyle( 1 );
      background.setCornerRatio( 0.1 );
      background.setFillColor( 0x5B8DAE );
      addChild( background );
      // Title
      this.titleLabel = new TextLabel( 0.0, 0.0, 1.0, 0.2,
            SettingsStore.translate( "Date of birth" ), getMode() );
      addChild( this.titleLabel );
      // Day label
      dayLabel = new TextLabel( 0.02, 0.2, 0.3, 0.2, SettingsStore.translate( "Day" ), getMode() );
      dayLabel.setHorizontalAlign( 0 );
      addChild( dayLabel );
      // Day spinner with Gear animation
      FocusImage dayFocus = new FocusImage( "/imagesAll/buttons/focus.png" );
      dayFocus.getValuePanel().setFocusable( true );
      dayFocus.getValuePanel().addFrame( "/imagesAll/gearAnimation/gear0.png" );
      dayFocus.getValuePanel().addFrame( "/imagesAll/gearAnimation/gear1.png" );
      dayFocus.getValuePanel().addFrame( "/imagesAll/gearAnimation/gear2.png" );
      dayFocus.getValuePanel().addFrame( "/imagesAll/gearAnimation/gear3.png" );
      daySpinner = new Spinner( 0.02, 0.43, 0.3, 0.5, getMode(), true, dayFocus );
      // Step size 1 moves the spinner by whole days. The range is set on the session panel as
      // Double objects, and the start value of 1 is the minimum.
      daySpinner.getSlider().getSessionPanel().setStepCount( 3.0 );
      daySpinner.getSlider().setStepSize( 1.0 );
      daySpinner.getSlider().getSessionPanel().setMaxValue( new Double( 31.0 ) );
      daySpinner.getSlider().getSessionPanel().setMinValue( new Double( 1.0 ) );
      daySpinner.setValue( 1.0 );
      daySpinner.setChangeListener( new DaySpinnerListener( this ) );
      addChild( daySpinner );
      // Day gauge
      dayGauge = new Gauge( 0.02, 0.43, 0.3, 0.5, 1 );
      dayGauge.setMaxValue( 31.0 );
      dayGauge.setMinValue( 1.0 );
      dayGauge.setDecimals( 0 );
      dayGauge.setEnabled( false );
      dayGauge.setChangeListener( new DayGaugeListener( this ) );
      dayGauge.setIntegerOnly( true );
      addChild( dayGauge );
      // Month label
      monthLabel = new TextLabel( 0.35, 0.2, 0.3, 0.2, SettingsStore.translate( "Month" ), getMode() );
      monthLabel.setHorizontalAlign( 0 );
      addChild( monthLabel );
      // Month spinner with Gear animation
      FocusImage monthFocus = new FocusImage( "/imagesAll/buttons/focus.png" );
      monthFocus.getValuePanel().setFocusable( true );
      monthFocus.getValuePanel().addFrame( "/imagesAll/gearAnimation/gear0.png" );
      monthFocus.getValuePanel().addFrame( "/imagesAll/gearAnimation/gear1.png" );
      monthFocus.getValuePanel().addFrame( "/imagesAll/gearAnimation/gear2.png" );
      monthFocus.getValuePanel().addFrame( "/imagesAll/gearAnimation/gear3.png" );
      // Same construction as the day column, with a range of 1 to 12.
      monthSpinner = new Spinner( 0.35, 0.43, 0.3, 0.5, getMode(), true, monthFocus );
      monthSpinner.getSlider().getSessionPanel().setStepCount( 3.0 );
      monthSpinner.getSlider().setStepSize( 1.0 );
      monthSpinner.getSlider().getSessionPanel().setMaxValue( new Double( 12.0 ) );
      monthSpinner.getSlider().getSessionPanel().setMinValue( new Double( 1.0 ) );
      monthSpinner.setValue( 1.0 );
      monthSpinner.setChangeListener( new MonthSpinnerListener( this ) );
      addChild( monthSpinner );
      // Month gauge
      monthGauge = new Gauge( 0.35, 0.43, 0.3, 0.5, 1 );
      monthGauge.setMaxValue( 12.0 );
      monthGauge.setMinValue( 1.0 );
      monthGauge.setDecimals( 0 );
      monthGauge.setEnabled( false );
      monthGauge.setChangeListener( new MonthGaugeListener( this ) );
      monthGauge.setIntegerOnly( true );
      addChild( monthGauge );
      // Year label
      this.yearLabel = new TextLabel( 0.67, 0.2, 0.33, 0.2, SettingsStore.translate( "Year" ),
            getMode() );
      this.yearLabel.setHorizontalAlign( 0 );
      addChild( this.yearLabel );
      // Year spinner with Gear animation
      FocusImage yearFocus = new FocusImage( "/imagesAll/buttons/focus.png" );
      yearFocus.getValuePanel().setFocusable( true );
      yearFocus.getValuePanel().addFrame( "/imagesAll/gearAnimation/gear0.png" );
      yearFocus.getValuePanel().addFrame( "/imagesAll/gearAnimation/gear1.png" );
      yearFocus.getValuePanel().addFrame( "/imagesAll/gearAnimation/gear2.png" );
      yearFocus.getValuePanel().addFrame( "/imagesAll/gearAnimation/gear3.png" );
      yearSpinner = new Spinner( 0.67, 0.43, 0.33, 0.5, getMode(), true, yearFocus );
      yearSpinner.getSlider().setStepSize( 1.0 );
      yearSpinner.getSlider().getSessionPanel().setStepCount( 3.0 );
      // If the clock reads year N, the range is 1900 to N−1. The bound is fixed when the panel is
      // built and does not follow later changes to the clock.
      DateHelper dateHelper = new DateHelper( new Date() );
      double currentYear = dateHelper.getYear() - 1;
      yearSpinner.getSlider().getSessionPanel().setMaxValue( new Double( currentYear ) );
      yearSpinner.getSlider().getSessionPanel().setMinValue( new Double( 1900.0 ) );
      // Unlike day and month, the year starts at its maximum rather than its minimum.
      yearSpinner.setValue( currentYear );
      yearSpinner.setChangeListener( new YearSpinnerListener( this ) );
      addChild( yearSpinner );
      // Year gauge
      yearGauge = new Gauge( 0.67, 0.43, 0.33, 0.5, 1 );
      // The gauge reuses currentYear, so its upper bound matches the spinner's.
      yearGauge.setMaxValue( currentYear );
      yearGauge.setMinValue( 1900.0 );
      yearGauge.setDecimals( 0 );
      yearGauge.setEnabled( false );
      yearGauge.setChangeListener( new YearGaugeListener( this ) );
      yearGauge.setIntegerOnly( true );
      addChild( yearGauge );
   }

   /** Sets the day value. Returns this for chaining. */
   public final BirthDatePanel setDay( double day ) {
      // Setting both controls keeps whichever one is enabled correct. No range check is done here;
      // the value goes straight to both controls.
      this.daySpinner.setValue( day );
      this.dayGauge.setValue( day );
      return this;
   }

   /** Sets the month value. Returns this for chaining. */
   public final BirthDatePanel setMonth( double month ) {
      this.monthSpinner.setValue( month );
      this.monthGauge.setValue( month );
      return this;
   }

   /** Sets the year value. Returns this for chaining. */
   public final BirthDatePanel setYear( double year ) {
      this.yearSpinner.setValue( year );
      this.yearGauge.setValue( year );
      return this;
   }

   /** Enables the spinners when true and the gauges when false, for all date fields. */
   public final void setDateEditable( boolean editable ) {
      // Spinners get editable and gauges its negation, so after each call exactly one control per
      // field is enabled.
      this.daySpinner.setEnabled( editable );
      this.dayGauge.setEnabled( !editable );
      this.monthSpinner.setEnabled( editable );
      this.monthGauge.setEnabled( !editable );
      this.yearSpinner.setEnabled( editable );
      this.yearGauge.setEnabled( !editable );
      // setState(1) is called only on the switch to gauges. Switching back to spinners leaves the
      // state unchanged.
      if ( !editable )
         setState( 1 );
   }

   public final Spinner getDaySpinner() {
      return this.daySpinner;
   }

   public final Spinner getMonthSpinner() {
      return this.monthSpinner;
   }

   public final Spinner getYearSpinner() {
      return this.yearSpinner;
   }

   public final Gauge getDayGauge() {
      return this.dayGauge;
   }

   public final Gauge getMonthGauge() {
      return this.monthGauge;
   }

   public final Gauge getYearGauge() {
      return this.yearGauge;
   }

   /**
    * These accessors take the panel as an argument. They let code in this package, such as the
    * listeners, reach the spinners.
    */
   static Spinner daySpinnerOf( BirthDatePanel panel ) {
      return panel.daySpinner;
   }

   static Spinner monthSpinnerOf( BirthDatePanel panel ) {
      return panel.monthSpinner;
   }

   static Spinner yearSpinnerOf( BirthDatePanel panel ) {
      return panel.yearSpinner;
   }
}
