package unnamed;

final class SwitchToKmTask implements Runnable {

    private final SliderScreen sc;

    SwitchToKmTask(SliderScreen sc) {
        this.sc = sc;
    }

    /**
     * The old slider value is stored truncated to int before the stored distance is loaded. The
     * unit is km when getMetric is 0, else mil.
     */
    public final void run() {
        sc.setMode(0);
        SliderScreen.sliderOf(sc).setWholeNumbers(false);
        SliderScreen.labelOf(sc).setText((new StringBuffer()).append(SettingsStore.translate("After")).append("(").append(SettingsStore.getInstance().getMetric() == 0 ? "km" : "mil").append(")").toString());
        SliderScreen.storeValue(sc, (int) SliderScreen.sliderOf(sc).getValue());
        SliderScreen.sliderOf(sc).setValue(SliderScreen.distanceOf(sc));
        sc.repaint();
    }
}
