package view;

/**
 * Runs the action of the item selected in the plan menu, on the calling thread.
 */
final class ChildActionTask implements Runnable {
    
    //Runs the action of the item selected in the plan menu

    private final MainScreen screen;

    ChildActionTask(MainScreen screen) {
        this.screen = screen;
        
    }

   
    public final void run() { 
        //Get the selected widget and perform the associated widget action
        ActionOverlay selected = (ActionOverlay) MainScreen.getPlanMenu(screen).getSelectedCell();
        Runnable act = selected.getAction();
        act.run();
        
    }
    
}
