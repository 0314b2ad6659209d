/*
 * Switches the voice-announcement form to mode 0: the pace slider moves in 0.1 steps without
 * snapping, and its label reads the translated After with km or mil, by the metric setting.
 */
package unnamed;

final class SwitchToKmTask implements Runnable {

    private final VoiceAnnouncementForm sc;

    SwitchToKmTask(VoiceAnnouncementForm sc) {
        this.sc = sc;
    }

    public final void run() {
        sc.setMode(0);
        VoiceAnnouncementForm.paceSliderOf(sc).setSnapping(false).setStep(0.1D);
        VoiceAnnouncementForm.paceLabelOf(sc).setText((new StringBuffer()).append(SettingsStore.translate("After")).append("(").append(SettingsStore.getInstance().getMetric() == 0 ? "km" : "mil").append(")").toString());
        // The current slider value is saved as minutes before the stored distance is loaded, so
        // switching back restores the time setting.
        VoiceAnnouncementForm.assignTimeMinutes(sc, (int) VoiceAnnouncementForm.paceSliderOf(sc).getValue());
        VoiceAnnouncementForm.paceSliderOf(sc).setValue(VoiceAnnouncementForm.distanceValueOf(sc));
        sc.repaint();
    }
}
