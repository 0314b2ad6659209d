/*
 * A full-screen MIDP Canvas that holds a root CompositeItem and an optional SelectablePanel
 * overlay, and sends paint, pointer and key events to the overlay when one is shown, otherwise to
 * the root. Pointer positions are passed on twice: as fractions of the screen width and height,
 * and scaled by the shorter side. Key codes are first normalized by mapKeyCode. A registered
 * FireHandler then gets first claim on the key, and otherwise the key moves or drives the focused
 * component. Focus lives in one field. Showing an overlay saves the current focus, and hiding the
 * overlay restores it.
 */
package com.syralio.componentsj2me.base;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.CompositeItem;
import unnamed.ItemContainer;
import unnamed.SelectablePanel;

public class ScreenCanvas extends Canvas implements Lifecycle, ItemContainer {
	/**
	 * Keys are the Integer codes produced by mapKeyCode, so a handler must be registered under the
	 * normalized code, for example -5 for fire.
	 */
	private Hashtable handlers;
	private CompositeItem root;
	private LayoutComponent focused=null;
	/**
	 * The value 1 forces landscape in paint, pointer and key handling. The constructor sets 0.
	 */
	private int mode;
	private boolean landscape=false;
	/**
	 * Saved only when an overlay is shown while none was active, so replacing one overlay with
	 * another keeps the focus from before the first overlay.
	 */
	private LayoutComponent previousFocus;
	/**
	 * Blocks re-entrant paint calls and makes isLandscape return the cached orientation.
	 */
	private boolean painting=false;
	private SelectablePanel overlay=null;
	/**
	 * Uses Hashtable.put, so registering the same code again replaces the earlier handler.
	 */
	public final void registerHandler(int keycode,FireHandler hander){
		handlers.put(new Integer(keycode),hander);
	}
	public ScreenCanvas() {
		super();
		handlers=new Hashtable();
		setFullScreenMode(true);
		mode=0;
		// Starts with 1x1 bounds. Real bounds are passed in on each layout and paint.
		root=new CompositeItem(0,0,1,1);

		root.setNavigator(this);
		root.setContainer(this);
		if (System.currentTimeMillis()<9){
		} else {
		}
		getWidth();
		getHeight();
	}

	public final boolean isTouchUsable() {
		if(!supportsPointerDrag()){
			if (isLandscape()) {
				return true;
			}
		}
		return false;
	}
	public final boolean checkTouch() {
		isTouchUsable();
		return false;
	}

	public final ScreenCanvas layoutForScreen() {
		int width=getWidth();
		int height=getHeight();
		// Lays the root out for the real size, then for the swapped size. Each pass gets a
		// landscape flag that matches its own width and height.
		root.layoutAndDraw(0,0,width,height,width>height);
		root.layoutAndDraw(0,0,height,width,width<height);	

		return this;
	}

	protected void paint(Graphics g) {
		if (painting) {
			return;
		}
		painting=true; 
		int w=getWidth();
		int h=getHeight();
		// For example, 320x240 gives landscape=true even when mode is 0.
		landscape=(mode==1)||(h<w);
		root.layoutAndPaint(g,0,0,w,h,landscape);
		// The overlay is painted after the root so that it appears on top.
		if (overlay!=null) {
			overlay.layoutAndPaint(g,0,0,w,h,landscape);
		}

		painting=false;
	}
	public final void addLayerItem(LayoutComponent item) {
		root.addChild(item);

	}
	public final void removeLayerItem(LayoutComponent item) {
		root.removeChild(item);
	}


	protected void pointerReleased(int x,int y) {
		if (mode==1) {
			landscape=true;
		}
		else{
			int h=getHeight();
			int w=getWidth();
			landscape=(h<w);

		}
		LayoutComponent target;
		if(overlay!=null){
			target=overlay;
		}else{
			target=root;
		}
		// On a 240x320 screen, a release at (120,160) gives fractions 0.5 and 0.5, and values
		// scaled by 240 of 0.5 and about 0.667. The event type is 1 here, 2 for press and 3 for
		// drag.
		double factor=Math.min(((double)getWidth()),((double)getHeight()));
		target.dispatchPointer(((double)x)/((double)getWidth()),((double)y)/((double)getHeight()),x/factor,y/factor,1,landscape);
		if (System.currentTimeMillis()<9){
		} else {
		}

	}

	protected void pointerPressed(int x,int y) {
		if (mode==1) {
			landscape=true;
		}
		else{
			int h=getHeight();
			int w=getWidth();
			landscape=(h<w);

		}
		LayoutComponent root0;
		if(overlay!=null){
			root0=overlay;
		}else{
			root0=root;
		}
		// Hit testing uses only the fractional position. A null result means nothing was hit.
		LayoutComponent focusElem=root0.pickAtFraction(((double)x)/((double)getWidth()),((double)y)/((double)getHeight()),landscape);

		if (focusElem!=null) {
			setFocus(focusElem);
		}else{
			// a tap outside any item of a plain SelectablePanel overlay closes that overlay
			if (root0.getClass().getName().equals((overlayClass==null)?(overlayClass=ScreenCanvas.loadClass("unnamed.SelectablePanel")).getName():overlayClass.getName())) {
				hideOverlay();
			}
		}
		// The press is dispatched only when an item was picked.
		repaint();
		double factor=Math.min(((double)getWidth()),((double)getHeight()));
		if(focusElem!=null){
			root0.dispatchPointer(((double)x)/((double)getWidth()),((double)y)/((double)getHeight()),x/factor,y/factor,2,landscape);
		}
		if (System.currentTimeMillis()<9){
		} else {
		}
	}

