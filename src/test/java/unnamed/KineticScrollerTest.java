/*
 * Checks the paged list's scroll model under pointer drags, and the list's key handling, on a
 * screen laid out in the emulator. Each test builds a fresh eight-item list. Pointer positions are
 * given as fractions of the screen height and turned into pixels by TestScreen, so the expected
 * values do not depend on the emulator's screen size.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.syralio.componentsj2me.base.ScreenCanvas;

/** Dragging a list moves its scroll model, which stays inside the list's range. */
class KineticScrollerTest {

    @BeforeAll
    static void device() throws Exception {
        Emulator.start();
    }

    /** Screen whose pointer methods the test may call. */
    static final class TestScreen extends ScreenCanvas {
        void press(double fy) { pointerPressed(getWidth() / 2, (int) (fy * getHeight())); }
        void drag(double fy) { pointerDragged(getWidth() / 2, (int) (fy * getHeight())); }
    }

    private TestScreen screen;
    private PagedListCanvas list;

    private void listOfEight() {
        screen = new TestScreen();
        // two items a page: eight items reach 3 pages past the first
        list = new PagedListCanvas(0, 0, 1, 1, 1, 2);
        for (int i = 0; i < 8; i++) {
            list.addItem(new BaseWidget());
        }
        screen.addLayerItem(list);
        screen.layoutForScreen();
    }

    @Test
    void dragFollowsThePointerAndIsHeldAtTheRangeBounds() {
        listOfEight();
        KineticScroller model = list.getModel();
        assertEquals(3.0, model.getMaxValue(), 1e-9);

        screen.press(0.9);
        screen.drag(0.8);   // past the drag threshold: the drag starts here
        // Only the movement after the drag starts counts. From 0.8 to 0.1 is 0.7; the first 0.1,
        // from the press at 0.9, is spent crossing the threshold.
        screen.drag(0.1);
        assertEquals(0.7, model.getPosition(), 0.02, "moving up by 0.7 of the list scrolls 0.7");

        screen.press(0.1);
        screen.drag(0.2);
        // From 0.7, dragging down by 0.75 would go below zero, so the model stops at 0.
        screen.drag(0.95);
        assertEquals(0.0, model.getPosition(), 1e-9, "held at the start");

        // setPosition is clamped the same way, to the maximum of 3.
        model.setPosition(10);
        assertEquals(3.0, model.getPosition(), 1e-9, "held at the end");
    }

    @Test
    void keysMoveTheSelectionAndFireRunsTheFireAction() {
        listOfEight();
        final int[] fired = new int[1];
        list.setOnFireAction(new Runnable() { public void run() { fired[0]++; } });
        screen.setFocus(list);
        assertEquals(0, list.getSelectedIndex());
        // Key -2 as a press (type 1) moves the selection down by one item and reports the key as
        // handled.
        assertTrue(list.handleKey(-2, 1));
        assertEquals(1, list.getSelectedIndex());
        assertFalse(list.handleKey(-1, 2), "releases are not handled");
        assertTrue(list.handleKey(-1, 1));
        // Key -1 moves back up; at index 0 there is nowhere to go, so it returns false.
        assertFalse(list.handleKey(-1, 1), "nothing before the first item");
        // Key -5 runs the fire action exactly once.
        assertTrue(list.handleKey(-5, 1));
        assertEquals(1, fired[0]);
    }
}
