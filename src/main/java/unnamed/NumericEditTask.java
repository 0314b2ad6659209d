/*
 * Parses the midlet's text box contents as a double and stores the number in the numeric field
 * tied to the owning edit task. Null text counts as 0.
 */
package unnamed;

import com.syralio.componentsj2me.base.CMidlet;

final class NumericEditTask implements Runnable {
	public final void run(){
		NumericInputField.getSelfRef(EditTextBoxRunnable.getOwner(self)).setValue(Double.parseDouble((CMidlet.getCMidlet().getTextBoxText()!=null)?CMidlet.getCMidlet().getTextBoxText():"0"));
	}
	NumericEditTask(EditTextBoxRunnable owner_) {
		self=owner_;
	}
	private final EditTextBoxRunnable self;
}
