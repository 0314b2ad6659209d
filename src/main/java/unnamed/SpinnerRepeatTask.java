/*
 * While the spinner knob's current position is below 1, repaints the spinner and runs its press
 * action if one is set.
 */
package unnamed;

final class SpinnerRepeatTask implements Runnable {

    private final ValueSpinner spinner;

    SpinnerRepeatTask(ValueSpinner spinner) {
        this.spinner = spinner;
    }

    public final void run() {
        if(spinner.getKnob().getCurrentPosition() < 1D) {
            spinner.repaint();
            if(spinner.getOnPress() != null) {
                spinner.getOnPress().run();
            }

        }
    }
}
