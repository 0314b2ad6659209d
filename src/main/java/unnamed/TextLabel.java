/*
 * Draws a label either directly through drawFitted or, depending on fitMode and layout type, by
 * rendering into an offscreen buffer and drawing the cached image, either unrotated or rotated by
 * 270 degrees. drawFitted chooses the font, shortens the text and caches both per slot. The image
 * paths clear text slot 0 before each rebuild so it is refitted to the buffer's size. The font,
 * colour, alignment and text setters call clearCache, so the next paint rebuilds everything.
 */
package unnamed;

import com.syralio.componentsj2me.base.LayoutComponent;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Single-line label that picks a font and cuts the text with "..." to fit its box. Fitted text,
 * font and rendered image are cached in two slots, 0 and 1, until the text, font, colour or
 * alignment changes.
 */
public final class TextLabel extends LayoutComponent {

    /**
     * Rendered images for the buffered paths, indexed 0 or 1 from the layoutFlag passed to
     * paintContent; each is rebuilt when null or when its size no longer matches the box.
     */
    private Image[] images;
    private String text;
    private String[] fittedTexts;
    private Font[] fonts;
    private int color;
    private int verticalAlign;
    private int horizontalAlign;
    private Font font;
    /**
     * A value of 1 selects the buffered path for every layout type; any other value buffers only
     * layout type 0 and draws other types directly.
     */
    private int fitMode;

    public TextLabel() {
        // The int arguments widen to double, so this calls the fractional constructor with
        // fractions 0, 0, 1, 1 and layout type 1.
        this(0, 0, 1, 1, "", 1);
    }

    /**
     * Unlike the fractional constructor, this one starts with a bold medium font and top vertical
     * alignment, and it makes no setVisible call.
     */
    public TextLabel(int x, int y, int width, int height,
						int paddingLeft, int paddingTop,
						double fractionX, double fractionY,
						double fractionWidth, double fractionHeight,
						String text, int layoutType) {
        this.images = new Image[2];
        this.text = "";
        this.fittedTexts = new String[2];
        this.fonts = new Font[2];
        setFractionX(fractionX);
        setFractionY(fractionY);
        setFractionWidth(fractionWidth);
        setFractionHeight(fractionHeight);
        this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        this.color = 0xFFFFFF;
        this.horizontalAlign = 1;
        this.verticalAlign = 0;
        this.text = text;
        setLayoutType(layoutType);
        this.fitMode = 0;
    }
	
    public TextLabel(String text) {
        this(0, 0, 1, 1, text, 1);
    }

    public TextLabel(double fractionX, double fractionY,
						double fractionWidth, double fractionHeight,
						String text, int layoutType) {
        this.images = new Image[2];
        this.text = "";
        this.fittedTexts = new String[2];
        this.fonts = new Font[2];
        setFractionX(fractionX);
        setFractionY(fractionY);
        setFractionWidth(fractionWidth);
        setFractionHeight(fractionHeight);
        this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        this.color = 0xFFFFFF;
        this.horizontalAlign = 1;
        this.verticalAlign = 1;
        this.text = text;
        setVisible(true);
        setLayoutType(layoutType);
        this.fitMode = 0;
    }

    public final TextLabel setFontSize(int fontSize) {
        // Keeps face and style and swaps only the size; clearCache forces a refit at the next
        // paint.
        this.font = Font.getFont(this.font.getFace(), this.font.getStyle(), fontSize);
        clearCache();
        return this;
    }

    public final TextLabel setFontStyle(int fontStyle) {
        this.font = Font.getFont(this.font.getFace(), fontStyle, this.font.getSize());
        clearCache();
        return this;
    }

