package unnamed;

final class PollTask implements Runnable {
    private final TabPanel owner;
    
    PollTask(TabPanel owner) { this.owner = owner; }

    /**
     * Invokes the action of the selected tab button, if it has one
     */
    public final void run() {
        // The child at the selected index is cast to TabButton. A null child or a missing action
        // is skipped.
        TabButton button = (TabButton)TabPanel.tabBarOf(owner).getChildAt(TabPanel.tabBarOf(owner).getSelectedIndex());
        if(button != null) {
            if(button.getAction() != null)
                button.getAction().run();
        }
    }
}
