/*
 * MIDlet entry point. On its first start it shows a loading screen, builds each application screen
 * in turn while advancing the loading gauge, and finally starts a background thread running
 * progressRunnable. The screens are kept in public fields and the instance in the static midlet
 * field, so other classes reach them through it. reconstructCanvasses rebuilds most screens
 * without layout or gauge updates, and exitApp ends the MIDlet.
 */
package view;

import com.syralio.componentsj2me.base.CMidlet;

import unnamed.GradientPanel;
import unnamed.ImageCache2;
import unnamed.LicenseScreen;
import unnamed.LicenseScreen2;
import unnamed.LoggedInMenuScreen;
import unnamed.LoginCanvas;
import unnamed.ScreenImageLoader;
import unnamed.UnitsSettingsScreen;
import unnamed.UserInfoScreen;
import unnamed.WelcomeScreen;

public class SportyPal  extends CMidlet{
	
	public LoadingScreen loadCanvas;
	public SettingsScreen settingCanvas;
	public MainScreen wellcomScreen;
	public GoalSetupPanel goalCanvas;
	public MonthWorkoutsScreen monthCanvas;
	public WorkoutSummaryScreen workoutDetailsCanvas;
	public WorkoutScreen workoutCanvas;
	public WorkoutChartScreen graphCanvas; 
    public WorkoutDetailsPanel graphSingleCanvas;
	public WelcomeScreen mainRegisterCanvas;
	public LoginCanvas loginCanvas;
	public LicenseScreen agreementCanvas;
	public UnitsSettingsScreen startSettingsCanvas;
	public UserInfoScreen registerNewUserCanvas;
    public UserInfoCanvas profileCanvas;
	public LicenseScreen2 licenseCanvas;
	public LoggedInMenuScreen logOffCanvas;
	public MapScreen workoutMapCanvas;
	public MapCanvas detailMapCanvas;
	public TracksScreen trackCanvas;
	public GalleryScreen trackViewCanvas;
	public WorkoutTypePanel changeWrkTypeCanvas;
	public WeatherCanvas weatherCanvas;
	public MainScreen2 hrPieCanvas;
    public SourceSelectCanvas intervalCanvas;
	public SpeedometerCanvas bikeCanvas;
	/**
	 * Assigned in startApp before any screen is built; the WeatherCanvas constructor reads
	 * midlet.backgroundGradient.
	 */
	public static SportyPal midlet;
	/**
	 * Lets the setup in startApp run once; later calls return right after super.startApp.
	 */
	private boolean started2 = false;
	
	public GradientPanel backgroundGradient;
	
	/**
	 * Share of the loading gauge that screen building fills. Each step sets the gauge to
	 * canvasFinish times its fraction, so with 0.3 the step after WorkoutDetailsPanel shows 0.15
	 * and the last step shows 0.3.
	 */
	private double canvasFinish = 0.3; 		
	public Runnable onYesExitClick = new ExitAppTask(this);
	
	/**
	 * Started on its own thread as the last step of startApp.
	 */
	public Runnable progressRunnable = new PreloadTask(this);
	
	/**
	 * destroyApp is empty here, so this amounts to a gc hint followed by notifyDestroyed, which
	 * tells the platform the MIDlet has ended.
	 */
	public void exitApp() {
        System.gc();
        destroyApp(false);
        notifyDestroyed();
        
        
    }
	
