/*
 * Gives callers a mutable image, filled with a key colour chosen opposite to a given colour, to
 * draw on through getGraphics. getTinted then turns the drawing into an image in that colour whose
 * alpha grows with each pixel's distance from the key colour. A static helper loads images through
 * ImageCache2 and stores images that it creates.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class OffscreenBuffer {

    private Image image;
    private ArgbColor sourceColour;
    private ArgbColor keyColour;
    private Graphics graphics;

    public OffscreenBuffer(int width, int height, int colour) {
        this.sourceColour = new ArgbColor(colour);
        // Each key channel is the far end from the source channel. For a source with red 200,
        // green 50 and blue 130, the key is red 0, green 255 and blue 0, so each channel differs
        // by at least 128.
        int red = this.sourceColour.getRed() > 127 ? 0 : 255;
        int green = this.sourceColour.getGreen() > 127 ? 0 : 255;
        int blue = this.sourceColour.getBlue() > 127 ? 0 : 255;
        this.keyColour = new ArgbColor(red, green, blue, 0);
        this.image = Image.createImage(width, height);
        this.graphics = this.image.getGraphics();
        int fillHeight = height;
        int fillWidth = width;
        // MIDP Graphics.setColor ignores the high byte, so the key's alpha of 0 has no effect here
        // and the image is filled opaque.
        this.graphics.setColor(this.keyColour.toArgb());
        this.graphics.fillRect(0, 0, fillWidth, fillHeight);
    }

    public final Graphics getGraphics() {
        return this.graphics;
    }

    public final Image getTinted() {
        Image source = this.image;
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getRGB(pixels, 0, width, 0, 0, width, height);
        int[] tinted = new int[width * height];
        // The source-to-key distance is the scale for alpha: a pixel that far from the key maps to
        // 255.
        double maxDistance = this.sourceColour.distanceTo(this.keyColour);
        ArgbColor pixel = new ArgbColor(0);
        ArgbColor output = new ArgbColor(this.sourceColour.toArgb());

        for(int row = 0; row < height; ++row) {
            for(int col = 0; col < width; ++col) {
                pixel.setArgb(pixels[row * width + col]);
                // alpha is 255 times the pixel-to-key distance divided by maxDistance. An
                // untouched key pixel (distance 0) becomes fully transparent, and a pixel at
                // distance maxDistance becomes 255.
                output.setAlpha((int)(255.0D * pixel.distanceTo(this.keyColour) / maxDistance));
                tinted[row * width + col] = output.toArgb();
            }
        }

        // The RGB channels are always the source colour; only alpha varies. processAlpha is true
        // so that the alpha is kept.
        return Image.createRGBImage(tinted, width, height, true);
    }

    /**
     * Leaves every field null, so getGraphics returns null and getTinted needs an instance made
     * with the three-argument constructor.
     */
    public OffscreenBuffer() {
    }

    /* Loads an image from the cache, or creates it from the source and caches its encoded bytes */
    public static Image loadCachedImage(String path, ImageSource source) {
        Image cached = ImageCache2.readStoredImage(path);
        if (cached != null) {
            return cached;
        }
        if (source != null) {
            Image image = source.getImage();
            ImageCache2.storeImage(path, image);
            return image;
        }
        // Reached only when nothing is cached and no source is given.
        return null;
    }
}
