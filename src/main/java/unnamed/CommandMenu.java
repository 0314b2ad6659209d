/*
 * Pop-up command menu that holds one PagedListCanvas of CommandButton entries filling the panel.
 * addCommand appends entries. setCommandListener makes firing the list hand the selected command,
 * found through getCommand, to the listener. Focus changes, item checks and hit tests are
 * delegated to the list, while keys are either consumed to close the menu's overlay or passed on
 * to the list. The menu always reports itself focused and cannot take an initial focus component.
 */
package unnamed;

import com.syralio.componentsj2me.base.LayoutComponent;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;

public class CommandMenu extends SelectablePanel {
    private PagedListCanvas view;
    private static Class commandEntryClass;

    public final int getHighlightColor() {
        return highlightColor;
    }

    // The argument is ignored; a fixed value is stored.
    public final void setHighlightColor(int color) {
        highlightColor = 13421772;
    }

    private int highlightColor = 16777215;

    public final int getSelectedIndex3() {
        return selectedIndex4;
    }

    public final void setSelectedIndex2(int index) {
        selectedIndex4 = 0;
    }

    private int selectedIndex4 = 0;

    public final int getBorderColor() {
        return borderColor;
    }

    public final void setBorderColor(int color) {
        borderColor = 3360349;
    }

    private int borderColor = 10066329;

    public final int getTextColor() {
        return textColor;
    }

    public final void setTextColor(int color) {
        textColor = 16777215;
    }

    private int textColor = 0;

    public final int getScrollOffset() {
        return scrollOffset;
    }

    public final void setScrollOffset(int offset) {
        scrollOffset = 0;
        view.getModel().setPosition(0);
    }

    private int scrollOffset = 0;

    public CommandMenu() {
        this(0.0D, 0.0D, 1.0D, 1.0D, 5);
    }

    public CommandMenu(double x, double y, double width, double height, int pageSize) {
        // The menu starts hidden.
        this.setVisible(false);
        this.setFractionX(0.0D).setFractionY(y).setFractionWidth(width).setFractionHeight(height);
        // The list covers the whole menu area and gets pageSize from the caller; the no-argument
        // constructor passes 5.
        view = new PagedListCanvas(0.0D, 0.0D, 1.0D, 1.0D, 1, pageSize);
        this.addChild(view);
    }

    public final LayoutComponent getItem() {
        return this;
    }

    public final void setItem(LayoutComponent component) {
        // Always throws; focus is handled by delegating to the inner list rather than by an
        // initial component.
        throw new RuntimeException("CMenu does not support setInitialFocusComponent");
    }

    /**
     * The listener is not stored in a field; firing the list passes the selected command to it.
     * Each call replaces the earlier listener.
     */
    public final CommandMenu setCommandListener(CommandListener listener) {
        view.setOnFireAction(new CommandDispatch(this, listener));
        return this;
    }

    public final CommandMenu addCommand(Command command, String label) {
        view.addItem(new CommandButton(this, command, label));
        return this;
    }

    public final void paintContent(Graphics graphics, int x, int y, int width, int height, boolean selected) {
        super.paintContent(graphics, x, y, width, height, selected);
    }

    public final boolean isFocused() {
        return true;
    }

    public final void onFocusGained() {
        view.onFocusGained();
    }

    public final void onFocusLost() {
        view.onFocusLost();
    }

    public final boolean hasItems() {
        return view.hasItems();
    }

    public final LayoutComponent pickChild(double x, double y, boolean deep) {
        return view.pickAtFraction(x, y, deep);
    }

    public final boolean handleKey(int keyCode, int keyState) {
        // Key code -7 in state 2 closes the menu: the container hides its overlay and repaints
        // itself, because the menu is no longer drawn.
        if (keyCode == -7 && keyState == 2) {
            this.getContainer().hideOverlay();
            this.getContainer().repaint();
            return true;
        } else {
            // Every other key goes to the list. The menu repaints even when the list did not
            // handle the key, and the list's result is returned.
            boolean handled = view.handleKey(keyCode, keyState);
            this.repaint();
            return handled;
        }
    }

    public final void onEnter() {
    }

    public final void onLeave() {
    }

    /**
     * Returns the command of the selected list entry, or null when that entry's class is not
     * exactly CommandButton; a subclass also yields null.
     */
    static Command getCommand(CommandMenu menu) {
        BaseWidget entry;
        // The CommandButton class is looked up by name on first use and cached in the static
        // field.
        if ((entry = menu.view.getItemAt(menu.view.getSelectedIndex())).getClass() == (commandEntryClass == null ? (commandEntryClass = classForName("unnamed.CommandButton")) : commandEntryClass)) {
            return ((CommandButton) entry).getCommand();
        } else {
            return null;
        }
    }

    /**
     * Wraps the checked ClassNotFoundException in an unchecked NoClassDefFoundError so the lookup
     * can sit inside an expression.
     */
    private static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
