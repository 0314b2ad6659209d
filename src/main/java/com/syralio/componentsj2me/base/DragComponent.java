/*
 * Invisible full-area touch target that turns pointer events into tap, press, cancel, drag-start
 * and release callbacks. A type 2 event inside the area arms a tap, and movement past a threshold
 * turns it into a drag. A type 1 event then either taps or cancels. Key handling offers the same
 * tap.
 */
package com.syralio.componentsj2me.base;

import javax.microedition.lcdui.Graphics;

public class DragComponent extends LayoutComponent {
	private Runnable onTap;
	private Runnable onPress;
	private Runnable onRelease;
	private Runnable onCancel;
	private Runnable onDragStart;
	private double lastX;
	private double lastY;
	/**
	 * Largest movement, in fractions of the total drag, still counted as a tap; from a start of
	 * 0.40 a total of 0.47 differs by 0.07 and begins a drag.
	 */
	private double threshold = 0.065D;
	private boolean dragging = false;
	private boolean pendingRelease = false;
	private double currentX;
	private double currentY;
	private boolean cancelled = false;

	public DragComponent() {
		setFractionWidth(1.0D);
		setFractionHeight(1.0D);
		setFractionX(0.0D);
		setFractionY(0.0D);
	}

	public final void onPointerDrag(double x, double y,
			double totalDragFractionX, double totalDragFractionY, int type,
			boolean isLandscape) {
		if (getNavigator() == null) {
			return;
		}
		currentX = (x);
		currentY = (y);
		boolean overlapping = (x > 0.0D) && (y > 0.0D) && (x < 1.0D)
				&& (y < 1.0D);
		if ((type == 2) && (overlapping)) {
			lastX = (totalDragFractionX);
			lastY = (totalDragFractionY);
			dragging = (true);
			pendingRelease = (false);
			if (onPress != null) {
				onPress.run();
			}
		} else if ((type == 1) && (getNavigator().hasItems())) {
			if ((dragging) && (overlapping) && (!cancelled)) {
				if (onTap != null) {
					onTap.run();
				}
			} else {
				if (onCancel != null) {
					onCancel.run();
				}
				pendingRelease = (false);
			}
			cancelled = (false);
		} else if ((type == 3) && (getNavigator().hasItems())) {
			double dx = Math.abs(totalDragFractionX - lastX);
			double dy = Math.abs(totalDragFractionY - lastY);
			if ((dx > threshold) || (dy > threshold)) {
				// onDragStart fires once, on the move that first passes the threshold; after that
				// every further move event runs onRelease while pendingRelease stays set.
				if (dragging) {
					if (onDragStart != null) {
						onDragStart.run();
					}
					pendingRelease = (true);
				}
				dragging = (false);
			}
			if ((!dragging) && (onRelease != null) && (pendingRelease)) {
				onRelease.run();
			}
		}
	}

	/**
	 * Makes the next release call onCancel instead of onTap; that release clears the flag.
	 */
	public final void markCancelled() {
		cancelled = (true);
	}

	public final boolean handleKey(int keyCode, int type) {
		if ((keyCode == -5) && (type == 1)) {
			if (onTap != null) {
				onTap.run();
			}
			return true;
		}
		return false;
	}

	public final void paintContent(Graphics g, int x, int y, int w, int h,
			boolean isLandscape) {}

	public final void onLayout(int x, int y, int w, int h, boolean isLandscape) {
	}

	public final DragComponent setOnTap(Runnable r) {
		onTap = (r);
		return this;
	}

	public final DragComponent setOnRelease(Runnable r) {
		onRelease = (r);
		return this;
	}

	public final Runnable getOnTap() {
		return onTap;
	}

	public final void setOnCancel(Runnable r) {
		onCancel = (r);
	}

	public final void setOnDragStart(Runnable r) {
		onDragStart = (r);
	}

	public final double getCurrentX() {
		return currentX;
	}

	public final double getCurrentY() {
		return currentY;
	}

	public final void setOnPress(Runnable onPress) {
		this.onPress = onPress;
	}
}
