package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Always spans bounds 0, 0, 1, 1; only the mode varies.
 */
public class SizedPanel extends ComponentGroup {
    public SizedPanel(int mode) {
        super(0.0, 0.0, 1.0, 1.0, mode);
        setMode(mode);
    }


    public void paintChildren(Graphics graphics, int x, int y, int width, int height, boolean focused) {
        super.paintChildren(graphics, x, y, width, height, focused);
    }
}
