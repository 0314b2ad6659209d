/*
 * Horizontal strip of items driven by a KineticScroller. Added items are laid out left to right,
 * and whichever one crosses the strip's middle is enlarged, becomes the selected item and supplies
 * the caption text. A press of key code -2 or -1 starts a timer that pushes TickTask steps. The
 * matching release cancels the timer, snaps an item to the centre and refreshes the up and down
 * arrows. setup must run before keys or painting, because it creates primaryButton and
 * captionLabel.
 */
package unnamed;

import java.util.Timer;

import com.syralio.componentsj2me.base.LayoutComponent;
import javax.microedition.lcdui.Graphics;

public final class Carousel extends ActivatableItem {
	private LabelItem titleLabel;
	private LabelItem primaryButton;
	private LabelItem frameLabel;
	private LabelItem upButton, downButton;
	private ObjectList items;
	private KineticScroller scroller;
	/**
	 * Stays null until the first layoutItems pass; paintContent uses that null to trigger the
	 * initial layout.
	 */
	private LayoutComponent focusedItem = null;
	private int selectedIndex = 0;
	/**
	 * Blocks startScroll from starting again until finishScroll clears it.
	 */
	private boolean scrolling = false;
	private Timer scrollTimer;
	private CompositeItem itemPanel;
	private CompositeItem controlPanel;
	private LabelItem captionLabel;
	private TextLabel captionText;
	private Runnable onScrollStart = null;
	private Runnable onScrollEnd = null;
	private Runnable onRelease = null;
	/**
	 * Selection at scroll start; finishScroll compares against it to tell whether the ticks moved
	 * the selection.
	 */
	private int scrollOrigin = 0;
	/**
	 * Lets a release be handled only after a press was seen.
	 */
	private boolean keyHeld = false;

	public Carousel() {
		this(0.0d, 0.0d, 1.0d, 0.2d);
	}

	/**
	 * Delegates with the default geometry and layout 0 whatever values are passed in.
	 */
	private Carousel(double x, double y, double width, double height) {
		this(0.0d, 0.0d, 1.0d, 0.2d, 0);
	}

	public Carousel(double x, double y, double width, double height, int layout) {
		super(x, y, width, height, layout);

		// The control panel takes the top 27% and holds the caption text (and later captionLabel);
		// itemPanel holds the items from 0.2 down.
		controlPanel = new CompositeItem(0.0d, 0.0d, 1.0d, 0.27d, layout);
		captionText = new TextLabel().setText("");
		captionText.setVerticalAlign(2);
		controlPanel.addChild(captionText);

		itemPanel = new CompositeItem(0.0d, 0.2d, 1.0d, 0.8d, layout);
		scrollTimer = new Timer();
		setLayoutType(layout);
		scroller = new KineticScroller(this);
		scroller.setStep(1);
		scroller.setMode(layout);
		// The scroller's lower bound is fixed here, while its upper bound is raised by each
		// addItem.
		scroller.setMin(new Double(-0.5d));
		scroller.setPosition(-0.4d);
		scroller.setOnMove(new RepaintTask4(this));
		scroller.setOnStart(new HideTask(this));
		scroller.setOnStop(new UpdateTask2(this));
		items = new ObjectList();
		// Only the scroller is a child so far; the panels are added in setup.
		addChild(scroller);
	}

	/**
	 * Index 0 shows only up, the last index shows only down, and anything between shows both. With
	 * one item, the index-0 branch applies. Nothing changes until both buttons are set.
	 */
	private void updateArrows() {
		if (this.selectedIndex == 0) {
			if (this.upButton != null && this.downButton != null) {
				this.downButton.setVisible(false);
				this.upButton.setVisible(true);
			}
		} else if (this.selectedIndex == this.items.count() - 1) {
			if (this.downButton != null && this.upButton != null) {
				this.upButton.setVisible(false);
				this.downButton.setVisible(true);
			}
		} else if (!(this.upButton == null || this.downButton == null)) {
			this.downButton.setVisible(true);
			this.upButton.setVisible(true);
		}
	}

