package unnamed;

import javax.microedition.lcdui.Command;

/**
 * A button element with a label on one line, for command menus.
 */
public class CommandButton extends BaseWidget {
    // Label text and panel
    private TextLabel labelPanel;
    private RoundedRectangle fillBar;

    private LabelItem labelText;

    private Command command;

    private final CommandMenu host;

    /**
     * Constructs a new command button.
     * @param commandMenu The parent CommandMenu
     * @param command The Command to associate with self.
     * @param text The text to display.
     */
    public CommandButton(CommandMenu commandMenu, final Command command, final String text) {
        super();
        host = commandMenu;

        // Create children
        labelText = new LabelItem(0.01, 0.05, 0.15, 0.98,
                text, 1);
        labelText.setScale(1.0);
        labelPanel = new TextLabel();
        // The panel starts 0.05 after the label's right edge and fills the rest: 0.01 + 0.15 +
        // 0.05 = 0.21, width 0.79.
        labelPanel.setFractionX(labelText.getFractionX() + labelText.getFractionWidth() +
                0.05).
                setFractionWidth(1.0 - (labelText.getFractionX() +
                labelText.getFractionWidth() +
                0.05));
        fillBar = new RoundedRectangle();
        addChild(fillBar);
        addChild(labelText);
        addChild(labelPanel);
        labelPanel.setHorizontalAlign(0);
        // The panel shows the command's label; the text argument goes to labelText.
        labelPanel.setText(command.getLabel());

        this.command = command;
        labelPanel.setColor(commandMenu.getTextColor());
        fillBar.setFillColor(commandMenu.getBorderColor());
        fillBar.setStrokeColor(commandMenu.getScrollOffset());
    }

    /**
     * Colors are read from the menu at each focus change, so menu color changes take effect at the
     * next change.
     */
    public final void onFocusGained() {
        labelPanel.setColor(host.getSelectedIndex3());
        fillBar.setFillColor(host.getHighlightColor());
        fillBar.setStrokeColor(host.getScrollOffset());
    }

    public final void onFocusLost() {
        labelPanel.setColor(host.getTextColor());
        fillBar.setFillColor(host.getBorderColor());
        fillBar.setStrokeColor(host.getScrollOffset());
    }

    /**
     * Selected means the fill currently uses the menu's highlight color, as set by onFocusGained.
     */
    public final boolean isSelected() {
        if (fillBar.getFillColor() == host.getHighlightColor()) {
            return true;
        } else {
            return false;
        }
    }

    public final Command getCommand() {
        return command;
    }

}
