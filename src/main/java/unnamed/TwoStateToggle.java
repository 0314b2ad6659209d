/*
 * Two-way toggle built on a pager of three InfoItems: an active label between two side labels.
 * setSelectedIndex selects a pager slot, copies the matching side's text into the active label,
 * then notifies the change listener. Key codes -1 and -2 pick index 0 or 1. Package-level static
 * accessors expose the pager, the enabled flag and the selection to other classes in the package.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public final class TwoStateToggle extends ComponentGroup {
    private BackAwareCanvas pager;
    private int selectedIndex = 0;
    private Runnable changeListener;
    private InfoItem activeLabel;
    private InfoItem inactiveLabelA;
    private InfoItem inactiveLabelB;
    private boolean enabled = true;

    public TwoStateToggle(double x, double y, double width, double height,
                          int columns, String leftText, String leftSub,
                          String rightText, String rightSub, String imagePath) {
        // Vertical placement is fixed at y 0.1 and height 0.8, whatever y and height are passed
        // in.
        super(x, 0.1, width, 0.8, columns);
        setColumns(columns);
        setLayout(1);
        pager = new BackAwareCanvas(0.0, 0.0, 1.0, 1.0, columns, 2);
        pager.setBorderWidth(1);
        pager.setVisibleCount(1);
        pager.setWrapAround(false);
        pager.setIcon(new ImageView(imagePath));
        pager.setItemChangeAction(new RefreshPauseTask(this));
        pager.setSelectAction(new ListRefreshTask(this));
        pager.setDownAction(new NoOpTask(this));
        pager.setUpAction(new UpTask(this));
        pager.setLeftAction(new OwnerUpdateRunnable(this));
        activeLabel = new InfoItem(rightText, rightSub, getItemSize());
        activeLabel.getTextLabel().setFont(Font.getFont(64, 1, 0));
        activeLabel.getTextLabel().setColor(16777215);
        // Both side labels share one colour; the active label gets its own font and colour.
        inactiveLabelA = new InfoItem(leftText, leftSub, getItemSize());
        inactiveLabelA.getTextLabel().setColor(11184810);
        inactiveLabelB = new InfoItem(rightText, rightSub, getItemSize());
        inactiveLabelB.getTextLabel().setColor(11184810);
        // Slot order is side label A at 0, the active label at 1 and side label B at 2.
        pager.appendItem(inactiveLabelA);
        pager.appendItem(activeLabel);
        pager.appendItem(inactiveLabelB);
        addChild(pager);
        setSelectedIndex(0);
    }

    /**
     * Key -1 selects index 0 and key -2 selects index 1. The listener runs inside setSelectedIndex
     * and again here, so it fires twice per key. Other keys return false.
     */
    public final boolean handleKeyAction(int keyCode, int type) {
        if (keyCode == -1) {
            setSelectedIndex(0);
            if (changeListener != null) {
                changeListener.run();
            }
            return true;
        }
        if (keyCode == -2) {
            setSelectedIndex(1);
            if (changeListener != null) {
                changeListener.run();
            }
            return true;
        }
        return false;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final void setChangeListener(Runnable changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Index 0 selects pager slot 2 and copies label A's text; any other value selects slot 0 and
     * copies label B's text, and the value is stored as given.
     */
    public final TwoStateToggle setSelectedIndex(int selectedIndex) {
        if (selectedIndex == 0) {
            pager.selectIndex(2);
            activeLabel.setText(inactiveLabelA.getText());
        } else {
            pager.selectIndex(0);
            activeLabel.setText(inactiveLabelB.getText());
        }
        this.selectedIndex = selectedIndex;
        if (changeListener != null) {
            changeListener.run();
        }
        return this;
    }

    /**
     * Always returns false, whatever the pager's state.
     */
    public final boolean isFocused() {
        BackAwareCanvas pager = this.pager;
        return false;
    }

    public final ScrollableListView getPager() {
        return pager;
    }

    public final void setToggleEnabled(boolean flag) {
        enabled = flag;
    }

    static BackAwareCanvas pagerOf(TwoStateToggle toggle) {
        return toggle.pager;
    }

    // Returns the other of the two indices.
    static int toggledIndex(TwoStateToggle toggle, int index) {
        if (index == 0) {
            return 1;
        }
        return 0;
    }

    static boolean enabledOf(TwoStateToggle toggle) {
        return toggle.enabled;
    }

    static int selectedIndexOf(TwoStateToggle toggle) {
        return toggle.selectedIndex;
    }
}
