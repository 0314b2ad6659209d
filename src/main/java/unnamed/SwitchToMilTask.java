/*
 * Switches the form to mode 1: the pace slider snaps in steps of 1, and its label reads the
 * translated After with "(min)".
 */
package unnamed;

final class SwitchToMilTask implements Runnable {

    private final VoiceAnnouncementForm sc;

    SwitchToMilTask(VoiceAnnouncementForm sc) {
        this.sc = sc;
    }

    public final void run() {
        sc.setMode(1);
        VoiceAnnouncementForm.paceSliderOf(sc).setSnapping(true).setStep(1.0D);
        VoiceAnnouncementForm.paceLabelOf(sc).setText((new StringBuffer()).append(SettingsStore.translate("After")).append("(min)").toString());
        // Mirror of SwitchToKmTask: the current value is stored as the distance before the saved
        // minutes are loaded into the slider.
        VoiceAnnouncementForm.assignDistanceValue(sc, VoiceAnnouncementForm.paceSliderOf(sc).getValue());
        VoiceAnnouncementForm.paceSliderOf(sc).setValue(VoiceAnnouncementForm.timeMinutesOf(sc));
        sc.repaint();
    }
}
