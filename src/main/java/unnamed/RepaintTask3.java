package unnamed;

/**
 * Calls onActivate on the manager's session screen, then requests a repaint of it.
 */
final class RepaintTask3 implements Runnable {
    private final ActivationManager owner;
    RepaintTask3(ActivationManager manager) { this.owner = manager; }
    public final void run() {
        ActivationManager.getSession(owner).onActivate();
        ActivationManager.getSession(owner).repaint();
    }
}