	public void startApp() {
	    super.startApp();
	       
	    if (!started2) {
	    	started2 = true;
	    }
        else
            return;
        
        this.setOnExitAppiClicked(new ExitPromptTask(this));
        ScreenImageLoader.addSupportedSize("320x240");
    
        // Must be set before screens are constructed, since constructors such as WeatherCanvas's
        // reach the application through it.
        midlet = this;    
        ImageCache2.disableCache(false);
        loadCanvas = new LoadingScreen();
        // Shown first so the gauge updates below are visible while the remaining screens are
        // built.
        this.switchDisplayable(loadCanvas);
        
        // Must exist before WeatherCanvas is built, because that constructor adds it as a layer.
        backgroundGradient = new GradientPanel(0, 0, 1, 1, 0x191919 , 0x3F6F9F, 0, 1);
        
        loadCanvas.getProgressGauge().setProgress(getCanvasFinish() *0.05);
        
        settingCanvas = new SettingsScreen();
        settingCanvas.layoutForScreen();
        loadCanvas.getProgressGauge().setProgress(getCanvasFinish() *0.15);
               
        wellcomScreen = new MainScreen();
        wellcomScreen.layoutForScreen();
        loadCanvas.getProgressGauge().setProgress(getCanvasFinish() *0.2);
        
        goalCanvas = new GoalSetupPanel();
        goalCanvas.layoutForScreen();
        loadCanvas.getProgressGauge().setProgress(getCanvasFinish() *0.25);
        
        monthCanvas = new MonthWorkoutsScreen();
        monthCanvas.layoutForScreen();
        loadCanvas.getProgressGauge().setProgress(getCanvasFinish() *0.35);
        
        workoutDetailsCanvas = new WorkoutSummaryScreen();
        workoutDetailsCanvas.layoutForScreen();
        loadCanvas.getProgressGauge().setProgress(getCanvasFinish() *0.4);
        
        graphCanvas = new WorkoutChartScreen();
        graphCanvas.layoutForScreen();
        loadCanvas.getProgressGauge().setProgress(getCanvasFinish() *0.45);
        
        graphSingleCanvas = new WorkoutDetailsPanel();
        graphSingleCanvas.layoutForScreen();
        loadCanvas.getProgressGauge().setProgress(getCanvasFinish() *0.5);
                
        workoutCanvas = new WorkoutScreen();
        workoutCanvas.layoutForScreen();
        loadCanvas.getProgressGauge().setProgress(getCanvasFinish() *0.55);
        
        mainRegisterCanvas = new WelcomeScreen();
        mainRegisterCanvas.layoutForScreen();
        loadCanvas.getProgressGauge().setProgress(getCanvasFinish() *0.6);
        
        loginCanvas = new LoginCanvas();
        loginCanvas.layoutForScreen();
        loadCanvas.getProgressGauge().setProgress(getCanvasFinish() *0.65);
        
        agreementCanvas = new LicenseScreen();
        agreementCanvas.layoutForScreen();
        loadCanvas.getProgressGauge().setProgress(getCanvasFinish() *0.7);
        
        startSettingsCanvas = new UnitsSettingsScreen();
        startSettingsCanvas.layoutForScreen();
        loadCanvas.getProgressGauge().setProgress(getCanvasFinish() *0.75);
        
        registerNewUserCanvas = new UserInfoScreen();
        registerNewUserCanvas.layoutForScreen();
        loadCanvas.getProgressGauge().setProgress(getCanvasFinish() *0.8);
        
        profileCanvas = new UserInfoCanvas();
        profileCanvas.layoutForScreen();
        loadCanvas.getProgressGauge().setProgress(getCanvasFinish() *0.85);
        
        licenseCanvas = new LicenseScreen2();
        licenseCanvas.layoutForScreen();
        loadCanvas.getProgressGauge().setProgress(getCanvasFinish() *0.9);
        
        logOffCanvas = new LoggedInMenuScreen();
        logOffCanvas.layoutForScreen();
        loadCanvas.getProgressGauge().setProgress(getCanvasFinish() *0.92);
        
        changeWrkTypeCanvas  = new WorkoutTypePanel();
        changeWrkTypeCanvas.layoutForScreen();
        loadCanvas.getProgressGauge().setProgress(getCanvasFinish() *0.935);
        
        weatherCanvas = new WeatherCanvas();
        weatherCanvas.layoutForScreen();
        loadCanvas.getProgressGauge().setProgress(getCanvasFinish() *0.945);
                
        hrPieCanvas = new MainScreen2();
        hrPieCanvas.layoutForScreen();
        loadCanvas.getProgressGauge().setProgress(getCanvasFinish() *0.95);
        
        intervalCanvas = new SourceSelectCanvas(false, false);
        intervalCanvas.layoutForScreen();
        loadCanvas.getProgressGauge().setProgress(getCanvasFinish() *0.95);
        
        trackCanvas = new TracksScreen();
        trackCanvas.layoutForScreen();
        loadCanvas.getProgressGauge().setProgress(getCanvasFinish() *0.970);
                
        // GalleryScreen and SpeedometerCanvas get no gauge step of their own, and MapCanvas is
        // created without layoutForScreen.
        trackViewCanvas = new GalleryScreen();
        trackViewCanvas.layoutForScreen();
                      
        workoutMapCanvas =  new MapScreen();;
        workoutMapCanvas.layoutForScreen();
        loadCanvas.getProgressGauge().setProgress(getCanvasFinish() *0.990);
        
        bikeCanvas =  new SpeedometerCanvas();
        bikeCanvas.layoutForScreen();
        
        detailMapCanvas = new MapCanvas();
                       
        CMidlet.preventStandby();
        loadCanvas.getProgressGauge().setProgress(getCanvasFinish() *1);
         
        // Thread.start returns at once, so startApp returns to the platform while progressRunnable
        // keeps running.
        Thread t = new Thread(progressRunnable);
        t.start();
        
	}
    
    public void pauseApp() {}

	public void destroyApp(boolean unconditional) {
	}
	
	/**
	 * Replaces most screen fields with fresh instances, without calling layoutForScreen.
	 * loadCanvas, hrPieCanvas, intervalCanvas and backgroundGradient are kept. midlet and
	 * backgroundGradient must already be set, because the WeatherCanvas constructor uses them.
	 */
	public void reconstructCanvasses(){
	
		settingCanvas = new SettingsScreen();
		
        wellcomScreen = new MainScreen();
        
        goalCanvas = new GoalSetupPanel();
        
        monthCanvas = new MonthWorkoutsScreen();
        
        workoutDetailsCanvas = new WorkoutSummaryScreen();
        
        graphCanvas = new WorkoutChartScreen();
        
        graphSingleCanvas = new WorkoutDetailsPanel();
        
        workoutCanvas = new WorkoutScreen();
        
        mainRegisterCanvas = new WelcomeScreen();
        
        loginCanvas = new LoginCanvas();
        
        agreementCanvas = new LicenseScreen();
        
        startSettingsCanvas = new UnitsSettingsScreen();
        
        registerNewUserCanvas = new UserInfoScreen();
        
        profileCanvas = new UserInfoCanvas();
        
        licenseCanvas = new LicenseScreen2();
        
        logOffCanvas = new LoggedInMenuScreen();
        
        trackCanvas = new TracksScreen();
        
        trackViewCanvas = new GalleryScreen();
        
        workoutMapCanvas = new MapScreen();
        
        bikeCanvas =  new SpeedometerCanvas();
        
        detailMapCanvas = new MapCanvas();
        
        changeWrkTypeCanvas = new WorkoutTypePanel();
        
        weatherCanvas  = new WeatherCanvas();
	}

	/**
	 * @return the canvasFinish
	 */
	public double getCanvasFinish() {
		return canvasFinish;
	}

	/**
	 * @param canvasFinish the canvasFinish to set
	 */
	public void setCanvasFinish(double canvasFinish) {
		this.canvasFinish = canvasFinish;
	}
}
