package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text component with automatic word wrapping.
 * Splits input text into lines fitting the component width, handles
 * newline-separated paragraphs, and renders them with the specified font and color.
 */
public final class TextBlock extends com.syralio.componentsj2me.base.Component {
   // Original source text
   private String text;
   // Cached wrapped lines, indexed by the paint flag (0 = false, 1 = true)
   private ObjectVector[] wrappedLines = new ObjectVector[2];
   // Line height relative to the container height, indexed by the paint flag
   private double[] lineHeights;
   // Font used for rendering text
   private Font font;
   // Text color (RGB, default white)
   private int textColor;

   public TextBlock() {
      this( 0.0, 0.0, 1.0, 1, "", Font.getDefaultFont(), 0xFFFFFF );
   }

   public TextBlock( double x, double y, double width, int style, String text, Font font, int color ) {
      this.wrappedLines[0] = null;
      this.wrappedLines[1] = null;
      this.lineHeights = new double[] { 0.1, 0.1 };
      this.setMode( style );
      this.setX( x );
      this.setY( y );
      this.setWidth( width );
      this.setHeight( 1.0 );
      this.text = text;
      this.textColor = color;
      this.font = font;
   }

   /**
    * Splits on every occurrence of the delimiter and keeps empty pieces: "a\n\nb" gives "a", "",
    * "b". The result always has at least one element. The delimiter must not be empty, because
    * indexOf would then return 0 on every pass and the loop would not end.
    */
   private static ObjectVector splitText( String text, String delimiter ) {
      ObjectVector v = new ObjectVector( 50 );
      for ( int i = text.indexOf( delimiter ); i >= 0; i = text.indexOf( delimiter ) ) {
         v.add( text.substring( 0, i ) );
         text = text.substring( i + delimiter.length() );
      }
      v.add( text );
      return v;
   }

   public final void paint( Graphics g, int x, int y, int containerWidth, int containerHeight, boolean focused ) {
      if ( this.isVisible() ) {
         // Wrapped lines are cached separately for the focused and the unfocused paint.
         int index = focused ? 1 : 0;
         int lineHeight = this.font.getHeight();
         // Wrapping is computed once per flag and reused until setText clears it, so a later
         // change of containerWidth does not rewrap the text.
         if ( this.wrappedLines[index] == null ) {
            this.lineHeights[index] = lineHeight * this.getScale() / containerHeight;
            // Word wrapping: split text into paragraphs, then lines that fit the width
            ObjectVector wordWrapText = wordWrapText( containerWidth, null, this );
            this.wrappedLines[index] = wordWrapText;
            // Example: 5 lines with a font height of 16 give a content height of 80.
            this.setContentHeight( this.wrappedLines[index].count() * lineHeight );
            this.setHeight( this.getRatio() * this.getScale() / containerHeight );
         }
         g.setFont( this.font );
         g.setColor( this.textColor );
         for ( int i = 0; i < this.wrappedLines[index].count(); ++i ) {
            int lineY = y + i * lineHeight;
            // Lines that end above the clip are skipped. The loop stops at the first line that
            // starts below the clip.
            if ( lineY + lineHeight >= g.getClipY() ) {
               if ( lineY > g.getClipY() + g.getClipHeight() ) {
                  break;
               }
               // Anchor 20 is Graphics.TOP | Graphics.LEFT.
               g.drawString( this.wrappedLines[index].get( i ).toString(), x, lineY, 20 );
            }
         }
      }
   }

   public final void onLayout( double x, double y, double width, double height, int mode, boolean direction ) {
   }

   public final void onShow() {
   }

   public final void onHide() {
   }

   public final boolean handleTouch( int x, int y ) {
      return false;
   }

   public final void onResize( int xOffset, int yOffset, int width, int height, boolean direction ) {
   }

   public final void setText( String text ) {
      // Clearing both caches forces a rewrap on the next paint.
      this.wrappedLines[1] = null;
      this.wrappedLines[0] = null;
      this.text = text;
   }

   public final double getLineHeightRatio( boolean focused ) {
      return this.lineHeights[focused ? 1 : 0];
   }

   /**
    * Splits the text into lines that fit within the container width.
    * With a line limit, the text is cut at that limit and ends with "...".
    */
   private static ObjectVector wordWrapText( int maxWidth, Integer maxLines, TextBlock self ) {
      // Result list
      ObjectVector lines = new ObjectVector( 50 );
      // Split into paragraphs by newline
      ObjectVector paragraphs = splitText( self.text, "\n" );
      // Number of line breaks counted against the line limit
      int lineCount = 0;
      for ( int p = 0; p < paragraphs.count(); ++p ) {
         // Split paragraph into words
         ObjectVector words = splitText( paragraphs.get( p ).toString(), " " );
         // Current line accumulating text
         String currentLine = "";
         for ( int w = 0; w < words.count(); ++w ) {
            String candidate = currentLine + (String) words.get( w );
            // A word is still placed when the current line holds at most one character. A word
            // wider than maxWidth therefore overflows its own line instead of causing an endless
            // loop. Every line keeps a trailing space.
            if ( self.font.stringWidth( candidate ) <= maxWidth || currentLine.length() <= 1 ) {
               currentLine = candidate + " ";
               continue;
            }
            if ( maxLines == null ) {
               lines.add( currentLine );
               currentLine = (String) words.get( w ) + " ";
               continue;
            }
            // lineCount carries across paragraphs. With maxLines 2, the first overflow emits a
            // line and the second appends "..." and stops, which gives 2 lines in total.
            if ( ++lineCount < maxLines.intValue() ) {
               lines.add( currentLine );
               currentLine = (String) words.get( w ) + " ";
               continue;
            }
            currentLine += "...";
            break;
         }
         // The last line of each paragraph is always added, so an empty paragraph yields a blank
         // line.
         lines.add( currentLine );
         if ( maxLines != null && lineCount >= maxLines.intValue() ) {
            break;
         }
      }
      return lines;
   }
}
