/*
 * Runs the optional action on any command, then shows the ScreenCanvas saved by the titled
 * editTextBox overload, using the current static instance's display.
 */
package com.syralio.componentsj2me.base;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

final class ReturnCommandListener implements CommandListener {
	private final Runnable action;
	private final CMidlet midlet;

	ReturnCommandListener(CMidlet midlet2, Runnable action2) {
		midlet = midlet2;
		action = action2;
	}

	public final void commandAction(Command c, Displayable d) {
		if (action != null) {
			action.run();
		}
		Display
				.getDisplay(CMidlet.getCurrentMidlet())
				.setCurrent(CMidlet.getTextBoxCallback(midlet));
	}
}
