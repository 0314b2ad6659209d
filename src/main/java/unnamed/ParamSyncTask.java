/*
 * Runnable that reads the picker's year wheel value and sets it on that wheel again through
 * setValue, so the value is applied again unchanged.
 */
package unnamed;

final class ParamSyncTask implements Runnable {

	private final DateOfBirthPicker picker;


	ParamSyncTask(DateOfBirthPicker picker) {
		this.picker = picker;
	}

	public final void run() {
		DateOfBirthPicker.getYearWheel(picker).setValue(DateOfBirthPicker.getYearWheel(picker).getValue());
	}
}
