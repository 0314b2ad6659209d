/*
 * Paints a two-colour blend, either top to bottom or left to right, across a component's box.
 * paintContent chooses the effective direction, rebuilds the cached image when needed and draws it
 * at the given origin. The pointer, focus, key and layout hooks are empty, so the panel only
 * draws. The no-argument form uses fixed default colours and direction 2, which blends left to
 * right.
 */
package unnamed;

import com.syralio.componentsj2me.base.LayoutComponent;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Two-colour gradient fill, rendered once to an off-screen image and reused until the painted size
 * or direction changes.
 */
public final class GradientPanel extends LayoutComponent {

    /**
     * Packed colour ints, split into red, green and blue channels by ArgbColor at rebuild time.
     */
    private int startColor;
    private int endColor;
    /**
     * A value of 1 means top to bottom; any other value means left to right.
     */
    private int direction;
    private Image cachedImage;
    /**
     * Direction the cached image was drawn with; each paint compares it with the effective
     * direction.
     */
    private int cachedDirection;

    public GradientPanel() {
        this(0.0, 0.0, 1.0, 1.0, 1644825, 4157343, 1, 2);
    }
    public GradientPanel(double fx, double fy, double fw, double fh, int startColor, int endColor, int layoutType, int direction) {
        setFractionX(fx);
        setFractionY(fy);
        setFractionWidth(fw);
        setFractionHeight(fh);
        setLayoutType(layoutType);
        this.direction = direction;
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public final void paintContent(Graphics g, int x, int y, int width, int height, boolean capturing) {
        // Nothing is drawn while hidden. When capturing in layout type 0, direction 1 paints as 2
        // and any other value paints as 1.
        if(isVisible()) {
            // When capturing in layout type 0 the gradient direction is swapped
            int paintDirection = capturing && getLayoutType() == 0 ? direction == 1 ? 2 : 1 : direction;
            // The image is rebuilt only when width, height or direction differ from the cached one.
            if (cachedImage == null || cachedImage.getWidth() != width || cachedImage.getHeight() != height || cachedDirection != paintDirection) {
                // Reached only when the cache is missing or stale: width, height or direction
                // changed since it was built.
                int segment;
                int imageWidth = width;
                int imageHeight = height;
                int dir = paintDirection;
                ArgbColor startCv = new ArgbColor(this.startColor);
                ArgbColor endCv = new ArgbColor(this.endColor);
                int startR = startCv.getRed();
                int startG = startCv.getGreen();
                int startB = startCv.getBlue();
                int endR = endCv.getRed();
                int endG = endCv.getGreen();
                int endB = endCv.getBlue();
                // MIDP's Image.createImage throws IllegalArgumentException when the width or
                // height is zero or less.
                Image img = Image.createImage(imageWidth, imageHeight);
                Graphics gg = img.getGraphics();

                // Direction 1 blends top to bottom, otherwise left to right
                if (dir == 1) {
                    // Per-row channel step. For example, red going from 0 to 100 over 50 rows
                    // steps by 2, so row 10 gets 20. The last row gets start + step × 49, and the
                    // int cast truncates each value.
                    double redStep = (double)(endR - startR) / imageHeight;
                    double greenStep = (double)(endG - startG) / imageHeight;
                    double blueStep = (double)(endB - startB) / imageHeight;
                    for (segment = 0; segment < imageHeight; ++segment) {
                        gg.setColor((int)(startR + redStep * segment), (int)(startG + greenStep * segment), (int)(startB + blueStep * segment));
                        gg.drawLine(0, segment, imageWidth, segment);
                    }
                } else {
                    // Same arithmetic per pixel column, with each column drawn as a vertical line.
                    double redStep = (double)(endR - startR) / imageWidth;
                    double greenStep = (double)(endG - startG) / imageWidth;
                    double blueStep = (double)(endB - startB) / imageWidth;
                    for (segment = 0; segment < imageWidth; ++segment) {
                        gg.setColor((int)(startR + redStep * segment), (int)(startG + greenStep * segment), (int)(startB + blueStep * segment));
                        gg.drawLine(segment, 0, segment, imageHeight);
                    }
                }
                cachedImage = img;
                cachedDirection = dir;
            }
            // Drawn with its top-left corner at the given origin.
            g.drawImage(this.cachedImage, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    public final void onPointerDrag(double relFx, double relFy, double absFx, double absFy, int pointerId, boolean dragReleased) {
    }

    public final void onFocusGained() {
    }

    public final void onFocusLost() {
    }

    /**
     * Returns false for every key.
     */
    public final boolean handleKey(int keyCode, int value) {
        return false;
    }

    public final void onLayout(int x, int y, int width, int height, boolean fromParent) {
    }
}
