/*
 * Runs the export task of the existing WorkoutScreenController2; the MainScreen argument is not
 * kept.
 */
package view;

import unnamed.WorkoutScreenController2;

final class NavigationTask implements Runnable {


    NavigationTask(MainScreen screen) {
       
    }
   

    public final void run() {
        WorkoutScreenController2.getExistingInstance().exportTask.run();
        
    }
}
