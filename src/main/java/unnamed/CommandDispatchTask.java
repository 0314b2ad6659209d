/*
 * Runnable that hands the panel's selected command and its displayable to a CommandListener; both
 * are read when run is called, not when the task is built.
 */
package unnamed;

import javax.microedition.lcdui.CommandListener;

final class CommandDispatchTask implements Runnable {

    private final CommandPanel command;
    private final CommandListener listener;

    CommandDispatchTask(CommandPanel command, CommandListener listener)  {
        this.command = command;
        this.listener = listener;
    }

    public void run() {
        this.listener.commandAction(this.command.getSelectedCommand(), this.command.getDisplayable());
    }
}
