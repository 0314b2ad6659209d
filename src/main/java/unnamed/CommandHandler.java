/*
 * Routes command events from a workout chart screen. Commands of type 8 close the screen's overlay
 * and repaint it, and the heart-rate pie command also runs the task that opens the heart-rate
 * view. The handler is a process-wide singleton whose display is rebound on each
 * getInstance(screen) call. The public Runnable fields are tasks that reach the current screen
 * through getDisplay.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class CommandHandler implements CommandListener {
    private static CommandHandler instance;
    private view.WorkoutChartScreen display;

    public Runnable refreshTask = new OpenGraphScreenTask(this);

    public Runnable showGraphTask = new ShowGraphTask(this);

    public Runnable showDetailsTask = new ShowDetailsTask2(this);
    private Runnable showHeartRateTask = new ShowHeartRateTask(this);

    public Runnable refreshDataTask = new RefreshDataTask(this);

    private CommandHandler(view.WorkoutChartScreen graphCommands) {
        this.display = graphCommands;
    }
    public static CommandHandler getInstance(view.WorkoutChartScreen graphCommands) {
        if (instance == null) {
            instance = new CommandHandler(graphCommands);
        }
        // Rebinds even when the instance already exists, so the handler acts on the screen passed
        // most recently.
        instance.display = graphCommands;
        return instance;
    }
    /**
     * Returns null until getInstance(screen) has been called once.
     */
    public static CommandHandler getInstance() {
        return instance;
    }
    public final void commandAction(Command command, Displayable target) {
        // Type 8 is Command.ITEM in MIDP; commands of any other type are ignored here.
        if (command.getCommandType() == 8) {
            this.display.hideOverlay();
            this.display.repaint();
            if (command == this.display.getHeartPieCommand()) {
                this.showHeartRateTask.run();
            }
        }
    }

    static view.WorkoutChartScreen getDisplay(CommandHandler controller) {
        return controller.display;
    }
}
