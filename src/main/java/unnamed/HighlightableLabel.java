/*
 * Widget holding one text label that fills its bounds. Highlight and unhighlight swap the label
 * between two fixed colours, and it starts highlighted.
 */
package unnamed;

final class HighlightableLabel extends BaseWidget {
    private TextLabel label;

    public HighlightableLabel(final String txt) {
        label = new TextLabel(0.0, 0.0, 1.0, 1.0, txt, 1);
        addChild(label);
        highlight();
    }

    public final void unhighlight() {
        label.setColor(0x33AAFF);
    }

    public final void highlight() {
        label.setColor(0xCCCCCC);
    }
}