	/**
	 * Each 30 ms tick moves by one fifth of the focused width, so width 0.2 with direction 1 gives
	 * 0.04. A cancelled java.util.Timer cannot schedule again, hence the new Timer.
	 */
	private void startScroll(int direction) {
		if (this.focusedItem != null && direction != 0 && !this.scrolling) {
			this.scrolling = true;
			this.primaryButton.setVisible(false);
			double step = (((double) direction) * this.focusedItem.getFractionWidth()) / 5.0d;
			try {
				this.scrollTimer.cancel();
				this.scrollTimer = new Timer();
			} catch (Exception e) {
			}
			this.scrollOrigin = this.selectedIndex;
			this.scrollTimer.scheduleAtFixedRate(
					new TickTask(this, step), 30, 30);
		}
	}

	/**
	 * If the ticks never changed the selection, this snaps to the neighbour selectedIndex -
	 * direction, clamped. For example, index 0 with direction 1 clamps -1 to 0.
	 */
	private void finishScroll(int direction) {
		try {
			this.scrollTimer.cancel();
		} catch (Exception e) {
		}
		if (this.selectedIndex == this.scrollOrigin) {
			int index = this.selectedIndex - direction;
			if (index < 0) {
				index = 0;
			}
			if (index >= this.items.count()) {
				index = this.items.count() - 1;
			}
			centerItem((LayoutComponent) this.items.get(index));
		}
		// Layout runs before and after centring because centring moves the scroller, which can
		// change which item crosses the middle and its size.
		layoutItems();
		centerItem(this.focusedItem);
		layoutItems();
		updateArrows();
		repaint();
		this.scrolling = false;
	}

	/**
	 * Type 1 is handled as a press and type 2 as a release. Codes -2 and -1 map to directions +1
	 * and -1. Any other key released while held is consumed without settling.
	 */
	public final boolean handleKey(int keyCode, int type) {
		if (type == 1) {
			if (keyCode == -2) {
				this.keyHeld = true;
				startScroll(1);
				if (this.onScrollStart != null) {
					this.onScrollStart.run();
				}
				return true;
			} else if (keyCode == -1) {
				this.keyHeld = true;
				startScroll(-1);
				if (this.onScrollStart != null) {
					this.onScrollStart.run();
				}
				return true;
			}
		} else if (type == 2 && this.keyHeld) {
			this.keyHeld = false;
			if (keyCode == -2) {
				finishScroll(1);
				if (this.onScrollEnd != null) {
					this.onScrollEnd.run();
				}
				return true;
			} else if (keyCode == -1) {
				finishScroll(-1);
				if (this.onScrollEnd != null) {
					this.onScrollEnd.run();
				}
				return true;
			} else {
				return true;
			}
		}
		if (type == 2) {
			this.keyHeld = false;
		}
		return false;
	}

	// Positions the items along the strip; the item crossing the center is
	// enlarged and becomes the focused one, the previous focus shrinks back.
	private void layoutItems() {
		// Items are spaced 0.066 apart, starting 0.033 in from the scroll position.
		double offset = 0.033d - this.scroller.getPosition();
		boolean passedFocus = false;
		for (int i = 0; i < this.items.count(); i++) {
			// The cast holds because items are only added through addItem.
			TextImageButton item = (TextImageButton) this.items.get(i);
			if (offset + item.getFractionWidth() > 0.5d && offset < 0.5d) {
				if (this.focusedItem != null) {
					// If the old focus is already placed to the left, its shrink is taken back out
					// of the offset. For example, width 0.26 becoming 0.2 pulls the offset back by
					// 0.06.
					if (passedFocus) {
						offset -= this.focusedItem.getFractionWidth();
					}
					this.focusedItem.setFractionY(0.08d);
					this.focusedItem.setFractionWidth(this.focusedItem
							.getFractionWidth() / 1.3d);
					this.focusedItem.setFractionHeight(this.focusedItem
							.getFractionHeight() / 1.3d);
					if (passedFocus) {
						offset += this.focusedItem.getFractionWidth();
					}
				}
				this.focusedItem = item;
				this.focusedItem.setFractionY(0.12d);
				this.focusedItem.setFractionWidth(item.getFractionWidth() * 1.3d);
				this.focusedItem.setFractionHeight(item.getFractionHeight() * 1.3d);
				this.selectedIndex = i;
			}
			if (this.focusedItem == item) {
				passedFocus = true;
			}
			item.setFractionX(offset);
			offset += item.getFractionWidth() + 0.066d;
		}
		// Needs a non-empty list, since getSelectedItem reads the current index.
		this.captionText.setText(getSelectedItem().getText());
	}

