/*
 * Opens the midlet's text edit box, prefilled with the owner field's text, input type and maximum
 * length. It hands the box a NumericEditTask built around this runnable, and that task can reach
 * the field through getOwner.
 */
package unnamed;

import com.syralio.componentsj2me.base.CMidlet;

final class EditTextBoxRunnable implements Runnable
{
    private final NumericInputField owner;
    
    EditTextBoxRunnable(final NumericInputField owner) {
        super();
        this.owner = owner;
    }
    
    public final void run() {
        CMidlet.getCMidlet().editTextBox(NumericInputField.getInputField(this.owner).getText(), NumericInputField.getInputField(this.owner).getInputType(), NumericInputField.getInputField(this.owner).getMaxLength(), new NumericEditTask(this));
    }
    
    static NumericInputField getOwner(final EditTextBoxRunnable runnable) {
        return runnable.owner;
    }
}
