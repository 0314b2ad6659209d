package unnamed;

/**
 * Drag move on a Slider's scroller: the slider takes its value from the new position.
 */
final class SliderDragTask implements Runnable {
    private final Slider slider;

    SliderDragTask(Slider slider) {
        this.slider = slider;
    }

    public final void run() {
        slider.onDrag();
    }
}
