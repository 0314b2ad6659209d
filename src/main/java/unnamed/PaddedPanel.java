/*
 * Composite item placed at origin with unit size, whose position argument also sets its layout
 * type; painting defers entirely to CompositeItem.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class PaddedPanel extends CompositeItem {
    
    public PaddedPanel(int position) {
        super(0, 0, 1, 1, position);
        setLayoutType(position);
    }
    
    public void paintContent(Graphics g, int x, int y, int outerWidth, int width, boolean cacheLayout) {
        super.paintContent(g, x, y, outerWidth, width, cacheLayout);
    }
}
