/*
 * A ratio-sized component whose layout does nothing and whose image loader returns null for any
 * size.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class BlankImageProvider extends RatioComponent {
    @Override // unnamed.RenderItem
    public final void layout(int width, int height, int screenHeight) {
    }

    @Override // unnamed.ImageComponent
    protected final Image loadImage(int width, int height) {
        return null;
    }
}
