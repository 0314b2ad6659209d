/*
 * Single-method interface for objects that supply an LCDUI Image.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public interface ImageProvider {
    Image getImage();
}
