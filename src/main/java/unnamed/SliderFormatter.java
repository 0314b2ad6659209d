/*
 * Formats the pace slider value for display. As a side effect, it saves the slider's current value
 * into the form's distance field or minutes field, depending on the mode.
 */
package unnamed;

final class SliderFormatter implements ValueFormatter {

    private final VoiceAnnouncementForm sc;

    SliderFormatter(VoiceAnnouncementForm sc) {
        this.sc = sc;
    }

    /**
     * The saved value is read from the pace slider itself, not from the value argument.
     */
    public final String format(double value) {
        if (VoiceAnnouncementForm.modeOf(sc) == 0) {
            VoiceAnnouncementForm.assignDistanceValue(sc, VoiceAnnouncementForm.paceSliderOf(sc).getValue());
            return String.valueOf(MathUtil.floor(value));
        } else {
            VoiceAnnouncementForm.assignTimeMinutes(sc, (int) VoiceAnnouncementForm.paceSliderOf(sc).getValue());
            // In time mode, anything that casts to 0 is shown as 1: 0.6 shows "1", and 2.9 shows
            // "2".
            return String.valueOf(((int) value == 0 ? 1 : (int) value));
        }
    }
}
