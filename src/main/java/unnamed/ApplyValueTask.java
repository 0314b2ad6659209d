package unnamed;

final class ApplyValueTask implements Runnable {
    private final ToggleSwitch owner;

    ApplyValueTask(ToggleSwitch owner) {
        this.owner = owner;
    }

    public void run() {
        // Flips the value only while the switch is enabled.
        if (ToggleSwitch.isEnabled(this.owner)) {
            this.owner.setValue(ToggleSwitch.invertValue(this.owner, ToggleSwitch.getValue(this.owner)));
        }

    }
}
