/*
 * Static helper that picks image resources for each screen resolution. Callers register size keys
 * with addSupportedSize. isSupportedSize builds the current display's key once and caches whether
 * that key is registered. loadSizedImage builds a resource path from the key. Sizes must be
 * registered before the first isSupportedSize call, because the cached result in sizeStatus is
 * never recomputed.
 */
package unnamed;

import com.syralio.componentsj2me.base.CMidlet;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

public final class ScreenImageLoader {
    private static Vector supportedSizes = null;
    private static String screenSizeKey = null;
    /**
     * 0 means not yet checked, -1 means checked and unsupported, and 1 means supported.
     */
    private static int sizeStatus = 0;

    /**
     * Adds a screen size to the set of supportedSizes.
     * @param size The format is "[largest]x[smallest]",
     * the larger side of the screen first.
     */
    public static void addSupportedSize(String size) {
        if (supportedSizes == null) {
            supportedSizes = new Vector();
        }
        supportedSizes.addElement(size);
    }

    public static boolean isSupportedSize() {
        if (sizeStatus == 0) {
            // Needs a Displayable already set on the display. The key puts the larger side first,
            // so a 240x320 screen gives "320x240" in either orientation.
            final Displayable current =
                    Display.getDisplay(CMidlet.getCMidlet()).getCurrent();
            final int largest =
                    Math.max(current.getHeight(), current.getWidth());
            final int smallest =
                    Math.min(current.getHeight(), current.getWidth());
            screenSizeKey = largest + "x" + smallest;
            // The status is marked as checked before the search, so a missing list or no match
            // leaves it at -1, and later calls skip the lookup.
            sizeStatus = -1;
            if (supportedSizes != null) {
                for (int i = 0; i < supportedSizes.size(); i++) {
                    if (((String) supportedSizes.elementAt(i)).equals(
                            screenSizeKey)) {
                        sizeStatus = 1;
                        break;
                    }
                }
            }
        }
        return sizeStatus == 1;
    }

    /**
    * Loads sized images, if they exist. Sized images have the following
    * path: /[largest]x[smallest][imageName].png.
    */
    public static Image loadSizedImage(String imageName) {
        Image result = null;
        if (ScreenImageLoader.isSupportedSize()) {
            try {
                // For key "320x240" and name "/bg" the path is "/320x240/bg.png". imageName is
                // appended as is, so it must carry its own leading separator.
                result = Image.createImage("/" + screenSizeKey + imageName +
                        ".png");
            } catch (IOException e) {
                // No image available
            }
        }

        // Null both when the size is unsupported and when loading fails with IOException, so
        // callers must handle null.
        return result;
    }
}
