/*
 * Runnable that switches on auto-centering of the owning MapScreen's map canvas each time it runs.
 */
package view;

final class StatsRefreshTask implements Runnable {
    
    private final MapScreen owner;
    
    StatsRefreshTask(final MapScreen owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        owner.mapCanvas.setAutoCenter(true);
    }
}
