/*
 * Runnable that asks the CMidlet singleton to open its text box editor for the owner of the held
 * TextInputField.
 */
package unnamed;

import com.syralio.componentsj2me.base.CMidlet;

final class TextEditTask implements Runnable {

	private final TextInputField editor;


	TextEditTask(TextInputField editor) {
		this.editor = editor;
	}

	public final void run() {
		CMidlet.getCMidlet().editTextBox(TextInputField.ownerOf(editor));
	}
}
