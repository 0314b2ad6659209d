package unnamed;

final class SliderUpdateTask implements Runnable {

    private final SliderScreen sc;

    SliderUpdateTask(SliderScreen sc) {
        this.sc = sc;
    }

    /**
     * The display always shows the raw position; mode 0 stores that position, other modes store
     * the whole-number value.
     */
    public final void run() {
        SliderScreen.sliderOf(sc).getValueDisplay().showValue(SliderScreen.sliderOf(sc).getTrack().getPosition());

        if (SliderScreen.modeOf(sc) == 0) {
            SliderScreen.storeValue(sc, SliderScreen.sliderOf(sc).getTrack().getPosition());
        } else {
            SliderScreen.storeValue(sc, SliderScreen.sliderOf(sc).getTrack().getWholeValue());
        }
    }
}
