/*
 * A focusable value control: a KineticScroller knob drawn over a SelectionMenu track, with an
 * optional label that is shown only while focused. Key codes -1 and -2 move the knob by stepSize
 * at once, and a Timer running ScheduledIndexTask then repeats the step after 400 ms and every 150
 * ms after that, with the step growing as repeats add up. A later event of type 2 cancels the
 * timer. Each step runs the onValueChanged callback and then an IndexUpdateTask, and cancelling a
 * running repeat runs a CanvasRepaintTask. The static helpers at the end give those task classes
 * access to step and to the private parts.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;

import com.syralio.componentsj2me.base.LayoutComponent;

public final class ValueSpinner
    extends ActivatableItem {

  /**
   * Knob whose position is the spinner's value. Its min and max are set to -0.02 and 1.02,
   * slightly outside 0..1.
   */
  private KineticScroller slider;
  private SelectionMenu trackBackground;
  private Runnable onValueChanged;
  private Runnable onPress;
  private boolean enabled;
  private LabelItem label = null;
  /**
   * Steps taken since the last key press. It is reset to 0 on every press, so acceleration starts
   * over.
   */
  private int repeatCount = 0;
  private double stepSize = 0.1;
  /**
   * Non-null only while a repeat is running. stopRepeat uses null to tell whether there is
   * anything to cancel.
   */
  private Timer repeatTimer;

  public ValueSpinner() {
    this( 0.0D, 0.0D, 1.0D, 1.0D, 1, "" );
  }

  public ValueSpinner(String text) {
    this( 0.0D, 0.0D, 1.0D, 1.0D, 1, text );
  }

  private ValueSpinner(double left, double top, double right, double bottom, int layoutType, String text) {
    super( 0.0D, 0.0D, 1.0D, 1.0D, 1 );
    slider = new KineticScroller( this );
    slider.setMode( 1 );
    slider.setMin( new Double( -0.02D ) );
    slider.setMin( new Double( -0.02D ) );
    slider.setMax( new Double( 1.02D ) );
    slider.setMax( new Double( 1.02D ) );
    trackBackground = new SelectionMenu( 0.1D, 0.1D, 0.8D, 0.8D, 1 );
    // slider already exists at this point, so the overridden setLayoutType also switches the knob
    // to mode 1.
    setLayoutType( 1 );
    // A null or empty text creates no label, so label stays null and the focus handlers skip it.
    if( text != null && !text.equals( "" ) ) {
      label = new LabelItem( -0.01D, -0.01D, 1.01D, 1.01D, text, getLayoutType() );
      label.setVisible( false );
      addChild( label );
    }
    super.addChild( trackBackground );
    super.addChild( slider );
    // Dragging the knob uses the same kinds of callbacks as key steps: a move runs an index update
    // and a stop runs a repaint.
    slider.setOnMove( createStepper() );
    slider.setOnStop( createStopAction() );
    slider.setOnStart( new SpinnerRepeatTask( this ) );
  }

  public final boolean handleKey(int keyCode, int eventType) {
    // Only key codes -1 and -2 are consumed, and they return true for any event type. All other
    // keys return false so other handlers can take them.
    if( keyCode == -1 || keyCode == -2 ) {
      if( eventType == 1 ) {
        int dir = keyCode == -1 ? 1 : -1;
        // Any repeat left over from an earlier press is cancelled before the new timer is made, so
        // two timers never step at the same time.
        stopRepeat();
        repeatCount = 0;
        repeatTimer = new Timer();
        // One step happens immediately. The timer adds repeats after 400 ms and then every 150 ms.
        step( dir );
        repeatTimer.scheduleAtFixedRate( new ScheduledIndexTask( this, dir ), 400L, 150L );
      }
      if( eventType == 2 ) {
        stopRepeat();
      }
      return true;
    } else {
      return false;
    }
  }

  private void step(int direction) {
    ++repeatCount;
    double newValue = stepSize;
    // Steps 1-10 use stepSize, steps 11-20 use five times it, and step 21 onward uses ten times
    // it. With the default 0.1, the 25th step moves the knob by 1.0.
    if( repeatCount > 20 ) {
      newValue *= 10.0D;
    } else if( repeatCount > 10 ) {
      newValue *= 5.0D;
    }
    slider.setPosition( slider.getPosition() + direction * newValue );
    // Runs without a null check, so setOnValueChanged must be called before a key is handled.
    onValueChanged.run();
    createStepper().run();
  }

  private void stopRepeat() {
    if( repeatTimer != null ) {
      repeatTimer.cancel();
      repeatTimer = null;
      // The stop action runs only when a timer was actually cancelled, so a release with no repeat
      // running repaints nothing.
      createStopAction().run();
    }
  }

  private Runnable createStepper() {
    return new IndexUpdateTask(this);
  }

  private Runnable createStopAction() {
    return new CanvasRepaintTask(this);
  }

  public final void paintContent(Graphics g, int x, int y, int width, int height, boolean highlight) {
    super.paintContent( g, x, y, width, height, highlight );
  }

  public final void onLayout(int width, int height, int maxWidth, int maxHeight, boolean rightToLeft) {
    super.onLayout( width, height, maxWidth, maxHeight, rightToLeft );
  }

  /**
   * Focus is reported from visibility, not from the enabled flag that the focus handlers set.
   */
  public final boolean isFocused() {
    return isVisible();
  }

  public final void onFocusGained() {
    enabled = true;
    if( label != null ) {
      label.setVisible( true );
    }
  }

  public final void onFocusLost() {
    enabled = false;
    if( label != null ) {
      label.setVisible( false );
    }
  }

  public final boolean hasItems() {
    return enabled;
  }

  /**
   * Hit testing always returns the spinner itself, so touches never reach the knob or the label as
   * separate children.
   */
  public final LayoutComponent pickChild(double worldX, double worldY, boolean horizontal) {
    return this;
  }

  public final LayoutComponent setLayoutType(int layoutType) {
    super.setLayoutType( layoutType );
    // The null check covers calls made before the constructor has created slider.
    if( slider != null ) {
      slider.setMode( layoutType );
    }
    return this;
  }

  public final double getValue() {
    return slider.getPosition();
  }

  public final Runnable getOnValueChanged() {
    return onValueChanged;
  }

  public final void setOnValueChanged(Runnable runnable) {
    onValueChanged = runnable;
  }

  public final KineticScroller getKnob() {
    return slider;
  }

  public final Runnable getOnPress() {
    return onPress;
  }

  public final void setOnPress(Runnable runnable) {
    onPress = runnable;
  }

  public final SelectionMenu getTrack() {
    return trackBackground;
  }

  public final void setStepSize(double stepSize) {
    this.stepSize = stepSize;
  }
  
  /**
   * Package-level access to step for the timer tasks, which live outside this class.
   */
  static void stepBy(ValueSpinner spinner, int direction) {
    spinner.step(direction);
  }
  
  static KineticScroller knobOf(ValueSpinner spinner) {
    return spinner.slider;
  }
  
  static SelectionMenu trackOf(ValueSpinner spinner) {
    return spinner.trackBackground;
  }
}