	private void centerItem(LayoutComponent item) {
		if (item != null) {
			this.primaryButton.setVisible(true);
			double factor = 1.0d;
			// 0.769... is 1/1.3; the factor anticipates the 1.3 enlargement or shrink that the
			// next layout applies.
			if (!(item == this.focusedItem || this.focusedItem == null)) {
				if (item.getFractionX() < this.focusedItem.getFractionX()) {
					factor = 1.3d;
				} else {
					factor = 0.7692307692307692d;
				}
			}
			// Example: x 0.6, width 0.2, factor 1 gives centre 0.7, so the scroller advances by
			// 0.2 and that point lands at 0.5.
			double center = item.getFractionX()
					+ ((item.getFractionWidth() * factor) / 2.0d);
			this.scroller.setPosition(this.scroller.getPosition() + center - 0.5d);
		}
	}

	public final Carousel selectIndex(int index) {
		int selected = index;
		if (selected < 0) {
			selected = 0;
		}
		if (selected > this.items.size() - 1) {
			selected = this.items.size() - 1;
		}
		// The start and finish calls run the same settle pass as a key release; with direction 0
		// the fallback snap targets the current selection.
		centerItem((LayoutComponent) this.items.get(selected));
		startScroll(selected);
		finishScroll(0);
		return this;
	}

	/**
	 * The frame label overhangs by 0.2 on every side. The title label, itemPanel and controlPanel
	 * become children in that order.
	 */
	public final Carousel setup(String itemName, String borderName,
			LabelItem primaryButton, String captionString) {
		this.captionLabel = new LabelItem(captionString);
		this.captionLabel.setFractionX(0.3d);
		this.captionLabel.setFractionWidth(0.4d);
		this.captionLabel.setVisible(false);
		this.captionLabel.setLayoutType(getLayoutType());
		this.controlPanel.addChild(this.captionLabel);
		this.titleLabel = new LabelItem(0.0, 0.0, 1.0, 1.0, itemName, getLayoutType());
		LabelItem label = new LabelItem(-0.2, -0.2, 1.4, 1.4, borderName, getLayoutType());
		this.frameLabel = label;
		this.primaryButton = primaryButton;
		this.primaryButton.setVisible(false);
		this.frameLabel.setVisible(false);
		super.addChild(this.titleLabel);
		this.itemPanel.addChild(this.primaryButton);
		addChild(this.itemPanel);
		addChild(this.controlPanel);
		return this;
	}

	public final void addItem(TextImageButton item) {
		item.setLayoutType(getLayoutType());
		// The unscrolled slot is 0.5 minus half the width plus each earlier width and gap. The
		// upper bound uses the enlarged width. For a first item of width 0.2: x = 0.4 and max =
		// 0.26 + 0.4 - 0.8 = -0.14. A second item of width 0.2 gives x = 0.666 and max = 0.126.
		double x = 0.5d - (item.getFractionWidth() / 2.0d);
		for (int i = 0; i < this.items.size(); i++) {
			x += ((LayoutComponent) this.items.get(i)).getFractionWidth() + 0.066d;
		}
		this.scroller.setMax(new Double((1.3d * item.getFractionWidth() + x) - 0.8d));
		// 0.08 is the row for unfocused items; the focused one sits at 0.12.
		item.setFractionX(x).setFractionY(0.08d);
		this.items.add(item);
		this.itemPanel.addChild(item);
	}

