/*
 * Runnable that reads the picker's month wheel value and writes it back into the same wheel
 * through setValue, so the value is applied again unchanged.
 */
package unnamed;

final class OtherParamSyncTask implements Runnable {

	private final DateOfBirthPicker picker;


	OtherParamSyncTask(DateOfBirthPicker picker) {
		this.picker = picker;
	}

	public final void run() {
		DateOfBirthPicker.getMonthWheel(picker).setValue(DateOfBirthPicker.getMonthWheel(picker).getValue());
	}
}
