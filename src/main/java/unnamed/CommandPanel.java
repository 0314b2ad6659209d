/*
 * Holds an ItemListView that fills the panel, and appends one item for each command, labelled
 * command or command listener, in call order. getSelectedCommand reads the item at the list's
 * selected index. It returns that item's command only when the item's class is exactly the one
 * loaded by name. Show, hide, emptiness, hit testing and pointer presses are all passed to the
 * list, and each press is followed by refreshState.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;

/**
 * Panel listing items that wrap commands or a command listener,
 * and returns the command of the selected item.
 */
public class CommandPanel extends BasePanel {
   // Content panel that holds the interactive items
   private ItemListView content;
   // RGB colors for background, focus text, border, and shadow
   private int backgroundColor = 0xFFFFFF;
   private int focusTextColor = 0x000000;
   private int borderColor = 0x999999;
   private int focusBorderColor = 0x000000;
   private int shadowColor = 0x000000;
   // Lazy-loaded class for the rj wrapper
   private static Class cachedCommandClass;

   // The color setters ignore their argument and apply fixed values.

   public final int getBackgroundColor() {
      return this.backgroundColor;
   }

   public final void setBackgroundColor( int color ) {
      this.backgroundColor = 0xCCCCCC;
   }

   public final int getFocusTextColor() {
      return this.focusTextColor;
   }

   public final void setFocusTextColor( int color ) {
      this.focusTextColor = 0x000000;
   }

   public final int getBorderColor() {
      return this.borderColor;
   }

   public final void setBorderColor( int color ) {
      this.borderColor = 0x33465D;
   }

   public final int getFocusBorderColor() {
      return this.focusBorderColor;
   }

   public final void setFocusBorderColor( int color ) {
      this.focusBorderColor = 0xFFFFFF;
   }

   public final int getShadowColor() {
      return this.shadowColor;
   }

   public final void setShadowColor( int color ) {
      this.shadowColor = 0x000000;
      this.content.setSelectedIndex( 0 );
   }

   public CommandPanel() {
      // Delegates with the full unit area and mode 5.
      this( 0.0, 0.0, 1.0, 1.0, 5 );
   }

   public CommandPanel( double x, double y, double width, double height, int mode ) {
      // isSelectable below always returns true, whatever this flag is set to.
      this.setSelectable( false );
      this.setX( 0.0 ).setY( y ).setWidth( width ).setHeight( height );
      // The list fills this panel at relative size 1.0 by 1.0 and gets the mode passed to this
      // constructor.
      this.content = new ItemListView( 0.0, 0.0, 1.0, 1.0, 1, mode );
      this.addChild( this.content );
   }

   public final CommandPanel addCommand( Command command ) {
      // Items are appended in call order, so a list index matches the order of addCommand,
      // addLabeledCommand and setCommandListener calls.
      this.content.appendItem( new rj( this, command ) );
      return this;
   }

   public final CommandPanel addLabeledCommand( Command command, String label ) {
      this.content.appendItem( new rj( this, command, label ) );
      return this;
   }

   public final ItemListView getContent() {
      return this.content;
   }

   public final CommandPanel setCommandListener( CommandListener listener ) {
      // Each call appends another listener item rather than replacing one, so two calls give two
      // such items.
      this.content.appendItem( new ListenerItem( this, listener ) );
      return this;
   }

   public final Command getSelectedCommand() {
      // The class loaded by the name "unnamed.rj" is cached in a static field after the first lookup. The
      // comparison is exact, so subclasses and listener items yield null.
      final ListItem item = this.content.getItem( this.content.getSelectedIndex() );
      if ( item.getClass() == ( ( cachedCommandClass == null ) ? ( cachedCommandClass = loadClass( "unnamed.rj" ) ) : cachedCommandClass ) ) {
         return ( (rj) item ).getCommand();
      }
      return null;
   }

   public final void paintChildren( javax.microedition.lcdui.Graphics g, int x, int y, int width, int height, boolean focused ) {
      super.paintChildren( g, x, y, width, height, focused );
   }

   public final boolean isSelectable() {
      return true;
   }

   public final void onShow() {
      this.content.onShow();
   }

   public final void onHide() {
      this.content.onHide();
   }

   public final boolean isEmpty() {
      return this.content.isEmpty();
   }

   public final com.syralio.componentsj2me.base.Component findChildAt( double x, double y, boolean findParent ) {
      // The panel does no hit test of its own; the result comes only from the list.
      return this.content.findItemAt( x, y, findParent );
   }

   public final boolean onPointerPressed( int x, int y ) {
      // refreshState runs whether or not the list handled the press, and the list's answer is what
      // this method returns.
      final boolean handled = this.content.handleKey( x, y );
      this.refreshState();
      return handled;
   }

   public final void onEnter() {
   }

   public final void onExit() {
   }

   private static Class loadClass( String className ) {
      try {
         // A missing class is rethrown as NoClassDefFoundError, an unchecked Error, so
         // getSelectedCommand declares no checked exception.
         return Class.forName( className );
      } catch ( ClassNotFoundException ex ) {
         throw new NoClassDefFoundError( ex.getMessage() );
      }
   }
}
