/*
 * Interface for anything that can hand out an lcdui Image on request.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public interface ImageSource {
    Image getImage();
}
