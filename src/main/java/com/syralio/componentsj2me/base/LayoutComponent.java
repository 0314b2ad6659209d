/*
 * Base for components positioned by fractions of the parent's rectangle, with optional
 * aspect-ratio fitting, anchoring and a rotated landscape mode. layoutBounds turns the fractions
 * into pixel bounds stored in fields. The paint and draw entry points then pass those bounds to
 * the subclass through paintContent or onLayout, and repaint reuses them. Pointer handling runs
 * the reverse mapping: computeFractions converts a parent fraction point into local 0 to 1
 * coordinates in a shared array before hit-testing or forwarding. findItemAt translates direction
 * keys into moves through the navigator, keyed by navigation mode and right-to-left state.
 */
package com.syralio.componentsj2me.base;

import javax.microedition.lcdui.Graphics;

import unnamed.ItemContainer;

public abstract class LayoutComponent implements ItemContainer {
	private int fixedSize = 0;
	private int left;
	private int top;
	private int displayWidth;
	private int displayHeight;
	private int naturalWidth;
	private int naturalHeight;
	private int anchor = 9;
	/**
	 * NaN, the default, turns aspect fitting off; any other value is the height-to-width ratio the
	 * displayed box is shrunk to keep.
	 */
	private double scale = (0.0D / 0.0D);

	private int layoutType;

	private int navigationMode = 2;
	private boolean visible = true;
	private double fractionX;
	private double fractionY;
	private double fractionWidth;
	private double fractionHeight;
	private ScreenCanvas container;
	private ItemContainer navigator;

	private int savedClipX;
	private int savedClipY;
	/**
	 * These initial values are what restoreClip applies if setClipRect was never called.
	 */
	private int savedClipWidth = 480;
	private int savedClipHeight = 800;

	/**
	 * Scratch output of computeFractions, overwritten on each call and read at once by its
	 * callers.
	 */
	private double[] normalizedPosition = new double[2];

	public final ScreenCanvas getContainer() {
		return this.container;
	}

	public LayoutComponent setContainer(ScreenCanvas container2) {
		this.container = container2;
		return this;
	}

	public LayoutComponent pickChild(double x, double y, boolean isLandscape) {
		return null;
	}

	private void layoutBounds(int x, int y, int width, int height, int layout,
			boolean isLandscape) {
		// The swap means the normal branch takes width from fractionWidth and height from
		// fractionHeight, while the rotated branch lays fractionHeight along the horizontal axis.
		// fixedSize 1 fills the whole rectangle.
		double tempFractionWidth = fractionHeight;
		double tempFractionHeight = fractionWidth;
		if (fixedSize == 1) {
			tempFractionWidth = 1.0D;
			tempFractionHeight = 1.0D;
		}
		int w;
		int h;
		int x2;
		int y2;
		// Layout 2 always rotates, layout 1 only in landscape, layout 0 never. Rotated, x comes
		// from fractionY and y is measured up from the bottom: with height 800, fractionX 0.25 and
		// h 200, y2 = y + 600 - 200 = y + 400.
		if (((layout == 1) && (isLandscape)) || (layout == 2)) {
			w = (int) (tempFractionWidth * width);
			h = (int) (tempFractionHeight * height);
			x2 = x + (int) Math.floor(fractionY * width);
			y2 = y + (int) Math.floor((1.0D - fractionX) * height) - h;
		} else {
			// For example fractionX 0.25 in a width of 480 gives x2 = x + 120, and fractionWidth
			// 0.5 gives w = 240.
			x2 = x + (int) Math.floor(fractionX * width);
			y2 = y + (int) Math.floor(fractionY * height);
			w = (int) (tempFractionHeight * width);
			h = (int) (tempFractionWidth * height);
		}

		// Natural size keeps the unfitted box so computeFractions can later scale fractions by
		// displayed over natural size.
		naturalWidth = (displayWidth = w);
		naturalHeight = (displayHeight = h);
		left = (x2);
		top = (y2);

		if (!Double.isNaN(scale)) {
			double resScale = isLandscape ? getLayoutType() == 0 ? 1.0D / scale : scale
					: scale;
			// Fits a box of the ratio inside w by h: with ratio 2, w 240 and h 400, 400 / 2 = 200
			// fits, so the width shrinks to 200 and the height stays 400.
			if (h / resScale <= w) {
				displayWidth = ((int) (h / resScale));
			} else {
				if (w * resScale <= h) {
					displayHeight = ((int) (w * resScale));
				} else {
					int min = Math.min(h, w);
					displayWidth = (displayHeight = min);
				}
			}
			// In landscape with layout type 0 the anchor bits act on swapped axes: 0x1 and 0x4
			// move horizontally, 0x8 and 0x20 vertically; elsewhere it is the reverse. End
			// alignment is tested after centring, so it wins when both bits are set.
			if ((isLandscape) && (layoutType == 0)) {
				if ((anchor & 0x1) > 0) {
					left = (x2 + (w - displayWidth) / 2);
				}
				if ((anchor & 0x8) > 0) {
					top = (y2 + (h - displayHeight) / 2);
				}

				if ((anchor & 0x4) > 0) {
					left = (x2 + (w - displayWidth));
				}
				if ((anchor & 0x20) > 0) {
					top = (y2 + (h - displayHeight));
				}
			} else {
				if ((anchor & 0x8) > 0) {
					left = (x2 + (w - displayWidth) / 2);
				}
				if ((anchor & 0x1) > 0) {
					top = (y2 + (h - displayHeight) / 2);
				}
				if ((anchor & 0x20) > 0) {
					left = (x2 + (w - displayWidth));
				}
				if ((anchor & 0x4) > 0) {
					top = (y2 + (h - displayHeight));
				}
			}
		}
	}

