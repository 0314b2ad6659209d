/*
 * Builds a composite button from a full-size background image with a smaller text image centred
 * over it. It also stores a text string and an int value that callers attach and read back; this
 * class draws neither. The button has no children until setImages is called. Painting and layout
 * simply pass through to the superclass.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TextImageButton extends CompositeItem {

    private LabelItem textImage;
    private LabelItem backgroundImage;
    /**
     * Stored only for callers; the visible caption comes from textImage.
     */
    private String text;
    private int value;

    public TextImageButton() {
        this(0.0, 0.0, 1.0, 1.0);
    }
    public TextImageButton(double x, double y, double width, double height) {
        super(x, y, width, height);
    }

    public final TextImageButton setImages(String backgroundImagePath, String textImagePath) {
        backgroundImage = new LabelItem(0.00, 0.00, 1.00, 1.00, backgroundImagePath, 1);
        // Half the button's width and height with a quarter margin on each side, so it is centred;
        // it is added after the background.
        textImage = new LabelItem(0.25, 0.25, 0.50, 0.50, textImagePath, 1);
        super.addChild(backgroundImage);
        super.addChild(textImage);
        return this;
    }

    public final void paintContent(Graphics g, int x, int y, int width, int height, boolean capturing) {
        super.paintContent(g, x, y, width, height, capturing);
    }

    public final void onLayout(int x, int y, int width, int height, boolean fromParent) {
        super.onLayout(x, y, width, height, fromParent);
    }

    public final String getText() {
        return this.text;
    }

    public final TextImageButton setText(String text) {
        this.text = text;
        return this;
    }

    public final int getValue() {
        return this.value;
    }

    public final TextImageButton setValue(int value) {
        this.value = value;
        return this;
    }
}