    private void drawFitted(Graphics graphics, int offsetX, int offsetY, int width, int height, boolean layoutFlag) {
        // Slot 1 serves layoutFlag true and slot 0 serves false; each slot keeps its own fitted
        // text and font.
        int cacheIndex = layoutFlag ? 1 : 0;
        String displayText;
        Font fittedFont;
        // A null entry means the slot was never filled or was cleared by setText, setFont, a
        // font, colour or alignment setter, or an image rebuild. fonts[cacheIndex] is read only
        // after this slot's text has been set.
        if (this.fittedTexts[cacheIndex] == null) {
            String rawText = this.text;
            Font baseFont = Font.getFont(this.font.getFace(), this.font.getStyle(), this.font.getSize());
            int textWidth = baseFont.stringWidth(rawText);
            int textHeight = baseFont.getHeight();
            // A large font steps down to medium and then to small; any other size steps straight
            // to small. Small is kept even when the text still overflows, and the ellipsis step
            // handles the width. For example, if a large font measures 130 pixels in a 100-pixel
            // box and medium measures 110, small is chosen.
            if (baseFont.getSize() == Font.SIZE_LARGE) {
                if (textWidth <= width && textHeight <= height) {
                    fittedFont = baseFont;
                } else {
                    baseFont = Font.getFont(baseFont.getFace(), baseFont.getStyle(), Font.SIZE_MEDIUM);
                    textWidth = baseFont.stringWidth(rawText);
                    textHeight = baseFont.getHeight();
                    if (textWidth <= width && textHeight <= height) {
                        fittedFont = baseFont;
                    } else {
                        baseFont = Font.getFont(baseFont.getFace(), baseFont.getStyle(), Font.SIZE_SMALL);
                        textWidth = baseFont.stringWidth(rawText);
                        textHeight = baseFont.getHeight();
                        fittedFont = baseFont;
                    }
                }
            } else if (textWidth <= width && textHeight <= height) {
                fittedFont = baseFont;
            } else {
                baseFont = Font.getFont(baseFont.getFace(), baseFont.getStyle(), Font.SIZE_SMALL);
                textWidth = baseFont.stringWidth(rawText);
                textHeight = baseFont.getHeight();
                fittedFont = baseFont;
            }
            Font layoutFont = fittedFont;
            this.fonts[cacheIndex] = layoutFont;
            String[] texts = this.fittedTexts;
            Font targetFont = layoutFont;
            String inputText = this.text;
            int maxWidth = width;
            // Text that fits is used whole. Empty text always fits, so substring is never reached
            // for a zero-length string.
            if (targetFont.stringWidth(inputText) <= maxWidth) {
                displayText = inputText;
            } else {
                // Binary search for the longest prefix that fits with an ellipsis
                String result = inputText;
                // The first character plus "..." is the fallback when even that prefix is too
                // wide.
                String candidate = new StringBuffer().append(result.substring(0, Math.min(1, result.length()))).append("...").toString();
                // Searches prefix lengths from 1 to the text length. Take a 10-character text
                // where 6 characters plus "..." fit but 7 do not: the middles run 5 (fits), 8 (too
                // wide), 6 (fits), 7 (too wide), leaving the 6-character candidate.
                int upper = result.length();
                int lower = 1;
                while (upper >= lower) {
                    int middle = (upper + lower) / 2;
                    String attempt = new StringBuffer().append(result.substring(0, middle)).append("...").toString();
                    if (targetFont.stringWidth(attempt) <= maxWidth) {
                        candidate = attempt;
                        lower = middle + 1;
                    } else {
                        upper = middle - 1;
                    }
                }
                displayText = candidate;
            }
            texts[cacheIndex] = displayText;
            fittedFont = layoutFont;
        } else {
            fittedFont = this.fonts[cacheIndex];
        }

        // Both branches leave the slot filled, so the rest of the method reads only the cache.
        displayText = this.fittedTexts[cacheIndex];
        int measuredWidth = fittedFont.stringWidth(displayText);
        int drawX = offsetX;
        int hAlign = this.horizontalAlign;
        // 0 keeps the text at the left edge, 1 centres it and 2 right-aligns it; any other value
        // puts it at x = 1, ignoring offsetX. With width 100 and text 40 wide, centring adds 50 -
        // 20 = 30.
        if (hAlign == 0) {
        } else if (hAlign == 1) {
            drawX += width / 2 - measuredWidth / 2;
        } else if (hAlign == 2) {
            drawX += width - measuredWidth;
        } else {
            drawX = 1;
        }

        // measuredWidth is reused to hold the font height for vertical alignment, which follows
        // the same 0, 1, 2 scheme.
        measuredWidth = this.fonts[cacheIndex].getHeight();
        int drawY = offsetY;
        int alignment = this.verticalAlign;
        if (alignment == 0) {
        } else if (alignment == 1) {
            drawY += height / 2 - measuredWidth / 2;
        } else if (alignment == 2) {
            drawY += height - measuredWidth;
        } else {
            drawY = 1;
        }

        graphics.setFont(this.fonts[cacheIndex]);
        graphics.setColor(this.color);
        graphics.drawString(displayText, drawX, drawY, Graphics.LEFT | Graphics.TOP);
    }