	/**
	 * selectedIndex starts at 0, so this reads the first item until layout moves it.
	 */
	public final TextImageButton getSelectedItem() {
		return (TextImageButton) this.items.get(this.selectedIndex);
	}

	public final int getSelectedIndex() {
		return this.selectedIndex;
	}

	public final void paintContent(Graphics graphics, int x, int y, int width,
			int height, boolean selected) {
		// The first paint lays out, centres the crossing item and lays out again.
		if (this.focusedItem == null) {
			layoutItems();
			centerItem(this.focusedItem);
			layoutItems();
		}
		this.captionText.setVisible(false);
		this.captionLabel.setVisible(false);
		// captionLabel shows only when the container has no items and this carousel is selected;
		// otherwise captionText shows.
		if (getContainer().hasItems()) {
			this.captionText.setVisible(true);
		} else if (selected) {
			this.captionLabel.setVisible(true);
		} else {
			this.captionText.setVisible(true);
		}
		super.paintContent(graphics, x, y, width, height, selected);
	}

	public final void onLayout(int x, int y, int width, int height,
			boolean selected) {
		super.onLayout(x, y, width, height, selected);
	}

	public final void onFocusGained() {
		super.onFocusGained();
		// The null check allows focus changes before setup creates the frame.
		if (this.frameLabel != null) {
			this.frameLabel.setVisible(true);
		}
	}

	public final void onFocusLost() {
		super.onFocusLost();
		if (this.frameLabel != null) {
			this.frameLabel.setVisible(false);
		}
	}

	public final void setOnScrollEnd(Runnable onScrollEnd) {
		this.onScrollEnd = onScrollEnd;
	}

	public final void setOnScrollStart(Runnable onScrollStart) {
		this.onScrollStart = onScrollStart;
	}

	public final void setOnRelease(Runnable onRelease) {
		this.onRelease = onRelease;
	}

	/**
	 * A previous up button still in itemPanel is removed first, so repeated calls do not stack
	 * buttons.
	 */
	public final void setUpButton(LabelItem item) {
		if (!(this.itemPanel == null || this.itemPanel.getChildren() == null
				|| this.upButton == null || this.itemPanel.getChildren()
				.indexOf(this.upButton) < 0)) {
			this.itemPanel.getChildren().remove(this.upButton);
		}
		this.upButton = item;
		this.upButton.setLayoutType(getLayoutType());
		this.itemPanel.addChild(this.upButton);
	}

	/**
	 * Same replacement rule as setUpButton, applied to the down button.
	 */
	public final void setDownButton(LabelItem item) {
		if (!(this.itemPanel == null || this.itemPanel.getChildren() == null
				|| this.downButton == null || this.itemPanel.getChildren()
				.indexOf(this.downButton) < 0)) {
			this.itemPanel.getChildren().remove(this.downButton);
		}
		this.downButton = item;
		this.downButton.setLayoutType(getLayoutType());
		this.itemPanel.addChild(this.downButton);
	}

	/**
	 * Package-level static accessors that each forward to one private method or field of the given
	 * carousel.
	 */
	static void relayout(Carousel carousel) {
		carousel.layoutItems();
	}

	static void refreshArrows(Carousel carousel) {
		carousel.updateArrows();
	}

	static Runnable getOnRelease(Carousel carousel) {
		return carousel.onRelease;
	}

	static LabelItem getPrimaryButton(Carousel carousel) {
		return carousel.primaryButton;
	}

	static Runnable getOnScrollStart(Carousel carousel) {
		return carousel.onScrollStart;
	}

	static LayoutComponent getFocusedItem(Carousel carousel) {
		return carousel.focusedItem;
	}

	static void recenter(Carousel carousel, LayoutComponent item) {
		carousel.centerItem(item);
	}

	static Runnable getOnScrollEnd(Carousel carousel) {
		return carousel.onScrollEnd;
	}

	static KineticScroller getScroller(Carousel carousel) {
		return carousel.scroller;
	}

}
