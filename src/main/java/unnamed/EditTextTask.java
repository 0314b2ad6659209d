/*
 * When run, opens the CMidlet text box editor for the owner of the given field.
 */
package unnamed;

import com.syralio.componentsj2me.base.CMidlet;

final class EditTextTask implements Runnable {
    private final TextInputField field;
    
    
    EditTextTask(TextInputField field) {
        this.field = field;
    }
    
    
    public final void run() {
        CMidlet.getCMidlet().editTextBox(TextInputField.ownerOf(field));
    }
}
