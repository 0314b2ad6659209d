package unnamed;

/**
 * Pushes an import's progress into the message dialog, and does nothing until the import reports
 * loaded.
 */
final class DownloadProgressTask implements Runnable {
	private final ImportWorkout task;

	DownloadProgressTask(SyncCheckTask syncCheckTask, ImportWorkout task) {
		this.task = task;
	}

	public final void run() {

		if (task.isLoaded()) {

			MessageDialog.getInstance().setProgressValue(task.getProgress(),
					null);

			// e.g. distance 0.37 gives "37 %", followed by offset/scale as whole numbers.
			String percent = String.valueOf((int)(100 * task.getDistance())) + " %";
			
			MessageDialog.getInstance().setSecondaryProgress(task.getDistance(), percent + "   " + (int)task.offset + "/" + (int)task.scale);

			if (!task.isImporting()) {
				// Below 0.5 overall progress the text says downloading. From 0.5 on it names the
				// workout being synced.
				if(task.getProgress() < 0.5)
					MessageDialog.getInstance().showInfo(SettingsStore.translate("Downloading workout..."));
				else {
					MessageDialog.getInstance().showInfo(SettingsStore.translate("Sync workout...") + task.getWorkoutTypeName() + task.getStartTimeText());
				}
			}
		}
	}
}
