package unnamed;

final class UpdateSliderTask implements Runnable {

    private final SliderScreen sc;

    UpdateSliderTask(SliderScreen sc) {
        this.sc = sc;
    }

    /**
     * Only refreshes the second slider's display; no value is stored.
     */
    public final void run() {
        SliderScreen.secondSliderOf(sc).getValueDisplay().showValue(SliderScreen.secondSliderOf(sc).getTrack().getPosition());
    }
}