	public void layoutAndPaint(Graphics g, int x, int y, int w, int h,
			boolean isLandscape) {
		if (!visible) {
			return;
		}
		layoutBounds(x, y, w, h, 0, isLandscape);
		// A component with fixedSize 1 is painted even when its box misses the clip.
		if ((intersects(left, top, displayWidth, displayHeight,
				g.getClipX(), g.getClipY(), g.getClipWidth(),
				g.getClipHeight())) || (fixedSize == 1)) {
			paintContent(g, left, top, displayWidth, displayHeight,
					isLandscape);
		}
	}

	private static boolean intersects(int x1, int y1, int w1, int h1, int x2,
			int y2, int w2, int h2) {
		// Only a gap strictly before the other box on some axis rejects; boxes whose edges just
		// touch count as intersecting.
		if (((x1 < x2) && (x1 + w1 < x2)) || ((y1 < y2) && (y1 + h1 < y2))
				|| ((x2 < x1) && (x2 + w2 < x1)) || ((y2 < y1) && (y2 + h2 < y1))) {
			return false;
		}
		return true;
	}

	public void repaint() {
		if (container != null) {
			// Uses the bounds from the latest layout call; nothing is repainted until a container
			// is set.
			container.repaint(left, top, displayWidth, displayHeight);
		}
	}

	// Narrows the clip to the given rectangle and remembers the previous clip
	protected final void setClipRect(Graphics g, int x, int y, int w, int h) {
		// Only one clip is remembered, so a second setClipRect before restoreClip overwrites it.
		int tx = g.getClipX();
		int ty = g.getClipY();
		int tw = g.getClipWidth();
		int th = g.getClipHeight();
		savedClipX = (tx);
		savedClipY = (ty);
		savedClipWidth = tw;
		savedClipHeight = th;
		// A clip strictly inside the rectangle is already narrow enough and is kept as it is.
		if ((tx <= x) || (ty <= y) || (tx + tw >= x + w) || (ty + th >= y + h)) {
			int lx = Math.max(x, tx);
			int ly = Math.max(y, ty);
			g.setClip(lx, ly, Math.min(x + w, tx + tw) - lx, Math.min(y
					+ h, ty + th)
					- ly);
		}
	}

