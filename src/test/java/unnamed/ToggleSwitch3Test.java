/*
 * Checks that ToggleSwitch3 flips its selection between its two sides on key code -5 with action
 * 1, returning true when it handles the key. It leaves the selection alone for action 2 or for
 * another key code.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The two-state unit switch of the settings screens. */
class ToggleSwitch3Test {

    @BeforeAll
    static void device() throws Exception {
        Emulator.start();
    }

    @Test
    void fireSwitchesBetweenTheTwoSidesAndOtherKeysPass() {
        ToggleSwitch3 sw = new ToggleSwitch3(0, 0, 1, 1, 1, "km", "mi",
                "/imagesAll/buttons/switch-left.png", "/imagesAll/buttons/switch-right.png", "/imagesAll/buttons/focus.png");
        sw.select(0);
        assertTrue(sw.handleKey(-5, 1));
        assertEquals(1, sw.getSelected());
        sw.handleKey(-5, 1);
        assertEquals(0, sw.getSelected());
        assertFalse(sw.handleKey(-5, 2), "only the press switches");
        assertFalse(sw.handleKey(-2, 1));
        assertEquals(0, sw.getSelected());
    }
}
