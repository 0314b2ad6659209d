/*
 * Builds Slider objects directly under the emulator and checks that setValue clamps to the range,
 * that keys step by one inside it, and that a drag on the painted bar maps x positions to whole
 * values. The Counter counts how often the slider's onChange callback runs.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The value slider of the goal and profile forms: its value stays inside its range. */
class SliderTest {

    @BeforeAll
    static void device() throws Exception {
        Emulator.start();
    }

    private static final class Counter implements Runnable {
        int runs;
        public void run() { runs++; }
    }

    @Test
    void valuesAndKeysStayInsideTheRange() {
        Slider day = new Slider(0, 0, 1, 1, 1, false, true);
        day.setMaximum(31.0);
        day.setMinimum(1.0);
        Counter changes = new Counter();
        day.setOnChange(changes);

        // setValue clamps: 40 becomes the maximum 31, and -3 becomes the minimum 1. It never runs
        // onChange.
        day.setValue(40.0);
        assertEquals(31.0, day.getValue(), 0.0);
        day.setValue(-3.0);
        assertEquals(1.0, day.getValue(), 0.0);
        assertEquals(0, changes.runs, "setValue is not a user change");

        // Key -2 steps down and -1 steps up. Both presses count as handled, even the one at the
        // minimum, so onChange has run twice by the time the value is 2.
        assertTrue(day.handleKey(-2, 1), "down at the minimum");
        assertEquals(1.0, day.getValue(), 0.0);
        assertTrue(day.handleKey(-1, 1));
        assertEquals(2.0, day.getValue(), 0.0);
        assertEquals("2", day.getValueLabel().getText());
        assertEquals(2, changes.runs);
        // A second argument of 2 is a release and is ignored. Key -5 is not a slider key.
        assertFalse(day.handleKey(-1, 2), "key release does nothing");
        assertFalse(day.handleKey(-5, 1));

        // An up press at the maximum leaves the value at 31.
        day.setValue(31.0);
        day.handleKey(-1, 1);
        assertEquals(31.0, day.getValue(), 0.0);

        day.setEnabled(false);
        assertFalse(day.handleKey(-2, 1), "a disabled slider takes no keys");
        assertEquals(31.0, day.getValue(), 0.0);
    }

    @Test
    void draggingAlongTheBarRunsThroughTheRangeInWholeSteps() {
        Slider year = new Slider(0, 0, 1, 1, 1, false, true);
        year.setMaximum(2010.0);
        year.setMinimum(1900.0);
        year.setValue(1900.0);
        Graphics g = Image.createImage(200, 40).getGraphics();
        // The slider is painted into a 200×40 image before any pointer event, so it has a size to
        // map pointer positions onto.
        year.layoutAndPaint(g, 0, 0, 200, 40, false);
        year.onFocusGained();

        // press on the bar; once the move counts as a drag (at 0.52), move right by half the bar
        // (0.29 of the slider)
        year.dispatchPointer(0.45, 0.5, 90, 20, 2, false);
        year.dispatchPointer(0.52, 0.5, 104, 20, 3, false);
        year.dispatchPointer(0.81, 0.5, 162, 20, 3, false);
        assertEquals(1955.0, year.getValue(), 0.0);
        assertEquals(Math.floor(year.getValue()), year.getValue(), 0.0, "whole numbers");

        // far past the right end
        year.dispatchPointer(3.0, 0.5, 600, 20, 3, false);
        assertEquals(2010.0, year.getValue(), 0.0);
    }
}