	// Restores the clip remembered by setClipRect
	protected final void restoreClip(Graphics g) {
		g.setClip(savedClipX, savedClipY, savedClipWidth, savedClipHeight);
	}

	public final void layoutCentredAndPaint(Graphics g, int x, int y, int w,
			int h, boolean isLandscape) {
		if (!visible) {
			return;
		}
		layoutBounds(x, y, w, h, 1, isLandscape);
		if ((!intersects(left, top, displayWidth, displayHeight,
				g.getClipX(), g.getClipY(), g.getClipWidth(),
				g.getClipHeight()))
				&& (fixedSize != 1)) {
			return;
		}
		paintContent(g, left, top, displayWidth, displayHeight,
				isLandscape);
	}

	public final void layoutEndAndPaint(Graphics g, int x, int y, int w, int h,
			boolean isLandscape) {
		if (!visible) {
			return;
		}
		layoutBounds(x, y, w, h, 2, isLandscape);
		// Unlike the other two paint entry points, this one gives fixedSize no exemption from the
		// clip test.
		if (!intersects(left, top, displayWidth, displayHeight, g
				.getClipX(), g.getClipY(), g.getClipWidth(),
				g.getClipHeight())) {
			return;
		}
		paintContent(g, left, top, displayWidth, displayHeight,
				isLandscape);
	}

	public abstract void paintContent(Graphics g, int x, int y, int w, int h,
			boolean isLandscape);

	public void layoutAndDraw(int x, int y, int w, int h, boolean isLandscape) {
		layoutBounds(x, y, w, h, 0, isLandscape);
		onLayout(left, top, displayWidth, displayHeight, isLandscape);
	}

	public final void layoutCentredAndDraw(int x, int y, int w, int h,
			boolean isLandscape) {
		layoutBounds(x, y, w, h, 1, isLandscape);
		onLayout(left, top, displayWidth, displayHeight, isLandscape);
	}

	public final void layoutEndAndDraw(int x, int y, int w, int h,
			boolean isLandscape) {
		layoutBounds(x, y, w, h, 2, isLandscape);
		onLayout(left, top, displayWidth, displayHeight, isLandscape);
	}

	protected abstract void onLayout(int x, int y, int w, int h,
			boolean isLandscape);

	// Maps a point given in the parent's fractions into this component's fractions
	private void computeFractions(double x, double y, boolean isLandscape) {
		double x_fraction;
		double y_fraction;
		double w_fraction;
		double h_fraction;
		// This branch also serves every layout type other than 0 in landscape; type 2 then reads
		// position and size fractions with their axes swapped.
		if ((!isLandscape) || (layoutType != 0)) {
			x_fraction = fractionX;
			y_fraction = fractionY;
			w_fraction = fractionWidth;
			h_fraction = fractionHeight;
			if ((isLandscape) && (layoutType == 2)) {
				x_fraction = fractionY;
				y_fraction = fractionX;
				w_fraction = fractionHeight;
				h_fraction = fractionWidth;
			}
			if (fixedSize == 1) {
				w_fraction = 1.0D;
				h_fraction = 1.0D;
			}
			// With fitting on, the fractions shrink by displayed over natural size and shift by
			// the anchor bits, so hits land on the fitted box.
			if (!Double.isNaN(scale)) {
				double rw_fraction;
				double rh_fraction;
				if ((isLandscape) && (layoutType == 0)) {
					rw_fraction = w_fraction * displayHeight / naturalHeight;
					rh_fraction = h_fraction * displayWidth / naturalWidth;
				} else {
					rw_fraction = w_fraction * displayWidth / naturalWidth;
					rh_fraction = h_fraction * displayHeight / naturalHeight;
				}
				if ((anchor & 0x8) > 0) {
					x_fraction += (w_fraction - rw_fraction) / 2.0D;
				}
				if ((anchor & 0x1) > 0) {
					y_fraction += (h_fraction - rh_fraction) / 2.0D;
				}
				if ((anchor & 0x20) > 0) {
					x_fraction += w_fraction - rw_fraction;
				}
				if ((anchor & 0x4) > 0) {
					y_fraction += h_fraction - rh_fraction;
				}

				w_fraction = rw_fraction;
				h_fraction = rh_fraction;
			}

			// Example: fractionX 0.25, fractionWidth 0.5 and x 0.5 give (0.5 - 0.25) / 0.5 = 0.5,
			// the local centre.
			normalizedPosition[0] = ((x - x_fraction) / w_fraction);
			normalizedPosition[1] = ((y - y_fraction) / h_fraction);
		} else {
			x_fraction = fractionX;
			y_fraction = fractionY;
			w_fraction = fractionWidth;
			h_fraction = fractionHeight;

			if (fixedSize == 1) {
				w_fraction = 1.0D;
				h_fraction = 1.0D;
			}
			if (!Double.isNaN(scale)) {
				double rw_fraction = w_fraction * displayHeight / naturalHeight;
				double rh_fraction = h_fraction * displayWidth / naturalWidth;
				if ((anchor & 0x8) > 0) {
					x_fraction += (w_fraction - rw_fraction) / 2.0D;
				}
				if ((anchor & 0x1) > 0) {
					y_fraction += (h_fraction - rh_fraction) / 2.0D;
				}
				if ((anchor & 0x20) > 0) {
					x_fraction += w_fraction - rw_fraction;
				}
				if ((anchor & 0x4) > 0) {
					y_fraction += h_fraction - rh_fraction;
				}
				w_fraction = rw_fraction;
				h_fraction = rh_fraction;
			}
			// Rotated mapping: the local x grows as the parent y shrinks, through 1 - y, and the
			// local y follows the parent x.
			normalizedPosition[0] = ((1.0D - y - x_fraction) / w_fraction);
			normalizedPosition[1] = ((x - y_fraction) / h_fraction);
		}
	}

