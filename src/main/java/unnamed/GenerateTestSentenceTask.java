/*
 * Enables the stat buttons, builds a sample announcement, shows it in the settings screen's
 * preview text, prints it to standard output and hands it to the Notifier to announce.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;

final class GenerateTestSentenceTask implements Runnable {

    private final ReadStatsSettingsScreen owner;

    GenerateTestSentenceTask(ReadStatsSettingsScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        SettingsManager.getInstance().enableStatButtons();
        Notifier.getInstance();
        String sentence = Notifier.buildSampleAnnouncement();

        // Any exception while updating the preview is swallowed, so the printing and the
        // announcement below still happen.
        try {
            ReadStatsSettingsScreen.previewTextOf(this.owner).setText(sentence);
            ReadStatsSettingsScreen.previewTextOf(this.owner).repaint();
        } catch (Exception e) {
        }

        System.out.println((new StringBuffer()).append("Genereted test sentense: ").append(sentence).toString());
        // Through the licence and voice-enabled check, like every other announcement.
        Notifier.getInstance().announce(sentence, AlertType.INFO);
    }
}
