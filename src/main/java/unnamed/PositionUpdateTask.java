/*
 * Runnable that copies the include-link toggle's on/off state into the sharing panel's
 * include-link setting.
 */
package unnamed;

final class PositionUpdateTask implements Runnable {
    private final SharingOptionsPanel tracker;

    PositionUpdateTask(final SharingOptionsPanel tracker) {
        this.tracker = tracker;
    }

    public final void run() {
        this.tracker.setIncludeLink(SharingOptionsPanel.getIncludeLinkToggle(this.tracker).isOn());
    }
}
