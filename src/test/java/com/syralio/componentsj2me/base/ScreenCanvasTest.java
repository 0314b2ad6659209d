/*
 * Checks how ScreenCanvas moves focus, fires clicks and routes taps, using one column with two
 * progress widgets that split the screen into a top and a bottom half. Every test first calls
 * twoButtons, which replaces the screen and both widgets. Key -2 moves the focus down and -1 moves
 * it up. Key -5 clicks the focused item unless a handler is registered for it. A press moves the
 * focus to the item under the pointer, and the release then clicks it. The emulated device is
 * started once for the whole class.
 */
package com.syralio.componentsj2me.base;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Method;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import unnamed.CompositeItem;
import unnamed.ProgressWidget;
import unnamed.SelectablePanel;

/** Focus, key and pointer handling of the screen that hosts every main-version widget. */
class ScreenCanvasTest {

    /**
     * Runs once for the class, before any test creates a ScreenCanvas.
     */
    @BeforeAll
    static void device() throws Exception {
        // unnamed.Emulator is package-private; start it through reflection.
        Class c = Class.forName("unnamed.Emulator");
        Method m = c.getDeclaredMethod("start");
        m.setAccessible(true);
        m.invoke(null);
    }

    /**
     * Counts how many times it is run; it serves both as the bottom button's click action and as a
     * key handler.
     */
    private static final class Clicks implements Runnable {
        int count;
        public void run() { count++; }
    }

    private ScreenCanvas screen;
    private ProgressWidget top;
    private ProgressWidget bottom;
    /**
     * This field is initialised per test instance, so under JUnit's default per-method lifecycle
     * each test starts counting from zero.
     */
    private Clicks bottomClicks = new Clicks();

    private void twoButtons() {
        twoButtons(new ScreenCanvas(), 1);
    }

    /**
     * layoutType is passed to the CompositeItem; the no-argument overload uses 1, and the portrait
     * test uses 0.
     */
    private void twoButtons(ScreenCanvas canvas, int layoutType) {
        screen = canvas;
        CompositeItem column = new CompositeItem(0, 0, 1, 1, layoutType);
        // top covers heights 0 to 0.5 and bottom covers 0.5 to 1, so a tap at three quarters of
        // the height falls on bottom.
        top = new ProgressWidget(0, 0, 1, 0.5, 1);
        bottom = new ProgressWidget(0, 0.5, 1, 0.5, 1);
        top.setNavigationMode(1);
        bottom.setNavigationMode(1);
        bottom.setOnClick(bottomClicks);
        column.addChild(top);
        column.addChild(bottom);
        screen.addLayerItem(column);
        // Layout runs after both items are added, so their positions come from the current screen
        // size.
        screen.layoutForScreen();
    }

    @Test
    void upAndDownKeysMoveFocusBetweenItemsAndStopAtTheEnds() {
        twoButtons();
        screen.setFocus(top);
        // hasItems serves as the check that an item holds the focus.
        assertTrue(top.hasItems());

        screen.dispatchKey(-2, 1);
        assertSame(bottom, screen.getFocus());
        assertTrue(bottom.hasItems());
        assertFalse(top.hasItems(), "the old item loses focus");

        // bottom is the last item, so a second down key leaves the focus where it is.
        screen.dispatchKey(-2, 1);
        assertSame(bottom, screen.getFocus(), "no item after the last one");

        screen.dispatchKey(-1, 1);
        assertSame(top, screen.getFocus());
    }

    @Test
    void fireKeyClicksTheFocusedButtonAndARegisteredHandlerTakesTheKeyFirst() {
        twoButtons();
        screen.setFocus(bottom);
        screen.dispatchKey(-5, 1);
        assertEquals(1, bottomClicks.count);

        Clicks handler = new Clicks();
        // With a handler registered for -5, the key goes to the handler only, so bottomClicks
        // stays at 1.
        screen.registerHandler(-5, new FireHandler(handler));
        screen.dispatchKey(-5, 2);
        assertEquals(1, handler.count);
        assertEquals(1, bottomClicks.count, "a handled key never reaches the item");
    }

    @Test
    void tapFocusesTheItemUnderThePointerAndClicksIt() {
        twoButtons();
        screen.setFocus(top);
        // For example, with a height of 240 the tap lands at y 180, inside bottom's half from 120
        // to 240.
        int x = screen.getWidth() / 2;
        int y = screen.getHeight() * 3 / 4;
        screen.pointerPressed(x, y);
        assertSame(bottom, screen.getFocus());
        screen.pointerReleased(x, y);
        assertEquals(1, bottomClicks.count);
    }

    @Test
    void tapAfterTurningToPortraitFocusesTheItemUnderItInPortrait() {
        // The size array lets the anonymous subclass report a different width and height between
        // the two taps.
        final int[] size = {320, 240};
        twoButtons(new ScreenCanvas() {
            public int getWidth() { return size[0]; }
            public int getHeight() { return size[1]; }
        }, 0);
        // In landscape 320x240, y 60 is in the top quarter of the height, so the tap lands on top.
        screen.pointerPressed(80, 60);
        assertSame(top, screen.getFocus());

        // The screen is turned to portrait 240x320 without calling layoutForScreen again, yet the
        // tap at y 240 (three quarters of 320) must still land on bottom.
        size[0] = 240;
        size[1] = 320;
        screen.pointerPressed(60, 240);
        assertSame(bottom, screen.getFocus());
    }

    @Test
    void tapOutsideAPlainPanelOverlayClosesItButNotOtherOverlays() {
        twoButtons();
        screen.setFocus(top);
        // A plain SelectablePanel overlay is closed by a tap outside it, at (1,1).
        screen.showOverlay(new SelectablePanel());
        screen.pointerPressed(1, 1);
        assertNull(screen.getOverlay());
        assertSame(top, screen.getFocus(), "focus returns to where it was");

        // An anonymous subclass counts as a different kind of overlay, so the same tap leaves it
        // open.
        SelectablePanel dialog = new SelectablePanel() { };
        screen.showOverlay(dialog);
        screen.pointerPressed(1, 1);
        assertSame(dialog, screen.getOverlay());
    }
}
