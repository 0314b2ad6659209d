/*
 * Pushes progress from a WorkoutImporter into the MessageDialog, but only while isFinished() is
 * true; the importer is fetched from the sync task's owner once, at construction. The second bar's
 * label is the truncated percent plus offset/scale, so 0.456 with 3 and 7 gives "45 %   3/7".
 * While the importer is not running, the text switches at 0.5 progress from the download text to
 * the sync text.
 */
package unnamed;

final class DownloadProgressTask implements Runnable {
	private final WorkoutImporter task;

	DownloadProgressTask(SynchronizeTask syncTask) {
		this.task = SynchronizeTask.ownerOf(syncTask).state;
	}

	public final void run() {

		if (task.isFinished()) {

			MessageDialog.getInstance().setFirstProgress(task.getProgress(),
					null);

			String percent = String.valueOf((int)(100 * task.getTotalProgress())) + " %";
			
			MessageDialog.getInstance().setSecondProgress(task.getTotalProgress(), percent + "   " + (int)task.progressOffset + "/" + (int)task.progressScale);

			if (!WorkoutImporter.isRunning(task)) {
				if(task.getProgress() < 0.5)
					MessageDialog.getInstance().getMessageText().setText(SettingsStore.translate("Downloading workout..."));
				else {
					MessageDialog.getInstance().getMessageText().setText(SettingsStore.translate("Sync workout...") + task.getWorkoutTypeName() + task.getStartTimeText());
				}
			}
		}
	}
}
