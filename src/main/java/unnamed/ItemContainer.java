/*
 * Defines navigation and selection for a holder of LayoutComponents: stepping back and forth,
 * selecting, hit-testing, repainting, and removeItem.
 */
package unnamed;

import com.syralio.componentsj2me.base.LayoutComponent;

public interface ItemContainer {

    public LayoutComponent getPrevious(int aInd);

    public LayoutComponent getNext(int aInd);

    public boolean hasItems();

    public void selectItem(LayoutComponent item, boolean pmFocused);

    public LayoutComponent findItemAt(int x, int y, boolean pmFocusedOnly);

    public void repaint();

    public void removeItem(LayoutComponent item);
}
