/*
 * Draws multi-line text, breaking at "\n" and wrapping at spaces to fit the paint width. Normal
 * painting and capturing keep separate caches of wrapped lines. Each cache is filled on the first
 * paint in its mode, which also resizes the label's height to the line count. setText clears both
 * caches so the next paint rewraps. Only lines that fall inside the clip are drawn.
 */
package unnamed;

import com.syralio.componentsj2me.base.LayoutComponent;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class WrappedTextLabel extends LayoutComponent {

    private String text;
    /**
     * Index 0 holds the normal-paint lines and index 1 the capturing lines; null means that mode
     * has not been wrapped yet.
     */
    private ObjectList[] wrappedLines = new ObjectList[] { null, null };
    /**
     * Per mode, the font height as a fraction of the paint height; 0.1 until that mode first
     * paints.
     */
    private double[] lineHeights = new double[] { 0.1, 0.1 };
    private Font font;
    private int textColor;

    public WrappedTextLabel() {
        this(0.0, 0.0, 1.0, 1, "", Font.getDefaultFont(), 0xffffff);
    }
    public WrappedTextLabel(double x, double y, double width, int layoutType, String text, Font font, int textColor) {
        this.setLayoutType(layoutType);
        this.setFractionX(x);
        this.setFractionY(y);
        this.setFractionWidth(width);
        // The height fraction starts at 1.0 and is replaced after the first wrap.
        this.setFractionHeight(1.0);
        this.text = text;
        this.textColor = textColor;
        this.font = font;
    }

    /**
     * Cuts text at every delimiter and keeps the remainder as the last element, so the result
     * always has at least one entry. For example, "a b c" with " " gives "a", "b", "c".
     */
    private static ObjectList splitLines(String text, String delimiter) {
        ObjectList lines = new ObjectList(50);
        int currentPos = text.indexOf(delimiter);
        while(currentPos >= 0) {
            lines.add(text.substring(0, currentPos));
            text = text.substring(currentPos + delimiter.length());
            currentPos = text.indexOf(delimiter);
        }
        lines.add(text);
        return lines;
    }

    public final void paintContent(Graphics graphics, int x, int y, int width, int height, boolean capturing) {
        if(isVisible()) {
            int layoutIndex = capturing ? 1 : 0;
            int fontHeight = font.getHeight();

            if(this.wrappedLines[layoutIndex] == null) {
                double lineHeightAdjustment = this.getFractionHeight();
                // For example, a 12-pixel font, fraction 1.0 and a 120-pixel height give 0.1.
                this.lineHeights[layoutIndex] = (double) fontHeight * lineHeightAdjustment / (double) height;

                ObjectList result;
                int maxWidth = width;
                result = new ObjectList(50);

                // Split text into paragraphs by line breaks
                ObjectList paragraphs = WrappedTextLabel.splitLines(this.text, "\n");

                int totalLines = 0;
                Integer uiLineCount = null;

                for(int paragraphIndex = 0; paragraphIndex < paragraphs.count(); paragraphIndex++) {
                    ObjectList words = WrappedTextLabel.splitLines(paragraphs.get(paragraphIndex).toString(), " ");
                    String currentLine = "";

                    for(int wordIndex = 0; wordIndex < words.count(); wordIndex++) {
                        // Add the next word to the current line
                        String testLine = currentLine.concat((String)words.get(wordIndex));
                        testLine = testLine.substring(0, testLine.length());

                        // Keep the word on this line if it fits or the line is still empty
                        if((this.font.stringWidth(testLine) <= maxWidth) || (currentLine.length() <= 1)) {
                            // Each placed word gets a trailing space. Any word is also accepted
                            // when currentLine is at most one character, as at the start of a
                            // paragraph. A word wider than the width, say 60 pixels against 50,
                            // therefore gets its own line rather than being split.
                            currentLine = testLine.concat(" ");
                        } else if(uiLineCount == null) {
                            // No limit on lines: wrap normally
                            result.add(currentLine);
                            // The word that overflowed starts the next line.
                            currentLine = ((String)words.get(wordIndex)).concat(" ");
                        } else {
                            // UI has line limit
                            totalLines++;
                            if(totalLines < uiLineCount.intValue()) {
                                // Not at last line: normal wrap
                                result.add(currentLine);
                                currentLine = ((String)words.get(wordIndex)).concat(" ");
                            } else {
                                // At last line: append ellipsis and break
                                currentLine = currentLine.concat("...");
                                break;
                            }
                        }
                    }
                    // The paragraph's last partial line is always kept, so each "\n" starts a
                    // fresh line.
                    result.add(currentLine);
                    if((uiLineCount == null) || (totalLines < uiLineCount.intValue())) continue;
                    break;
                }
                this.wrappedLines[layoutIndex] = result;
                // Display height is lines × font height; for example, 3 lines of a 12-pixel font
                // give 36.
                this.setDisplayHeight(this.wrappedLines[layoutIndex].count() * fontHeight);
                // The height fraction is rescaled by the same ratio: 36 × 1.0 / 120 gives 0.3. A
                // later wrap in the other mode starts from this updated value.
                this.setFractionHeight(this.getDisplayHeight() * this.getFractionHeight() / (double) height);
            }
            graphics.setFont(this.font);
            graphics.setColor(this.textColor);

            for(int i = 0; i < this.wrappedLines[layoutIndex].count(); i++) {
                int lineY = y + i * fontHeight;
                // Lines ending above the clip top are skipped; the loop stops at the first line
                // starting below the clip bottom.
                if(lineY + fontHeight < graphics.getClipY()) continue;
                if(lineY > graphics.getClipY() + graphics.getClipHeight()) break;
                graphics.drawString(this.wrappedLines[layoutIndex].get(i).toString(), x, lineY, Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    public final void onPointerDrag(double relFx, double relFy, double absFx, double absFy, int pointerId, boolean dragReleased) {
    }

    public final void onFocusGained() {
    }

    public final void onFocusLost() {
    }

    public final boolean handleKey(int keyCode, int value) {
        return false;
    }

    /**
     * Does nothing; wrapping depends on the width seen at paint time, and cached lines are rebuilt
     * only after setText.
     */
    public final void onLayout(int x, int y, int width, int height, boolean fromParent) {
    }

    /**
     * No rewrap is needed; the colour applies from the next paint.
     */
    public final void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public final String getText() {
        return this.text;
    }

    /**
     * Clears both caches so each mode rewraps on its next paint; the current height fraction is
     * kept and feeds the next line-height and height calculation.
     */
    public final void setText(String newText) {
        this.wrappedLines[0] = null;
        this.wrappedLines[1] = null;

        this.text = newText;
    }

    /**
     * Returns 0.1 until the chosen mode has painted once.
     */
    public final double getLineHeight(boolean capturing) {
        return this.lineHeights[capturing ? 1 : 0];
    }
}
