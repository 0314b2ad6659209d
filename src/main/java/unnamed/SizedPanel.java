/*
 * A CompositeItem built with fixed values 0, 0, 1, 1, whose mode argument also sets the layout
 * type; paintContent only delegates to the superclass.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class SizedPanel extends CompositeItem {
    public SizedPanel(int mode) {
        super(0.0, 0.0, 1.0, 1.0, mode);
        setLayoutType(mode);
    }


    public void paintContent(Graphics graphics, int x, int y, int width, int height, boolean focused) {
        super.paintContent(graphics, x, y, width, height, focused);
    }
}
