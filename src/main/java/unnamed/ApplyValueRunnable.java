/*
 * Re-applies the day wheel's current value through setValue when run, leaving the number itself
 * unchanged.
 */
package unnamed;

final class ApplyValueRunnable implements Runnable
{
    private final DateOfBirthPicker picker;
    
    ApplyValueRunnable(final DateOfBirthPicker dateOfBirthPicker) {
        super();
        this.picker = dateOfBirthPicker;
    }
    
    public final void run() {
        DateOfBirthPicker.getDayWheel(this.picker).setValue(DateOfBirthPicker.getDayWheel(this.picker).getValue());
    }
}
