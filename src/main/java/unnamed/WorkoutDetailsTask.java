/*
 * If either of the dialog's first two buttons has focus, it calls shareOnFacebook on the
 * controller. Otherwise it releases the dialog, loads the workout details canvas from the
 * session's owner canvas and switches the display to it.
 */
package unnamed;

import view.SportyPal;

final class WorkoutDetailsTask implements Runnable {
	private final RouteController controller;

	WorkoutDetailsTask(RouteController routeController) {
		this.controller = routeController;
	}

	public final void run() {
		if (!!MessageDialog.getInstance().getFirstButton().isFocused() || MessageDialog.getInstance().getSecondButton().isFocused()) {
			this.controller.shareOnFacebook();
			return;
		}
		MessageDialog.getInstance().release();
		SportyPal.midlet.workoutDetailsCanvas.load(RouteController.getSession(this.controller).getOwnerCanvas());
		SportyPal.midlet.switchDisplayable((SportyPal.midlet.workoutDetailsCanvas));
	}

}
