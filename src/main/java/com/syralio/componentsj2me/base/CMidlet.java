/*
 * Base MIDlet that keeps the most recently started or switched instance in a static field and
 * routes screen changes, text editing and exit through it. switchDisplayable and exitApp call
 * Lifecycle hooks on the outgoing and incoming screens. One TextBox is created on first use and
 * reused by both editTextBox overloads. Each call installs a fresh command listener that later
 * hands the text back and returns to the caller's screen.
 */
package com.syralio.componentsj2me.base;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.TextInputField;

public abstract class CMidlet extends MIDlet {
	/**
	 * Set by startApp, switchDisplayable and setMidlet; editTextBox, preventStandby and
	 * isAppVisible read it, so one of those setters must have run first.
	 */
	private static CMidlet currentMidlet;
	private TextBox textBox;
	TextInputField textEditor;

	private boolean started = false;
	private Runnable exitAppiListener = null;

	public Runnable getOnExitAppiClicked() {
		return this.exitAppiListener;
	}

	public void setOnExitAppiClicked(Runnable runnable) {
		this.exitAppiListener = runnable;
	}

	private ScreenCanvas textBoxCallback = null;

	public void editTextBox(TextInputField textEditor) {
		if (this.textBox == null) {
			// Capacity is 1023 characters; command type 4 is MIDP's OK type, added only at
			// creation so it is never duplicated.
			this.textBox = new TextBox("", textEditor.getText(), 1023,
					textEditor.getInputType());
			this.textBox.addCommand(new Command("OK", 4, 1));
		}
		this.textEditor = textEditor;
		this.textBox.setConstraints(textEditor.getInputType());
		this.textBox.setString(textEditor.getText());
		Display
				.getDisplay(CMidlet.currentMidlet)
				.setCurrent(this.textBox);

		// Setting a new listener replaces the one from any earlier call, so confirming writes back
		// to this field only.
		this.textBox.setCommandListener(new TextBoxCommandListener(this));
	}

	public void editTextBox(String title, int constraints,
			ScreenCanvas callback, Runnable action) {
		if (this.textBox == null) {
			this.textBox = new TextBox("", title, 1023, constraints);
			this.textBox.addCommand(new Command("OK", 4, 1));
		} else {
			this.textBox.setConstraints(constraints);
			this.textBox.setString(title);
		}
		this.textBoxCallback = callback;
		Display.getDisplay(CMidlet.currentMidlet).setCurrent(
				this.textBox);
		this.textBox.setCommandListener(new ReturnCommandListener(this, action));
	}

	public String getTextBoxText() {
		if (this.textBox != null) {
			return this.textBox.getString();
		}
		return null;
	}

	public static CMidlet getCMidlet() {
		return currentMidlet;
	}

	public static void setMidlet(CMidlet midlet2) {
		currentMidlet = midlet2;
	}

	public boolean isAppVisible() {
		return currentMidlet.getCurrentDisplayable().isShown();
	}

	public void startApp() {
		CMidlet.currentMidlet = this;

		if (!started) {
			started = true;
		}
	}

	public void switchDisplayable(Displayable d) {
		CMidlet.currentMidlet = this;
		try {
			Lifecycle lc;
			// A current screen that is not a Lifecycle makes the cast throw; the catch prints it
			// and the switch still goes ahead.
			if ((lc = (Lifecycle) Display.getDisplay(this).getCurrent()) != null) {
				lc.onDeactivate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		Display.getDisplay(this).setCurrent(d);

		try {
		      Lifecycle lc = (Lifecycle) d; 
		      lc.onActivate();	      
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Displayable getCurrentDisplayable() {
		return Display.getDisplay(this).getCurrent();
	}

	public static void preventStandby() {
		// Flashes the backlight for 10 milliseconds on the current instance's display.
		Display.getDisplay(currentMidlet).flashBacklight(10);
	}

	public void exitApp() {
		Lifecycle lc;
		// Unlike switchDisplayable this cast is not guarded, so the current screen must be a
		// Lifecycle or null.
		if ((lc = (Lifecycle) Display.getDisplay(this).getCurrent()) != null) {
			lc.onDeactivate();
		}
		System.gc();
			
		try {
			this.destroyApp(false);
		} catch (MIDletStateChangeException e) {
			e.printStackTrace();
		}
		notifyDestroyed();
	}

	public void playSound(AlertType type) {
		type.playSound(Display.getDisplay(this));
	}

	static TextBox getTextBox(CMidlet midlet) {
		return midlet.textBox;
	}

	static CMidlet getCurrentMidlet() {
		return currentMidlet;
	}

	static ScreenCanvas getTextBoxCallback(CMidlet midlet) {
		return midlet.textBoxCallback;
	}
}
