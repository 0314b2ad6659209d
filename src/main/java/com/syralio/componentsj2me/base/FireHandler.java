/*
 * Runs the wrapped action when onFire gets action code 2; always reports the event handled.
 */
package com.syralio.componentsj2me.base;

public class FireHandler {
	private Runnable action;

	public boolean onFire(int action) {
		if ((action == 2) && (this.action != null)) {
			this.action.run();
		}
		return true;
	}

	public FireHandler(Runnable action2) {
		action = action2;
	}
}
