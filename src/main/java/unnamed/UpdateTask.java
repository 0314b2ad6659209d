package unnamed;

/** Copies the value of the distance control's selector to its display part. */
final class UpdateTask implements Runnable {
    private final GpsSettingsScreen owner;
    UpdateTask(GpsSettingsScreen owner) {
        this.owner = owner;
    }
    public final void run() {
        // Copies the selector's value to the display part, so both show the same distance after
        // each run.
        GpsSettingsScreen.distanceSliderOf(this.owner).setValue(GpsSettingsScreen.distanceSliderOf(this.owner).getValue());
    }
}