    public final void paintContent(Graphics graphics, int offsetX, int offsetY, int width, int height, boolean layoutFlag) {
        int destY;
        int destX;
        int mappedAlpha;
        if (this.fitMode == 1) {
            // With fitMode 1 and layout type 1 the image is built height wide and width tall, and
            // TRANS_ROT270 turns it so it covers width by height on screen. The slot chosen here
            // is the reverse of drawFitted's mapping.
            if (getLayoutType() == 1) {
                mappedAlpha = layoutFlag ? 0 : 1;
                if (this.images[mappedAlpha] == null
                        || this.images[mappedAlpha].getWidth() != height
                        || this.images[mappedAlpha].getHeight() != width) {
                    OffscreenBuffer buffer = new OffscreenBuffer(height, width, this.color);
                    // Clearing text slot 0 makes drawFitted refit for the buffer's size instead of
                    // reusing text fitted for another box; drawFitted writes slot 0 because it is
                    // passed false.
                    this.fittedTexts[0] = null;
                    drawFitted(buffer.getGraphics(), 0, 0, height, width, false);
                    this.images[mappedAlpha] = buffer.getTinted();
                }

                graphics.drawRegion(this.images[mappedAlpha], 0, 0, height, width, Sprite.TRANS_ROT270, offsetX, offsetY, Graphics.LEFT | Graphics.TOP);
            } else {
                mappedAlpha = layoutFlag ? 0 : 1;
                // For other layout types with fitMode 1, layoutFlag true draws an unrotated
                // width-by-height image, while false builds the swapped size and rotates it.
                destX = layoutFlag ? width : height;
                destY = layoutFlag ? height : width;
                if (this.images[mappedAlpha] == null
                        || this.images[mappedAlpha].getWidth() != destX
                        || this.images[mappedAlpha].getHeight() != destY) {
                    OffscreenBuffer buffer = new OffscreenBuffer(destX, destY, this.color);
                    this.fittedTexts[0] = null;
                    drawFitted(buffer.getGraphics(), 0, 0, destX, destY, false);
                    this.images[mappedAlpha] = buffer.getTinted();
                }

                if (layoutFlag) {
                    graphics.drawRegion(this.images[mappedAlpha], 0, 0, destX, destY, Sprite.TRANS_NONE, offsetX, offsetY, Graphics.LEFT | Graphics.TOP);
                } else {
                    graphics.drawRegion(this.images[mappedAlpha], 0, 0, destX, destY, Sprite.TRANS_ROT270, offsetX, offsetY, Graphics.LEFT | Graphics.TOP);
                }
            }
        } else if (getLayoutType() == 0) {
            // Layout type 0 without fitMode 1 is the mirror case: layoutFlag true builds the
            // swapped size and rotates it, while false draws it unrotated.
            mappedAlpha = layoutFlag ? 1 : 0;
            destX = layoutFlag ? height : width;
            destY = layoutFlag ? width : height;
            if (this.images[mappedAlpha] == null
                    || this.images[mappedAlpha].getWidth() != destX
                    || this.images[mappedAlpha].getHeight() != destY) {
                OffscreenBuffer buffer = new OffscreenBuffer(destX, destY, this.color);
                this.fittedTexts[0] = null;
                drawFitted(buffer.getGraphics(), 0, 0, destX, destY, false);
                this.images[mappedAlpha] = buffer.getTinted();
            }

            if (getLayoutType() == 0 && layoutFlag) {
                graphics.drawRegion(this.images[mappedAlpha], 0, 0, destX, destY, Sprite.TRANS_ROT270, offsetX, offsetY, Graphics.LEFT | Graphics.TOP);
            } else {
                graphics.drawRegion(this.images[mappedAlpha], 0, 0, destX, destY, Sprite.TRANS_NONE, offsetX, offsetY, Graphics.LEFT | Graphics.TOP);
            }
        } else {
            // Every other case draws straight onto the target graphics and caches no image.
            drawFitted(graphics, offsetX, offsetY, width, height, layoutFlag);
        }

    }

    public final void onPointerDrag(double x, double y, double deltaX, double deltaY, int index, boolean active) {
    }

    public final void onFocusGained() {
    }

    public final void onFocusLost() {
    }

    public final boolean handleKey(int keyCode, int keyState) {
        return false;
    }

    public final Font getFont() {
        return this.font;
    }

    public final TextLabel setFont(Font font) {
        this.font = font;
        clearCache();
        return this;
    }

    public final TextLabel setColor(int color) {
        // The colour is passed into OffscreenBuffer and so baked into the cached images, which
        // must therefore be rebuilt.
        this.color = color;
        clearCache();
        return this;
    }

    public final TextLabel setVerticalAlign(int align) {
        this.verticalAlign = align;
        clearCache();
        return this;
    }

    public final TextLabel setHorizontalAlign(int align) {
        this.horizontalAlign = align;
        clearCache();
        return this;
    }

    public final String getText() {
        return this.text;
    }

    public final TextLabel setText(String text) {
        // Equal text keeps the caches, so setting the same string on every refresh does not force
        // a refit.
        if (!this.text.equals(text)) {
            this.text = text;
            clearCache();
        }
        return this;
    }

    /**
     * Drops both fitted texts and both images; the fonts entries are left in place.
     */
    private void clearCache() {
        String[] texts = this.fittedTexts;
        this.fittedTexts[1] = null;
        texts[0] = null;
        Image[] images = this.images;
        this.images[1] = null;
        images[0] = null;
    }

    public final void onLayout(int preferredWidth, int preferredHeight, int actualWidth, int actualHeight, boolean refresh) {
    }

    public final TextLabel setFitMode(int fitMode) {
        // Leaves the caches untouched, so a mode switch relies on the image size checks or on the
        // next clearing setter.
        this.fitMode = fitMode;
        return this;
    }
}