	public final LayoutComponent pickAtFraction(double x, double y,
			boolean isLandscape) {
		if (!visible) {
			return null;
		}
		computeFractions(x, y, isLandscape);
		// Coordinates are already rotated for layout type 0, so children receive them as portrait.
		if ((isLandscape) && (layoutType == 0)) {
			isLandscape = false;
		}
		double x_norm = normalizedPosition[0];
		double y_norm = normalizedPosition[1];
		// Points exactly on an edge, 0 or 1, count as outside.
		if ((x_norm <= 0.0D) || (x_norm >= 1.0D) || (y_norm <= 0.0D)
				|| (y_norm >= 1.0D)) {
			return null;
		}
		return pickChild(x_norm, y_norm, isLandscape);
	}

	public void onPointerDrag(double x, double y, double pointerX,
			double pointerY, int action, boolean isLandscape) {}

	public final void dispatchPointer(double x, double y, double pointerX,
			double pointerY, int action, boolean isLandscape) {
		if (!visible) {
			return;
		}
		computeFractions(x, y, isLandscape);
		// Rotated components receive the pointer totals swapped and a portrait flag, matching the
		// rotated position.
		if ((isLandscape) && (layoutType == 0)) {
			onPointerDrag(normalizedPosition[0], normalizedPosition[1],
					pointerY, pointerX, action, false);
		} else {
			onPointerDrag(normalizedPosition[0], normalizedPosition[1],
					pointerX, pointerY, action, isLandscape);
		}
	}

	public final void notifyNavigator() {
		if (navigator != null) {
			((ItemContainer) navigator).selectItem(this, true);
		}
	}

	public void selectItem(LayoutComponent item, boolean b) {}

	public void onFocusGained() {}

	public void onFocusLost() {}

	public boolean hasItems() {
		return false;
	}

	public LayoutComponent getPrevious(int offset) {
		return null;
	}

	public LayoutComponent getNext(int offset) {
		return null;
	}

	public boolean isFocused() {
		return false;
	}

	public boolean handleKey(int keyCode, int type) {
		return false;
	}

