/*
 * When run, releases the MessageDialog singleton, then sets the workout list view's model to its
 * current model again and repaints the view.
 */
package unnamed;

final class ReloadListTask implements Runnable {
    private final WorkoutListController controller;
    
    
    ReloadListTask(WorkoutListController controller) {
        this.controller = controller;
    }
    
    
    public final void run() {
        MessageDialog.getInstance().release();
        
        WorkoutListController.getView(controller).setModel(WorkoutListController.getView(controller).getModel());
        WorkoutListController.getView(controller).repaint();
    }
}
