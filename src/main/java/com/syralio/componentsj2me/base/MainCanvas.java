/*
 * Runs a full-screen MIDP canvas that hosts a root ComponentGroup covering the whole screen, plus
 * an optional SelectablePanel overlay drawn over it. Paint, pointer and key events each first work
 * out the landscape flag from the current size, or from mode 1. Pointer events go to the overlay
 * when one is open and to the root otherwise. Keys are mapped to negative direction codes, checked
 * against registered per-key actions, and only then used to move focus on the current component.
 * Focus is one component changed through setScreen; setOverlay saves it and closeOverlay restores
 * it.
 */
package com.syralio.componentsj2me.base;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.ChildContainer;
import unnamed.ComponentGroup;
import unnamed.SelectablePanel;

public class MainCanvas extends Canvas
  implements ScreenHost, ChildContainer
{
  /**
   * Spans the whole canvas in fractional coordinates (0, 0, 1, 1).
   */
  private ComponentGroup root;
  /**
   * The focused component; every change goes through setScreen, so the old one is always
   * deselected first.
   */
  private BaseComponent currentScreen;
  /**
   * When 1, landscape is forced on in paint, pointer and key handling regardless of the screen's
   * shape.
   */
  private int mode;
  private boolean landscape;
  /**
   * When non-null, it takes pointer events in place of the root and is painted after it.
   */
  private SelectablePanel overlay;
  private Hashtable keyHandlers;
  /**
   * Re-entry guard for paint; while it is set, isLandscape returns the value paint computed
   * instead of recomputing it.
   */
  private boolean painting;
  /**
   * Focus at the moment the first overlay opened; replacing an already open overlay keeps this
   * value.
   */
  private BaseComponent savedScreen;
  /**
   * Filled lazily by pointerPressed on its first miss.
   */
  private static Class screenClass;

  /**
   * Codes are the mapped ones, so use -1 to -5 for directions and fire and 48 to 57 for digits. A
   * registered code runs its action on press and repeat, never on release, and skips focus
   * handling for that key. Registering a code again replaces its action.
   */
  public final void setKeyAction(int paramInt, Runnable paramRunnable)
  {
    this.keyHandlers.put(new Integer(paramInt), paramRunnable);
  }

  public MainCanvas()
  {
    this.currentScreen = null;
    this.landscape = false;
    this.overlay = null;
    this.keyHandlers = new Hashtable();
    this.painting = false;
    setFullScreenMode(true);
    this.mode = 0;
    this.root = new ComponentGroup(0.0D, 0.0D, 1.0D, 1.0D);
    this.root.setContainer(this);
    this.root.visitChildren(this);
    long l = System.currentTimeMillis();
  }

  /**
   * Passes the root the screen in both orientations: on a 240x320 screen it gets (240, 320,
   * false), then the swapped (320, 240, true).
   */
  public final MainCanvas layout()
  {
    int i = getWidth();
    int j = getHeight();
    this.root.drawSelf(0, 0, i, j, false);
    this.root.drawSelf(0, 0, j, i, true);
    return this;
  }

  protected void paint(Graphics paramGraphics)
  {
    if (!this.painting)
    {
      // Set before drawing and cleared after, so a nested paint call during rendering does
      // nothing.
      this.painting = true;
      int i = getWidth();
      int j = getHeight();
      this.landscape = false;
      // Example: 320x240 is landscape, while 240x320 is landscape only when mode is 1.
      if ((j < i) || (this.mode == 1))
        this.landscape = true;
      this.root.renderComponent(paramGraphics, 0, 0, i, j, this.landscape);
      // Drawn after the root so the overlay appears on top of it.
      if (this.overlay != null)
        this.overlay.renderComponent(paramGraphics, 0, 0, i, j, this.landscape);
      this.painting = false;
    }
  }

  public final void showBase(BaseComponent paramBaseComponent)
  {
    this.root.addChild(paramBaseComponent);
  }

  public final void hideBase(BaseComponent paramBaseComponent)
  {
    this.root.removeChild(paramBaseComponent);
  }

  protected void pointerReleased(int paramInt1, int paramInt2)
  {
    this.landscape = false;
    int i = getHeight();
    int j = getWidth();
    if ((i < j) || (this.mode == 1))
      this.landscape = true;
    BaseComponent localBaseComponent = this.root;
    if (this.overlay != null)
      localBaseComponent = this.overlay;
    double d = Math.min(getWidth(), getHeight());
    // Gives each coordinate twice: as a fraction of its own axis and as a multiple of the shorter
    // side. A touch at (120, 160) on 240x320 becomes 0.5, 0.5, 0.5 and about 0.667. The event type
    // is 1 for release, 2 for press and 3 for drag.
    localBaseComponent.handlePointer((double)paramInt1 / getWidth(), (double)paramInt2 / getHeight(), paramInt1 / d, paramInt2 / d, 1, this.landscape);
    long l = System.currentTimeMillis();
  }

  protected void pointerPressed(int paramInt1, int paramInt2)
  {
    this.landscape = false;
    int i = getHeight();
    int j = getWidth();
    if ((i < j) || (this.mode == 1))
      this.landscape = true;
    BaseComponent localBaseComponent1 = this.root;
    if (this.overlay != null)
      localBaseComponent1 = this.overlay;
    // Hit test in fractions of width and height, run on the overlay when one is open.
    BaseComponent localBaseComponent2 = localBaseComponent1.findChildAt((double)paramInt1 / getWidth(), (double)paramInt2 / getHeight(), this.landscape);
    // A hit child takes focus. On a miss, the overlay closes only when the target's class name
    // matches the class loaded by name "unnamed.SelectablePanel".
    if (localBaseComponent2 != null)
      setScreen(localBaseComponent2);
    else if (localBaseComponent1.getClass().getName().equals((screenClass == null ? (screenClass = loadClass("unnamed.SelectablePanel")) : screenClass).getName()))
      closeOverlay();
    // Repaints after any focus or overlay change made just above.
    repaint();
    double d = Math.min(getWidth(), getHeight());
    // The press event reaches the target only when a child was hit.
    if (localBaseComponent2 != null)
      localBaseComponent1.handlePointer((double)paramInt1 / getWidth(), (double)paramInt2 / getHeight(), paramInt1 / d, paramInt2 / d, 2, this.landscape);
    long l = System.currentTimeMillis();
  }

  protected void pointerDragged(int paramInt1, int paramInt2)
  {
    this.landscape = false;
    int i = getHeight();
    int j = getWidth();
    if ((i < j) || (this.mode == 1))
      this.landscape = true;
    BaseComponent localBaseComponent = this.root;
    if (this.overlay != null)
      localBaseComponent = this.overlay;
    double d = Math.min(getWidth(), getHeight());
    localBaseComponent.handlePointer((double)paramInt1 / getWidth(), (double)paramInt2 / getHeight(), paramInt1 / d, paramInt2 / d, 3, this.landscape);
    long l = System.currentTimeMillis();
  }

  /**
   * The second argument is 1 for press, 2 for release and 3 for repeat, as keyPressed, keyReleased
   * and keyRepeated pass it.
   */
  public void dispatchKey(int paramInt1, int paramInt2)
  {
    if (this.keyHandlers.containsKey(new Integer(paramInt1)))
    {
      Runnable localRunnable = (Runnable)this.keyHandlers.get(new Integer(paramInt1));
      if ((localRunnable != null) && (paramInt2 != 2))
      {
        localRunnable.run();
        long l1 = System.currentTimeMillis();
      }
      // Returns even on release, so a key with an action never reaches focus handling.
      return;
    }
    int i = getHeight();
    int j = getWidth();
    this.landscape = false;
    if ((i < j) || (this.mode == 1))
      this.landscape = true;
    // Codes -1 to -4 are the direction codes; moveFocus returns the component that should take
    // focus.
    if (((paramInt1 == -3) || (paramInt1 == -4) || (paramInt1 == -1) || (paramInt1 == -2)) && (this.currentScreen != null))
    {
      BaseComponent localBaseComponent = this.currentScreen.moveFocus(paramInt1, paramInt2, this.landscape);
      if ((this.currentScreen != localBaseComponent) && (localBaseComponent != null))
      {
        setScreen(localBaseComponent);
        repaint();
      }
    }
    else if (this.currentScreen != null)
    {
      // Other codes, such as fire -5 or digits, go to the current component, and its result is not
      // used to move focus.
      this.currentScreen.moveFocus(paramInt1, paramInt2, this.landscape);
    }
    long l2 = System.currentTimeMillis();
  }

  // Digits pass through; game actions become the negative direction/fire codes.
  private int mapKeyCode(int paramInt)
  {
    if ((paramInt >= 48) && (paramInt <= 57))
      return paramInt;
    switch (getGameAction(paramInt))
    {
    case 2:
      paramInt = -3;
      break;
    case 5:
      paramInt = -4;
      break;
    case 6:
      paramInt = -2;
      break;
    case 1:
      paramInt = -1;
      break;
    case 8:
      paramInt = -5;
    case 3:
    case 4:
    case 7:
    }
    return paramInt;
  }

  protected void keyPressed(int paramInt)
  {
    paramInt = mapKeyCode(paramInt);
    dispatchKey(paramInt, 1);
  }

  protected void keyReleased(int paramInt)
  {
    paramInt = mapKeyCode(paramInt);
    dispatchKey(paramInt, 2);
  }

  protected void keyRepeated(int paramInt)
  {
    paramInt = mapKeyCode(paramInt);
    dispatchKey(paramInt, 3);
  }

  /**
   * Calls setScreen on the current component, which deselects, reselects and lays it out again,
   * then returns it. When there is none, setScreen ignores null and this returns null.
   */
  public final BaseComponent getPreviousChild(int paramInt)
  {
    setScreen(this.currentScreen);
    return this.currentScreen;
  }

  public final BaseComponent getNextChild(int paramInt)
  {
    setScreen(this.currentScreen);
    return this.currentScreen;
  }

  /**
   * As the top container, the canvas keeps focus where it is.
   */
  public final BaseComponent moveFocus(int paramInt1, int paramInt2, boolean paramBoolean)
  {
    return this.currentScreen;
  }

  public final BaseComponent getScreen()
  {
    return this.currentScreen;
  }

  public final void setScreen(BaseComponent paramBaseComponent)
  {
    // Null is ignored, so focus can never be cleared. Passing the focused component deselects and
    // reselects it.
    if (paramBaseComponent != null)
    {
      if (this.currentScreen != null)
      {
        this.currentScreen.deselect();
      }
      this.currentScreen = paramBaseComponent;
      this.currentScreen.select();
      this.currentScreen.layout();
    }
  }

  public final void setSelected(BaseComponent paramBaseComponent, boolean paramBoolean)
  {
  }

  public final boolean isActive()
  {
    return false;
  }

  /**
   * Outside paint it is recomputed from width and height alone, without mode; during paint it
   * returns paint's value.
   */
  public final boolean isLandscape()
  {
    if (!this.painting)
    {
      int i = getWidth();
      int j = getHeight();
      this.landscape = false;
      if (j < i)
        this.landscape = true;
    }
    return this.landscape;
  }

  public final SelectablePanel getOverlay()
  {
    return this.overlay;
  }

  /**
   * The argument must not be null, since it is dereferenced right after being stored. The panel
   * gets onExit when shown, and focus moves to its getItem().
   */
  public final MainCanvas setOverlay(SelectablePanel paramSelectablePanel)
  {
    if (this.overlay == null)
      this.savedScreen = this.currentScreen;
    this.overlay = paramSelectablePanel;
    this.overlay.setContainer(this);
    this.overlay.visitChildren(this);
    this.overlay.setVisible(true);
    this.overlay.onExit();
    setScreen(this.overlay.getItem());
    return this;
  }

  /**
   * Does nothing when no overlay is open. Focus goes back to the saved component; if that was
   * null, setScreen ignores it and focus stays on the overlay's item.
   */
  public final MainCanvas closeOverlay()
  {
    if (this.overlay != null)
    {
      this.overlay.setVisible(false);
      this.overlay.onEnter();
      this.overlay = null;
      setScreen(this.savedScreen);
    }
    return this;
  }

  public final boolean hasPointer()
  {
    // True only when the device reports both press and motion events.
    return (hasPointerEvents()) && (hasPointerMotionEvents());
  }

  public void onShow()
  {
  }

  public final void selectChild(BaseComponent paramBaseComponent)
  {
  }

  public void onResize()
  {
  }

  /**
   * Turns the checked exception into an Error so the lookup can sit inside an expression in
   * pointerPressed.
   */
  private static Class loadClass(String paramString)
  {
    try
    {
      return Class.forName(paramString);
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
      throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
    }
  }
}
