/*
 * Asks the user, in translated text over the owner's current screen, whether to exit; a yes answer
 * runs the owner's onYesExitClick handler and no handler is passed for the other answer.
 */
package view;

import com.syralio.componentsj2me.base.ScreenCanvas;

import unnamed.MessageDialog;
import unnamed.SettingsStore;

final class ExitPromptTask implements Runnable {
    
    private final SportyPal owner;

    ExitPromptTask(final SportyPal owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The cast requires the owner's current displayable to be a ScreenCanvas, or a
        // ClassCastException is thrown.
        MessageDialog.getInstance().showQuestion(
                (ScreenCanvas) owner.getCurrentDisplayable(),
                SettingsStore.translate("Are you sure you want to exit the application?"),
                owner.onYesExitClick, null);
    }
}
