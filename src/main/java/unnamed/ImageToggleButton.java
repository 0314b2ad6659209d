/*
 * Image button with a centred ImageView overlay, which callers reach through getOverlay.
 */
package unnamed;

public final class ImageToggleButton extends ProgressWidget {
    private ImageView overlay;

    public ImageToggleButton(double x, double y, double width, double height,
                             int mode, String normalImage, String focusImage,
                             String extraImage, boolean focusable) {
        // Vertical placement is fixed at y 0.1 and height 0.9, so the y and height arguments do
        // not change the layout.
        super(x, 0.1, width, 0.9, 1, normalImage, focusImage, true);
        overlay = new ImageView(0.2, 0.2, 0.6, 0.6, null);
        addChild(overlay);
    }

    public final ImageView getOverlay() {
        return overlay;
    }
}
