/*
 * Asks the platform to open the online help page for the j2me module. If the device cannot handle
 * the request, the error is printed and an error dialog appears on the owner's screen.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import view.SportyPal;

final class HelpOpener implements Runnable {

    private final WorkoutScreenController2 owner;

    HelpOpener(WorkoutScreenController2 outer) {
        owner = outer;
    }

    public final void run() {
        String moduleId = "j2me/";
        try {
            SportyPal.midlet.platformRequest((new StringBuffer()).append("http://apphelp.example/tag/").append(moduleId).toString());
        } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
            MessageDialog.getInstance().showErrorAction(WorkoutScreenController2.getScreen(owner), SettingsStore.translate("Could not open online help"), null);
        }

    }
}
