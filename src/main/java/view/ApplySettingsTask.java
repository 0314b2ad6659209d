/*
 * Copies the chart panel's selected index into the owner, then runs the shared show-graph task, so
 * the graph uses the newly stored selection.
 */
package view;

import unnamed.CommandHandler;

final class ApplySettingsTask implements Runnable {
	private final WorkoutChartScreen owner;

	ApplySettingsTask(WorkoutChartScreen owner) {
		this.owner = owner;
	}

	public final void run() {
		WorkoutChartScreen.setSelectedIndex(owner, owner.getChartPanel().getSelectedIndex());
		CommandHandler.getInstance().showGraphTask.run();
	}
}