	public final LayoutComponent findItemAt(int direction, int movement,
			boolean fixLeftHanded) {
		// For layout type 0, fixLeftHanded swaps modes 0 and 1; modes 2 and 3 stay.
		int mask = navigationMode;
		if ((getLayoutType() == 0) && (fixLeftHanded)) {
			mask = mask == 0 ? 1 : mask == 1 ? 0 : mask;
		}

		// Movement 2 skips these shortcuts. Modes 0 and 2 step through the navigator on -4 and -3,
		// mode 1 on -2 and -1, reversed when right-to-left.
		if ((movement != 2)
				&& ((mask == 0) || (mask == 2))) {
			if (direction == -4) {
				return navigator.getNext(1);
			}
			if (direction == -3) {
				return navigator.getPrevious(1);
			}
		}

		if ((movement != 2)
				&& (mask == 1)) {
			if (direction == -2) {
				if (isRightToLeft()) {
					return navigator.getPrevious(1);
				}
				return navigator.getNext(1);
			}
			if (direction == -1) {
				if (isRightToLeft()) {
					return navigator.getNext(1);
				}
				return navigator.getPrevious(1);
			}
		}

		// Except in mode 3, the four directions fold into -1 or -2 before the component sees them,
		// swapped when right-to-left; for example -3 becomes -2 in right-to-left.
		int massagedKey = direction;
		if ((mask != 3)
				&& ((direction == -3) || (direction == -1))) {
			massagedKey = isRightToLeft() ? -2 : -1;
		} else if ((mask != 3)
				&& ((direction == -4) || (direction == -2))) {
			massagedKey = isRightToLeft() ? -1 : -2;
		}
		// The component keeps focus when it consumes the key or the key is not -1 or -2; otherwise
		// the navigator searches on with the original direction.
		if ((handleKey(massagedKey, movement))
				|| ((massagedKey != -2) && (massagedKey != -1))) {
			return this;
		}
		return navigator.findItemAt(direction, movement, fixLeftHanded);
	}

	public final boolean isRightToLeft() {
		// Needs a container; landscape counts as right-to-left only for layout type 0.
		return (layoutType == 0) && (container.isLandscape());
	}

	public final LayoutComponent setVisible(boolean visible) {
		this.visible = visible;
		return this;
	}

	public final boolean isVisible() {
		return visible;
	}

	public final double getFractionX() {
		return fractionX;
	}

	public final LayoutComponent setFractionX(double fractionX) {
		this.fractionX = fractionX;
		return this;
	}

	public final double getFractionY() {
		return fractionY;
	}

	public final LayoutComponent setFractionY(double fractionY) {
		this.fractionY = fractionY;
		return this;
	}

	public final double getFractionWidth() {
		return fractionWidth;
	}

	public final LayoutComponent setFractionWidth(double fractionWidth) {
		this.fractionWidth = fractionWidth;
		return this;
	}

	public final double getFractionHeight() {
		return fractionHeight;
	}

	public final LayoutComponent setFractionHeight(double fractionHeight) {
		this.fractionHeight = fractionHeight;
		return this;
	}

	public int getLayoutType() {
		return layoutType;
	}

	public LayoutComponent setLayoutType(int layoutType) {
		this.layoutType = layoutType;
		return this;
	}

	public final ItemContainer getNavigator() {
		return navigator;
	}

	public final LayoutComponent setNavigator(ItemContainer navigator2) {
		navigator = navigator2;
		return this;
	}

	public LayoutComponent setNavigationMode(int navigationMode) {
		this.navigationMode = navigationMode;
		return this;
	}

	public final int getDisplayWidth() {
		return displayWidth;
	}

	protected final LayoutComponent setDisplayHeight(int displayHeight) {
		this.displayHeight = displayHeight;
		return this;
	}

	public final int getDisplayHeight() {
		return displayHeight;
	}

	public final LayoutComponent setAnchor(int anchor) {
		this.anchor = anchor;
		return this;
	}

	public final LayoutComponent setScale(double scale) {
		this.scale = scale;
		return this;
	}

	public final void enableFixedSize(int fixedSize) {
		this.fixedSize = 1;
	}

	public void removeItem(LayoutComponent item) {}
}
