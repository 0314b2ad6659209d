package unnamed;

final class SliderFormatter implements ValueFormatter {

    private final SliderScreen sc;

    SliderFormatter(SliderScreen sc) {
        this.sc = sc;
    }

    /**
     * Formatting also stores the current value. Mode 0 shows tenths; other modes show whole
     * numbers with 0 shown as 1, e.g. 0.7 gives "1".
     */
    public final String format(double value) {
        if (SliderScreen.modeOf(sc) == 0) {
            SliderScreen.storeValue(sc, SliderScreen.sliderOf(sc).getTrack().getPosition());
            return String.valueOf(MathUtil.floor(value));
        } else {
            SliderScreen.storeValue(sc, SliderScreen.sliderOf(sc).getTrack().getWholeValue());
            return String.valueOf(((int) value == 0 ? 1 : (int) value));
        }
    }
}
