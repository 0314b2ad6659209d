/*
 * A full-size text label whose colour shows focus: light blue when highlighted and grey otherwise,
 * starting grey.
 */
package unnamed;

final class FocusLabel extends CompositeItem {
		public FocusLabel(String labelText) {
			super();
			label=new TextLabel(0.0,0.0,1.0,1.0,labelText,1);
			addChild(label);
			unhighlight();
		}
		public final void highlight(){
			label.setColor(0x33AAFF);
		}
		public final void unhighlight(){
			label.setColor(0xCCCCCC);
		}
	private TextLabel label;
}
