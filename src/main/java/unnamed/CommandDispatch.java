/*
 * Deferred dispatch: running it calls the listener's commandAction with the item's command and the
 * item's container as the displayable.
 */
package unnamed;

import javax.microedition.lcdui.CommandListener;

final class CommandDispatch implements Runnable {
    private final CommandListener listener;
    private final CommandMenu item;

    CommandDispatch(CommandMenu item, CommandListener listener) {
        this.item = item;
        this.listener = listener;
    }

    public final void run() {
        listener.commandAction(CommandMenu.getCommand(item), item.getContainer());
    }
}
