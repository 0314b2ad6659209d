/*
 * While its ToggleSwitch is enabled, sets the switch's value to oppositeValue of its current
 * value; while disabled, does nothing.
 */
package unnamed;

final class ApplyValueTask implements Runnable {
    private final ToggleSwitch owner;

    ApplyValueTask(ToggleSwitch owner) {
        this.owner = owner;
    }

    public void run() {
        if (ToggleSwitch.enabledOf(this.owner)) {
            this.owner.setValue(ToggleSwitch.oppositeValue(this.owner, ToggleSwitch.valueOf(this.owner)));
        }

    }
}
