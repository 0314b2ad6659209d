/*
 * Runs the TextEntryField's callback when one is set and does nothing otherwise. The callback is
 * looked up at run time, so a later replacement is the one that runs.
 */
package unnamed;

final class OptionalRunTask
implements Runnable {

    private final TextEntryField entryField;

    OptionalRunTask(TextEntryField entryField) {
        this.entryField = entryField;
    }

    public void run() {
        if (TextEntryField.getCallback(entryField) != null) {
            TextEntryField.getCallback(entryField).run();
        }
    }
}
