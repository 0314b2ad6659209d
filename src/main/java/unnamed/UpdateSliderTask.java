/*
 * Repaints the voice-announcement form's volume slider when run; nothing else is updated.
 */
package unnamed;

final class UpdateSliderTask implements Runnable {

    private final VoiceAnnouncementForm sc;

    UpdateSliderTask(VoiceAnnouncementForm sc) {
        this.sc = sc;
    }

    public final void run() {
        VoiceAnnouncementForm.volumeSliderOf(sc).repaint();
    }
}
