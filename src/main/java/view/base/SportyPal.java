/*
 * Entry point of the MIDlet. On its first call, startApp shows LoadCanvas and then constructs and
 * initializes each screen. As it goes, it moves the progress bar up to the canvasFinish share. It
 * then starts PreloadTask on a new thread to fill the rest of the bar. LoadTimerTask, started by
 * LoadCanvas, watches the bar and switches to the right first screen. The static midlet reference
 * is how those classes reach the screens and the display.
 */
package view.base;

import com.syralio.componentsj2me.base.CMidlet;
import com.syralio.componentsj2me.base.MainCanvas;

import unnamed.AccountMenuScreen;
import unnamed.GradientBackground;
import unnamed.GoalSettingsScreen;
import unnamed.GraphScreen;
import unnamed.GraphSingleScreen;
import unnamed.ImageCache2;
import unnamed.LicenseScreen;
import unnamed.LicenseScreen2;
import unnamed.LoginMenuScreen;
import unnamed.LoginScreen;
import unnamed.MapScreen2;
import unnamed.MonthWorkoutsScreen;
import unnamed.PlanScreen;
import unnamed.RegisterUserScreen;
import unnamed.SettingsScreen;
import unnamed.StartSettingsScreen;
import unnamed.TrackViewScreen;
import unnamed.TrackingScreen;
import unnamed.UserInfoScreen2;
import unnamed.WorkoutDetailScreen;
import unnamed.WorkoutMapScreen;
import unnamed.WorkoutScreen;

//////////////////////////////////////////////////////////////////////////////////////////////
//This is the main class extending the Midlet from wich the App is launched.
//It loads all application screens at startup, creates needed instances, and initiates the threads 
//to run with the on screen display progress bar- Loading screen.
//////////////////////////////////////////////////////////////////////////////////////////////

public class SportyPal extends CMidlet {

    //////////////////////////////////////////////////////////////////////////////////////////////
    //Main Canvas declarations, the starting screen(load) screen and other screen 
    //used in application as well.
    //////////////////////////////////////////////////////////////////////////////////////////////
	public LoadCanvas loadCanvas;
	
    /**
     * Read by LoadCanvas.finishLoading, so it must be built before the bar reaches 1.0.
     */
    public SettingsScreen settingCanvas;
    
    /**
     * Shown by LoadTimerTask when licence, measurements and login checks all pass.
     */
    public PlanScreen wellcomScreen;
    
    public GoalSettingsScreen goalCanvas;
    
    public MonthWorkoutsScreen monthCanvas;
    
    public WorkoutDetailScreen workoutDetailsCanvas;
    
    public WorkoutScreen workoutCanvas;
    
    public GraphScreen graphCanvas;
    
    public GraphSingleScreen graphSingleCanvas;
    
    /**
     * Shown after loading when the user is not logged in.
     */
    public LoginMenuScreen mainRegisterCanvas;
    
    public LoginScreen loginCanvas;
    
    /**
     * Shown after loading when the licence has not been accepted.
     */
    public LicenseScreen agreementCanvas;
    
    /**
     * Shown after loading when measurements have not been edited.
     */
    public StartSettingsScreen startSettingsCanvas;
    
    public RegisterUserScreen registerNewUserCanvas;
    
    public UserInfoScreen2 profileCanvas;
    
    public LicenseScreen2 licenseCanvas;
    
    public AccountMenuScreen logOffCanvas;
    
    public WorkoutMapScreen workoutMapCanvas;
    
    public MapScreen2 detailMapCanvas;
    
    public TrackingScreen trackCanvas;
    
    public TrackViewScreen trackViewCanvas;

    /**
     * Assigned at the start of the first startApp call, so it stays null until then. LoadCanvas,
     * LoadTimerTask and PreloadTask all read screens and the display through it.
     */
    public static SportyPal midlet;

    /**
     * The MIDP lifecycle may call startApp again after pauseApp. This flag keeps the loading
     * sequence and thread from running twice.
     */
    private boolean started = false;

    //////////////////////////////////////////////////////////////////////////////////////////////
    //The application background image.
    //////////////////////////////////////////////////////////////////////////////////////////////
    public GradientBackground backgroundGradient;