	protected void pointerDragged(int x,int y) {
		if (mode==1) {
			landscape=true;
		}
		else{
			int h=getHeight();
			int w=getWidth();
			landscape=(h<w);

		}
		LayoutComponent target;
		if(overlay!=null){
			target=overlay;
		}else{
			target=root;
		}
		double factor=Math.min(((double)getWidth()),((double)getHeight()));
		target.dispatchPointer(((double)x)/((double)getWidth()),((double)y)/((double)getHeight()),x/factor,y/factor,3,landscape);
	}
	public void dispatchKey(int code0,int type) {
		if (System.currentTimeMillis()<9){
		} else {
		}
		int code=code0;
		// A registered handler consumes the key with its event type and skips focus navigation.
		if(handlers.containsKey(new Integer(code0))){
			FireHandler hander=(FireHandler)handlers.get(new Integer(code0));
			if(hander!=null){
				hander.onFire(type);
				return;
			}
		}
		int w=getWidth();
		int h=getHeight();
		landscape=((mode==1))||(h<w);

		switch (code) {

			// These are the four directional codes from mapKeyCode. With a focused item, a
			// different non-null neighbour from findItemAt takes focus and triggers a repaint.
			// With no focus, control falls into default, which then does nothing.
			case -3:
				;
			case -4:
				;
			case -1:
				;
			case -2:
				if (focused!=null) {
					LayoutComponent lh=focused.findItemAt(code,type,landscape);
					if ((focused!=lh)&&(lh!=null)) {
						setFocus(lh);
						repaint();
					}
					break;				
				}
			// Fire (-5), digits and unmapped codes go to the focused item, and its result is
			// ignored.
			default:
				if (focused!=null) {
					focused.findItemAt(code,type,landscape);
				}
		}
	}

	/**
	 * Digits '0' to '9' (48 to 57) pass through unchanged, so number keys are never turned into
	 * game actions. FIRE becomes -5, RIGHT -4, UP -1, DOWN -2 and LEFT -3. Any other code is
	 * returned as is.
	 */
	private int mapKeyCode(int code) {
		int t=code;
		if ((t>=48)&&(t<=57)) {
			return t;
		}else{

			switch (getGameAction(code)) {

				case 8:
					return -5;
				case 5:
					return -4;
				case 1:
					return -1;
				case 6:
					return -2;
				case 2:
					return -3;
				default:
					return code;
			}
		}
	}

	protected void keyPressed(int keycode) {
		int mkc=mapKeyCode(keycode);
		dispatchKey(mkc,1);
	}

	protected void keyReleased(int keycode) {
		int mkc=mapKeyCode(keycode);
		dispatchKey(mkc,2);

	}

	protected void keyRepeated(int keycode) {
		int mkc=mapKeyCode(keycode);
		dispatchKey(mkc,3);
	}

	/**
	 * Both methods ignore direction and re-focus the current item, so it gets onFocusLost followed
	 * by onFocusGained.
	 */
	public final LayoutComponent getPrevious(int direction) {
		setFocus(focused);
		return focused;
	}
	public final LayoutComponent getNext(int direction) {
		setFocus(focused);
		return focused;
	}
	public final LayoutComponent findItemAt(int direction,int code,boolean landscape) {
		return focused;
	}
	public final LayoutComponent getFocus() {
		return focused;
	}

	/**
	 * A null item is ignored. Otherwise the old item loses focus before the new one gains it and
	 * notifies its navigator.
	 */
	public final void setFocus(LayoutComponent item) {
		if (item!=null) {
			if (focused!=null) {
				focused.onFocusLost();
			}
			focused=item;
			focused.onFocusGained();
			focused.notifyNavigator();
			new StringBuffer().append("Focus: ").append(focused.getClass().getName()).toString();
		}
	}
	public final void selectItem(LayoutComponent item,boolean navigate) {
	}
	public final boolean hasItems() {
		return false;
	}
	/**
	 * Unlike paint, this ignores mode and uses only the screen size.
	 */
	public final boolean isLandscape() {
		if(!painting){
			int w=getWidth();
			int h=getHeight();
			// don't reautodetect orientation while painting
			landscape=false;
			if (h<w) {
				landscape=true;
			}

			return landscape;
		}
		return landscape;
	}
	public final boolean supportsPointerDrag() {
		if (hasPointerEvents()&&hasPointerMotionEvents()) {
			return true;
		}
		else{
			return false;
		}
	}
	public final SelectablePanel getOverlay() {
		return overlay;
	}
	/**
	 * overlay0 must not be null. The overlay receives onLeave before its item takes focus.
	 */
	public final ScreenCanvas showOverlay(SelectablePanel overlay0) {
		if (overlay==null) {
			previousFocus=focused;
		}
		overlay=overlay0;
		overlay.setNavigator(this);
		overlay.setContainer(this);
		overlay.setVisible(true);
		overlay.onLeave();
		setFocus(overlay.getItem());
		return this;
	}
	/**
	 * Does nothing when no overlay is shown. A null previousFocus leaves focus on the overlay's
	 * item, because setFocus ignores null.
	 */
	public final ScreenCanvas hideOverlay() {
		if (overlay!=null) {
			overlay.setVisible(false);
			overlay.onEnter();
			overlay=null;
			setFocus(previousFocus);
		}
		return this;
	}

	public void onActivate() {
	}

	public final void removeItem(LayoutComponent item) {
	}

	public void onDeactivate() {
	}
	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError carrying the same
	 * message.
	 */
	private static Class loadClass(String name) {
		try {
			return Class.forName(name);
		}catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	private static Class overlayClass;
}
