/*
 * Screen for changing the workout type. It has a header with the current type icon and a title, a
 * paged list with one WorkoutTypeItem for each allowed sport, and a footer back button.
 * AppSingleton is created with this panel before its onSelect and onRefresh actions are wired to
 * the list and the back button. On touch screens the footer is hidden and the list panel grows to
 * 0.82 of the height. Key code -7 under key action 2 switches straight to the workout details
 * canvas.
 */
package view;

import com.syralio.componentsj2me.base.CMidlet;

import unnamed.AppSingleton;
import unnamed.CompositeItem;
import unnamed.LabelItem;
import unnamed.MessageDialog;
import unnamed.ModuleLicence;
import unnamed.PagedListCanvas;
import unnamed.ProgressWidget;
import unnamed.SettingsStore;
import unnamed.Sport;
import unnamed.TextLabel;
import unnamed.Workout;

public final class WorkoutTypePanel extends com.syralio.componentsj2me.base.ScreenCanvas {
    private CompositeItem headerPanel;
    private LabelItem typeIcon;
    private TextLabel titleLabel;
    private CompositeItem listPanel;
    private PagedListCanvas workoutList;
    private CompositeItem footerPanel;
    private ProgressWidget backButton;
    private Workout selectionListener;
 
    public WorkoutTypePanel() {
        // Has to come first, because the list's fire action and the back button's click below are
        // read from the instance this creates.
        AppSingleton.create(this);
        this.addLayerItem(SportyPal.midlet.backgroundGradient);

        headerPanel = new CompositeItem(0.0, 0.0, 1.0, 0.15, 0);
        this.addLayerItem(headerPanel);

        this.typeIcon = new LabelItem(0.1, 0.02, 0.15, 0.96, "/imagesAll/galleryMenu/b2.png");
        typeIcon.setScale(1.0);
        headerPanel.addChild(typeIcon);
        
        this.titleLabel = new TextLabel(0.25, 0.0, 0.85, 1.0, SettingsStore.translate("Change workout type to") + ":", 0);
        headerPanel.addChild(titleLabel);

        listPanel = new CompositeItem(0.02, 0.16, 0.96, 0.70, 2);
        addLayerItem(listPanel);

        workoutList = new PagedListCanvas(0.0, 0.0, 1.0, 1.0, 1, 4);
        workoutList.setOnFireAction(AppSingleton.getInstance().onSelect);
        listPanel.addChild(workoutList);

        addWorkoutItems();

        footerPanel = new CompositeItem(0.0, 0.88, 1.0, 0.12, 0);
        footerPanel.setLayoutType(0);
        footerPanel.setNavigationMode(1);
        addLayerItem(footerPanel);

        LabelItem toolbarImage = (LabelItem) new LabelItem("/imagesAll/background/transparentToolbar.png").setLayoutType(0);
        footerPanel.addChild(toolbarImage);

        backButton = new ProgressWidget(0.83, 0.08, 0.15, 0.88, 0, "/imagesAll/buttons/back_button_in_month_workouts.png", "/imagesAll/buttons/focusCircle.png", false);
        backButton.setScale(1.0);
        backButton.required().setLayoutType(1);
        backButton.setScale(1.0);
        backButton.setNavigationMode(0);
        backButton.setOnClick(AppSingleton.getInstance().onRefresh);
        backButton.setLocked(this.supportsPointerDrag());
        footerPanel.addChild(backButton);
        
        if (this.checkTouch()) {
            footerPanel.setVisible(false);
            listPanel.setFractionHeight(0.82);
        }
        
        this.setFocus(workoutList);
    } 
    
    private void addWorkoutItems() {
    	// The loop bound comes from SPORT_NAMES, so SPORT_CODES needs at least as many rows.
    	int count = Sport.SPORT_NAMES.length;
    	
        for (int i = 0; i < count; i++) {
            // A sport for which isValidSport is true is skipped unless the user is logged in and
            // module 3 is active; any other sport is always listed.
            if (Sport.isValidSport(Sport.SPORT_CODES[i][0]) && (!SettingsStore.getInstance().isLogged() || !ModuleLicence.getInstance().isModuleActive(3))) {
            	continue;
            } 
        	
            // The icon path uses the first code column, so code 2 gives
            // /imagesAll/galleryMenu/b2.png, the image the header starts with.
            String iconPath = "/imagesAll/galleryMenu/b" + Sport.SPORT_CODES[i][0] + ".png";
            String title = SettingsStore.translate(Sport.SPORT_NAMES[i]);
            int code = Sport.SPORT_CODES[i][0];
            WorkoutTypePanel panel=this;
            workoutList.addItem(new WorkoutTypeItem(this, iconPath, title, code));
        }        
    }
    
    public final void onActivate() {
    	AppSingleton.applyLanguage();
    }

    /**
     * Swaps the header icon for a new one sized 0..0.2 wide at the left edge, rather than the
     * constructor's 0.1 offset; for example "5" loads b5.png.
     */
    public final WorkoutTypePanel setTypeIcon(String iconName) {
        String iconPath = "/imagesAll/galleryMenu/b" + iconName + ".png";
        if (typeIcon != null) {
        	this.headerPanel.removeItem(typeIcon);
        }
        this.typeIcon = new LabelItem(0.0, 0.0, 0.2, 1.0, iconPath, 0);
        typeIcon.setScale(1.0);
        headerPanel.addChild(typeIcon);

        return this;
    }

    public final void dispatchKey(int keyCode, int keyAction) {
    	
        // Other keys under key action 2 are ignored. The -7 path releases the dialog and switches
        // the displayable directly, while the back button runs onRefresh instead.
        if (keyAction == 2) {
        	
            if (keyCode == -7) {
                MessageDialog.getInstance().release();
                CMidlet.getCMidlet().switchDisplayable(SportyPal.midlet.workoutDetailsCanvas);
            } 
            
        } else {
            super.dispatchKey(keyCode, keyAction);
        }
    }

    public final PagedListCanvas getWorkoutList() {
        return workoutList;
    }

	public final Workout getSelectionListener() {
		return selectionListener;
	}

	/**
	 * Only stored for callers; nothing in this class reads it.
	 */
	public final void setSelectionListener(Workout selectionListener) {
		this.selectionListener = selectionListener;
	} 
}