    //////////////////////////////////////////////////////////////////////////////////////////////
    //preLoadTask progress declarations
    //////////////////////////////////////////////////////////////////////////////////////////////
	private double canvasFinish = 0.33; 
    /**
     * Built during field initialization with this instance, and reads canvasFinish only when it
     * runs, after startApp has finished the screens.
     */
    public Runnable progressRunnable = new PreloadTask(this);
   	
    //////////////////////////////////////////////////////////////////////////////////////////////
    //ExitApp method
    //////////////////////////////////////////////////////////////////////////////////////////////
    public void exitApp() {
        // destroyApp has an empty body here, so exiting amounts to a garbage collection request
        // followed by notifyDestroyed.
        System.gc();
        destroyApp(false);
        notifyDestroyed();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    //StartApp method- loads after the MIDlet been constructed, 
    //Main Canvas instances are created here-they are the Screens.
	//The Loading screen is also disply here. Starting procedure and settings are managed here as well.
    //////////////////////////////////////////////////////////////////////////////////////////////
    public void startApp() {
        if (!started) {
            started = true;
            // Set before anything else so the timer task, which may fire within 10 ms of
            // LoadCanvas being built, can use it.
            midlet = this;
        
            ImageCache2.disableCache(false);

            // Building and showing the loading canvas first lets the bar repaint while the slow
            // screen construction below runs on this thread.
            loadCanvas = new LoadCanvas();                  //Construct instance of loadCanvas
            switchDisplayable(loadCanvas);                          //Show the loading screen
                       
            backgroundGradient = new GradientBackground(0.0, 0.0, 1.0, 1.0, 0x191919, 0x3F6F9F, 0, 1); //The application background gradient

            //Instance of main canvas , excuting the init() method from MainCanvas            
            loadCanvas.getProgressBar().setFillRatio(0.05
                                                     * getCanvasFinish());
            // Built first because finishLoading applies its settings.
            settingCanvas = new SettingsScreen();
            settingCanvas.init();         
        
            // Each step sets the bar to a fraction of canvasFinish before building the next
            // screen. With the default 0.33, this step gives 0.15 * 0.33 = 0.0495.
            loadCanvas.getProgressBar().setFillRatio(0.15
                                                     * getCanvasFinish());
            wellcomScreen = new PlanScreen();
            wellcomScreen.init();

            loadCanvas.getProgressBar().setFillRatio(0.2 * getCanvasFinish());
            goalCanvas = new GoalSettingsScreen();
            goalCanvas.init();  
                     
            loadCanvas.getProgressBar().setFillRatio(0.25 * getCanvasFinish());
            monthCanvas = new MonthWorkoutsScreen();
            ((MainCanvas) monthCanvas).init();

            loadCanvas.getProgressBar().setFillRatio(0.35 * getCanvasFinish());
            workoutDetailsCanvas = new WorkoutDetailScreen();
            ((MainCanvas) workoutDetailsCanvas).init();
                      
            loadCanvas.getProgressBar().setFillRatio(0.4 * getCanvasFinish());
            graphCanvas = new GraphScreen();
            graphCanvas.init();
                                   
            loadCanvas.getProgressBar().setFillRatio(0.45 * getCanvasFinish());
            graphSingleCanvas = new GraphSingleScreen();
            graphSingleCanvas.init();       
       
            
            loadCanvas.getProgressBar().setFillRatio(0.5 * getCanvasFinish());
            workoutCanvas = new WorkoutScreen();
            workoutCanvas.init();
                     
            loadCanvas.getProgressBar().setFillRatio(0.55 * getCanvasFinish());                     
            mainRegisterCanvas = new LoginMenuScreen();
            mainRegisterCanvas.init();
            
            loadCanvas.getProgressBar().setFillRatio(0.6 * getCanvasFinish());
            loginCanvas = new LoginScreen();
            loginCanvas.init();
                          
            loadCanvas.getProgressBar().setFillRatio(0.65 * getCanvasFinish());
            agreementCanvas = new LicenseScreen(); 
            agreementCanvas.init();
            
            loadCanvas.getProgressBar().setFillRatio(0.7 * getCanvasFinish());
            startSettingsCanvas = new StartSettingsScreen();
            startSettingsCanvas.init();
        
            loadCanvas.getProgressBar().setFillRatio(0.75 * getCanvasFinish()); 
            registerNewUserCanvas = new RegisterUserScreen();
            registerNewUserCanvas.init();
                                                 
            // Fractions rise in steps of about 0.05 to 0.98, so this whole phase stays below
            // canvasFinish.
            loadCanvas.getProgressBar().setFillRatio(0.8 * getCanvasFinish());
            profileCanvas = new UserInfoScreen2();
            profileCanvas.init();
            
            loadCanvas.getProgressBar().setFillRatio(0.85 * getCanvasFinish());   
            licenseCanvas = new LicenseScreen2();
            licenseCanvas.init();
            
            loadCanvas.getProgressBar().setFillRatio(0.9 * getCanvasFinish());
            logOffCanvas = new AccountMenuScreen();
            logOffCanvas.init();

            loadCanvas.getProgressBar().setFillRatio(0.95 * getCanvasFinish());
            trackCanvas = new TrackingScreen();
            trackCanvas.init();
                               
            loadCanvas.getProgressBar().setFillRatio(0.98 * getCanvasFinish());
            trackViewCanvas = new TrackViewScreen();
            ((MainCanvas) trackViewCanvas).init();
              
            // No progress step of its own; the bar holds at 0.98 of canvasFinish until the full
            // share is set below.
            workoutMapCanvas = new WorkoutMapScreen();
            workoutMapCanvas.init();
     
            detailMapCanvas = new MapScreen2();
                  
            //Screens are built: the progress bar reaches the canvasFinish share
            loadCanvas.getProgressBar().setFillRatio(1.0 * getCanvasFinish());
            /* 
            Start the image preloading thread, which fills the rest of the progress bar.
             */
            Thread thread = new Thread(progressRunnable);
            // startApp returns at this point while images preload in the background. The loading
            // screen stays up until PreloadTask sets the ratio to 1.0.
            thread.start();
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    //Recreates the canvasses
    //////////////////////////////////////////////////////////////////////////////////////////////
    public void reconstructCanvasses() {
        // Assigns a new instance to each screen field except loadCanvas. It does not touch the
        // progress bar or backgroundGradient.
        settingCanvas = new SettingsScreen();          
        wellcomScreen = new PlanScreen();    
        goalCanvas = new GoalSettingsScreen();
        monthCanvas = new MonthWorkoutsScreen();
        workoutDetailsCanvas = new WorkoutDetailScreen(); 
        graphCanvas = new GraphScreen();
        graphSingleCanvas = new GraphSingleScreen();
        workoutCanvas = new WorkoutScreen();     
        mainRegisterCanvas = new LoginMenuScreen();        
        loginCanvas = new LoginScreen();          
        agreementCanvas = new LicenseScreen();
        startSettingsCanvas = new StartSettingsScreen();
        registerNewUserCanvas = new RegisterUserScreen();        
        profileCanvas = new UserInfoScreen2();      
        licenseCanvas = new LicenseScreen2();
        logOffCanvas = new AccountMenuScreen();
        trackCanvas = new TrackingScreen();                    
        trackViewCanvas = new TrackViewScreen();
        workoutMapCanvas = new WorkoutMapScreen();  
        detailMapCanvas = new MapScreen2();
    }

    /**
     * Empty; since started stays true, a later startApp after a pause rebuilds nothing.
     */
    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    
    /**
     * @return the canvasFinish
     */
    public double getCanvasFinish() {
        // The share of the bar given to screen construction, 0.33 by default. startApp and
        // PreloadTask both read it, so the two phases meet at this value.
        return canvasFinish;
    }

    /**
     * @param canvasFinish the canvasFinish to set
     */
    public void setCanvasFinish(double canvasFinish) {
        // startApp reads the value at each step and PreloadTask reads it at each image, so a
        // change moves the split for any work not yet done.
        this.canvasFinish = canvasFinish;
    }
}
