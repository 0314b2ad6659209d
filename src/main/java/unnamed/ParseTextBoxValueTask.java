/*
 * Parses the midlet's text box text as a double, using "0" when the text is null, and sets the
 * result on the panel. Non-numeric text throws NumberFormatException.
 */
package unnamed;

import com.syralio.componentsj2me.base.CMidlet;

final class ParseTextBoxValueTask implements Runnable {
   private final ValueEditorTask task;

   ParseTextBoxValueTask(ValueEditorTask task) {
      this.task = task;
   }

   public final void run() {
      NumericSliderPanel.getSelf(ValueEditorTask.getTarget(this.task)).setValue(Double.parseDouble(CMidlet.getCMidlet().getTextBoxText() != null?CMidlet.getCMidlet().getTextBoxText():"0"));
   }
}
