/*
 * On any command, copies the shared TextBox text into the field being edited, runs its listener if
 * one is set, then shows the field's container again. It reads textEditor at command time, so the
 * latest editTextBox call decides the target.
 */
package com.syralio.componentsj2me.base;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

final class TextBoxCommandListener implements CommandListener {
	private final CMidlet midlet;

	TextBoxCommandListener(CMidlet midlet2) {
		midlet = midlet2;
	}

	public final void commandAction(Command c, Displayable d) {
		midlet.textEditor.setText(CMidlet.getTextBox(midlet).getString());
		if (midlet.textEditor.getListener() != null) {
			midlet.textEditor.getListener().run();
		}
		Display.getDisplay(CMidlet.getCurrentMidlet()).setCurrent(
				this.midlet.textEditor.getContainer());
	}
}
