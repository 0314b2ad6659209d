package unnamed;

final class SwitchToMilTask implements Runnable {

    private final SliderScreen sc;

    SwitchToMilTask(SliderScreen sc) {
        this.sc = sc;
    }

    /**
     * The old slider value is stored untruncated before the stored duration is loaded; the label
     * unit is minutes.
     */
    public final void run() {
        sc.setMode(1);
        SliderScreen.sliderOf(sc).setWholeNumbers(true);
        SliderScreen.labelOf(sc).setText((new StringBuffer()).append(SettingsStore.translate("After")).append("(min)").toString());
        SliderScreen.storeValue(sc, SliderScreen.sliderOf(sc).getValue());
        SliderScreen.sliderOf(sc).setValue(SliderScreen.durationOf(sc));
        sc.repaint();
    }
}
