/*
 * Panel of up to three text labels whose layout depends on which constructor texts are empty. Only
 * the right text given: one label fills the panel. Left text empty but top text present: the top
 * and right labels are stacked. Otherwise the top and left texts share a narrow left column, top
 * over bottom, and the right text fills a wider column beside them.
 */
package unnamed;

public final class InfoScreen extends CompositeItem {
    private TextLabel contentBox;
    private TextLabel firstBox;
    private TextLabel secondBox;

    public InfoScreen(final int aCacheMode, final String topText, final String leftText, final String rightText) {
        super(0.02, 0.02, 0.48, 0.96, 1);
        // The checks use equals(""), so null texts throw; a non-empty leftText with empty topText
        // still takes the three-label layout with an empty top label.
        if (topText.equals("") && leftText.equals("")) {
            this.contentBox = new TextLabel(0.08, 0.0, 1.0, 0.92, rightText, 1);
            this.addChild(this.contentBox);
            this.setLayoutType(1);
            return;
        }
        if (leftText.equals("")) {
            this.firstBox = new TextLabel(0.08, 0.07, 0.84, 0.4, topText, 1);
            this.addChild(this.firstBox);
            this.contentBox = new TextLabel(0.08, 0.52, 0.84, 0.4, rightText, 1);
            this.addChild(this.contentBox);
            this.setLayoutType(1);
            return;
        }
        this.firstBox = new TextLabel(0.1, 0.0, 0.3, 0.5, topText, 1);
        this.firstBox.setVerticalAlign(2);
        this.addChild(this.firstBox);
        this.secondBox = new TextLabel(0.1, 0.5, 0.3, 0.5, leftText, 1);
        this.secondBox.setVerticalAlign(0);
        this.addChild(this.secondBox);
        this.contentBox = new TextLabel(0.4, 0.0, 0.57, 1.0, rightText, 1);
        this.addChild(this.contentBox);
        this.setLayoutType(1);
    }

    /**
     * Only contentBox changes, which every layout creates; returning this lets calls be chained.
     */
    public final InfoScreen setText(final String msg) {
        this.contentBox.setText(msg);
        return this;
    }
}
