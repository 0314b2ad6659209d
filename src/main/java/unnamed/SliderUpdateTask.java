/*
 * Change handler for the pace slider. It repaints the slider, then stores its value as the
 * distance in mode 0, or otherwise as the time in whole minutes.
 */
package unnamed;

final class SliderUpdateTask implements Runnable {

    private final VoiceAnnouncementForm sc;

    SliderUpdateTask(VoiceAnnouncementForm sc) {
        this.sc = sc;
    }

    public final void run() {
        VoiceAnnouncementForm.paceSliderOf(sc).repaint();

        if (VoiceAnnouncementForm.modeOf(sc) == 0) {
            VoiceAnnouncementForm.assignDistanceValue(sc, VoiceAnnouncementForm.paceSliderOf(sc).getValue());
        } else {
            VoiceAnnouncementForm.assignTimeMinutes(sc, (int) VoiceAnnouncementForm.paceSliderOf(sc).getValue());
        }
    }
}
