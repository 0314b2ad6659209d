/*
 * One reusable dialog that shows as an overlay on a ScreenCanvas, with info, warning, error,
 * question, progress and option-selection modes. The constructor builds every widget once in
 * fractional coordinates and hides all button panels. Each show method then attaches a host, hides
 * the panels, sizes the dialog for the message, sets the title and text, enables its one panel
 * with click actions and focus, and displays the overlay. The host field is the shared state:
 * release clears it and attachHost replaces it, and the timed variants schedule a task on the
 * dialog's own Timer.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Font;

import com.syralio.componentsj2me.base.LayoutComponent;
import com.syralio.componentsj2me.base.ScreenCanvas;

public final class MessageDialog extends SelectablePanel {
    private static MessageDialog instance;

    /**
     * Canvas the dialog is shown on, or null when detached; attachHost sets it, release clears it,
     * and isAttached tests it.
     */
    private ScreenCanvas host;

    /**
     * One Timer, and so one background thread, serves every timed dialog; tasks from earlier calls
     * stay scheduled when a new dialog is shown.
     */
    private final Timer dialogTimer = new Timer();

    private CompositeItem root;
    private CompositeItem header;
    private TextLabel titleLabel;
    private RoundedRectangle headerLine;
    private TextArea messageText;

    private CompositeItem okPanel;
    private ProgressWidget okButton;
    private CompositeItem questionPanel;
    private ProgressWidget yesButton;
    private ProgressWidget noButton;
    private CompositeItem progressPanel;
    private ProgressBar progressBar;
    private RoundedRectangle progressFrame;
    private ProgressWidget singleCancelButton;
    private CompositeItem twoProgressPanel;
    private ProgressBar firstProgressBar;
    private RoundedRectangle firstProgressFrame;
    private ProgressBar secondProgressBar;
    private RoundedRectangle secondProgressFrame;
    private ProgressWidget multiCancelButton;
    private CompositeItem selectionPanel;
    private ToggleSwitch2 firstOption;
    private TextLabel firstOptionLabel;
    private ToggleSwitch2 secondOption;
    private TextLabel secondOptionLabel;
    private ToggleSwitch2 thirdOption;
    private TextLabel thirdOptionLabel;

    private MessageDialog() {
        // Fractions of the host: 10% from the left, 15% from the top, 80% wide, 70% tall.
        // sizeForMessage later changes the height.
        setFractionX(0.10).setFractionY(0.15).setFractionWidth(0.80).setFractionHeight(0.70);

        // Background covering the whole dialog, added before root.
        final RoundedRectangle frame = new RoundedRectangle(0, 0, 1, 1);
        frame.setCornerRatio(0.15);
        frame.setFillColor(0x223344);
        frame.setStrokeColor(0x336699);
        addChild(frame);

        // Holds the header, the message and every panel; getPrevious inspects its selected child.
        root = new CompositeItem(0, 0, 1, 1, 1);
        addChild(root);

        header = new CompositeItem(0.02, 0.0, 0.96, 0.11, 1);
        root.addChild(header);

        // Empty until a show method sets a translated title.
        titleLabel = new TextLabel(0.02, 0, 0.96, 0.99, "", 1);
        titleLabel.setColor(0xFFFFFF);
        titleLabel.setHorizontalAlign(0);
        titleLabel.setFontSize(Font.SIZE_SMALL);
        header.addChild(titleLabel);

        headerLine = new RoundedRectangle(0.00, 0.9, 1.00, 0.1);
        headerLine.setFillColor(0x236B8E);
        header.addChild(headerLine);

        // Message area; showSelection hides it, and sizeForMessage moves and resizes it for each
        // message.
        messageText = new TextArea(0.05, 0.12, 0.90, 0.58, 1, "", Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_SMALL), 0xFFFFFF);
        messageText.setColor(0xFFFFFF);
        messageText.setNavigationMode(1);
        // Seeds the area with one space; any exception is swallowed so construction goes on.
        try { messageText.setText(" ");
        } catch (Exception e) { }
        root.addChild(messageText);

        // Single-bar panel for showProgress, along the bottom from 0.85 to 0.97 of the height.
        progressPanel = new CompositeItem(0.02, 0.85, 0.96, 0.12, 1);
        root.addChild(progressPanel);

        progressFrame = new RoundedRectangle(0.32, 0, 0.66, 1);
        progressFrame.setFillColor(0x223344);
        progressFrame.setStrokeColor(0x336699);
        progressPanel.addChild(progressFrame);

        progressBar = new ProgressBar(0.33, 0.01, 0.65, 0.98, 1);
        progressBar.setFillColor(0xABCDEF);
        progressBar.getLabel().setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD,Font.SIZE_SMALL));
        progressBar.getLabel().setColor(0xFFFFFF);
        progressPanel.addChild(progressBar);

        singleCancelButton = new ProgressWidget(0.03, 0.06, 0.27, 0.98, 1, null, null);
        singleCancelButton.setBarColor(0xFFFFFF);
        singleCancelButton.setFillColor(0x236B8E);
        singleCancelButton.setText(SettingsStore.translate("Cancel"));
        singleCancelButton.setActiveTextColor(0x000000);
        singleCancelButton.setInactiveTextColor(0x000000);
        singleCancelButton.setBounds(-0.01,-0.06,1.00,1.12);
        progressPanel.addChild(singleCancelButton);

        // Spans 0.65 to 0.95 of the height, overlapping the message area. sizeForMessage ends the
        // message at 0.69 while this panel is visible.
        twoProgressPanel = new CompositeItem(0.02, 0.65, 0.96, 0.30, 1);
        root.addChild(twoProgressPanel);

        firstProgressFrame = new RoundedRectangle(0.31, 0, 0.69, 0.49);
        firstProgressFrame.setFillColor(0x223344);
        firstProgressFrame.setStrokeColor(0x336699);
        twoProgressPanel.addChild(firstProgressFrame);

        secondProgressFrame = new RoundedRectangle(0.31, 0.5, 0.69, 0.49);
        secondProgressFrame.setFillColor(0x223344);
        secondProgressFrame.setStrokeColor(0x336699);
        twoProgressPanel.addChild(secondProgressFrame);

        firstProgressBar = new ProgressBar(0.33, 0.02, 0.65, 0.46, 1);
        firstProgressBar.setFillColor(0x236B8E);
        firstProgressBar.getLabel().setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD,Font.SIZE_SMALL));
        firstProgressBar.getLabel().setColor(0xFFFFFF);
        twoProgressPanel.addChild(firstProgressBar);

        secondProgressBar = new ProgressBar(0.33, 0.52, 0.65, 0.46, 1);
        secondProgressBar.setFillColor(0x236B8E);
        secondProgressBar.getLabel().setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD,Font.SIZE_SMALL));
        secondProgressBar.getLabel().setColor(0xFFFFFF);
        twoProgressPanel.addChild(secondProgressBar);

        // Cancel for the two-bar panel, on its left beside the two stacked bars.
        multiCancelButton = new ProgressWidget(0.01,0.01,0.30,0.98,1,null,null);
        multiCancelButton.setBarColor(0xFFFFFF);
        multiCancelButton.setFillColor(0x236B8E);
        multiCancelButton.setText(SettingsStore.translate("Cancel"));
        multiCancelButton.setActiveTextColor(0x000000);
        multiCancelButton.setInactiveTextColor(0x000000);
        multiCancelButton.setBounds(-0.01,-0.06,1.02,1.12);
        twoProgressPanel.addChild(multiCancelButton);

        // Covers 0.10 to 0.88 of the height, over the message area, which showSelection hides.
        selectionPanel = new CompositeItem(0.02, 0.1, 0.96, 0.78, 1);
        selectionPanel.setNavigationMode(0);
        root.addChild(selectionPanel);

        firstOption = new ToggleSwitch2(0.05, 0.1, 0.16, 0.16, 1);
        firstOption.setImages("/imagesAll/buttons/checked.png", "/imagesAll/buttons/sliderButton.png", "/imagesAll/buttons/focus.png");
        firstOption.setOn(false);
        firstOption.setNavigationMode(1);
        firstOption.setScale(1.0);
        // Each toggle gets its own runner class, holding this dialog, as its toggle callback.
        firstOption.setOnToggle(new FirstIndicatorRunner(this));
        selectionPanel.addChild(firstOption);

        firstOptionLabel = new TextLabel(0.30, 0.1, 0.68, 0.16, "", 1).setHorizontalAlign(0).setFontSize(Font.SIZE_SMALL);
        selectionPanel.addChild(firstOptionLabel);

        secondOption = new ToggleSwitch2(0.05, 0.3, 0.16, 0.16, 1);
        secondOption.setImages("/imagesAll/buttons/checked.png", "/imagesAll/buttons/sliderButton.png", "/imagesAll/buttons/focus.png");
        secondOption.setOn(false);
        secondOption.setNavigationMode(1);
        secondOption.setScale(1.0);
        secondOption.setOnToggle(new SecondIndicatorRunner(this));
        selectionPanel.addChild(secondOption);

        secondOptionLabel = new TextLabel(0.3, 0.3, 0.68, 0.16, "", 1).setHorizontalAlign(0).setFontSize(Font.SIZE_SMALL);
        selectionPanel.addChild(secondOptionLabel);

        thirdOption = new ToggleSwitch2(0.05, 0.5, 0.16, 0.16, 1);
        thirdOption.setImages("/imagesAll/buttons/checked.png", "/imagesAll/buttons/sliderButton.png", "/imagesAll/buttons/focus.png");
        thirdOption.setOn(false);
        thirdOption.setNavigationMode(1);
        thirdOption.setScale(1.0);
        thirdOption.setOnToggle(new ThirdIndicatorRunner(this));
        selectionPanel.addChild(thirdOption);

        thirdOptionLabel = new TextLabel(0.30, 0.5, 0.68, 0.16, "", 1).setHorizontalAlign(0).setFontSize(Font.SIZE_SMALL);
        selectionPanel.addChild(thirdOptionLabel);

        // okPanel and questionPanel share one rectangle at 0.80 to 0.98; hideAllPanels and the
        // show methods keep at most one of the two visible.
        okPanel = new CompositeItem(0.02, 0.8, 0.96, 0.18, 1);
        okPanel.setNavigationMode(0);
        root.addChild(okPanel);

        okButton = new ProgressWidget(0.40, 0.02, 0.30, 0.96, 1, null, null).setFillColor(0xFFFFFF).setBarColor(0x236B8E);
        okButton.setNavigationMode(1);
        okButton.setText(SettingsStore.translate("OK"));
        okPanel.addChild(okButton);

        questionPanel = new CompositeItem(0.02, 0.8, 0.96, 0.18, 1);
        questionPanel.setNavigationMode(1);
        root.addChild(questionPanel);

        yesButton = new ProgressWidget(0.15, 0.02, 0.30, 0.96, 1, null, null).setFillColor(0xFFFFFF).setBarColor(0x236B8E);
        yesButton.setNavigationMode(0);
        yesButton.setText(SettingsStore.translate("Yes"));
        questionPanel.addChild(yesButton);

        noButton = new ProgressWidget(0.55, 0.02, 0.30, 0.96, 1, null, null).setFillColor(0xFFFFFF).setBarColor(0x236B8E);
        noButton.setNavigationMode(0);
        noButton.setText(SettingsStore.translate("No"));
        questionPanel.addChild(noButton);

        // Starts with every button panel hidden; the header and the message stay visible.
        hideAllPanels();
    }

    /**
     * Reads questionPanel's selection even while another panel is showing, so its last selection
     * decides; any other case falls back to SelectablePanel.
     */
    public final LayoutComponent getNext(int currentNavigation) {
        if (questionPanel.getChildren().get(questionPanel.getSelectedIndex()) == noButton)
            return noButton; // il focus resta sul pulsante No

        return super.getNext(currentNavigation);
    }

    /**
     * Same pattern for backward navigation, keyed on root's selected child.
     */
    public final LayoutComponent getPrevious(int currentNavigation) {
        if (root.getChildren().get(root.getSelectedIndex()) == messageText)
            return messageText; // il focus resta sul messaggio

        return super.getPrevious(currentNavigation);
    }

    /**
     * Lazily builds the one dialog; every show call reuses its widgets, so showing a new dialog
     * replaces the previous content.
     */
    public static MessageDialog getInstance() {
        if (instance == null) instance = new MessageDialog();
        return instance;
    }

    /**
     * Sets the dialog's height and the header/message split. Without the two-progress panel the
     * choice follows message length: 60 characters take the 51–100 branch, a dialog 0.55 high with
     * the message starting at 0.17 and 0.53 tall. A null message gets the same layout as one over
     * 100 characters.
     */
    private void sizeForMessage(String message) {
        // Every caller runs hideAllPanels first; only showTwoProgress enables its panel before
        // calling this.
        if (twoProgressPanel.isVisible()) {
           header.setFractionHeight(0.15);
           messageText.setFractionY(0.15).setFractionHeight(0.54);
           setFractionHeight(0.70);
        } else {
            if (message == null) {
                header.setFractionHeight(0.15);
                messageText.setFractionY(0.15).setFractionHeight(0.58);
                setFractionHeight(0.70);
            } else {
                int size = message.length();
                // Up to 50 characters, for example a 5-character text, the dialog shrinks to 0.40
                // of the host and the header grows to 0.20.
                if (size <= 50) {
                    header.setFractionHeight(0.20);
                    messageText.setFractionY(0.22).setFractionHeight(0.48);
                    setFractionHeight(0.40);
                } else if (size <= 100) {
                    setFractionHeight(0.55);
                    header.setFractionHeight(0.15);
                    messageText.setFractionY(0.17).setFractionHeight(0.53) ;
                } else {
                    setFractionHeight(0.70);
                    header.setFractionHeight(0.15);
                    messageText.setFractionY(0.15).setFractionHeight(0.58);
                }
            }
        }
    }

    /**
     * Shows only the title and white text; no panel or button is enabled, so dismissal is left to
     * release or a later show call.
     */
    public final void showInfo(ScreenCanvas host, String message) {
        attachHost(host);
        hideAllPanels();
        sizeForMessage(message);
        titleLabel.setText(SettingsStore.translate(" Info"));
        messageText.setVisible(true);
        messageText.setColor(0xFFFFFF);
        messageText.setText(message);
        showOnHost();
    }

    /**
     * dopo delay secondi (parte intera) viene avviato un task con timeAction
     */
    public final void showInfoTimed(ScreenCanvas host, String message, double delay, Runnable timeAction) {
        attachHost(host);
        hideAllPanels();
        sizeForMessage(message);
        titleLabel.setText(SettingsStore.translate(" Info"));
        messageText.setVisible(true);
        messageText.setColor(0xFFFFFF);
        messageText.setText(message);
        showOnHost();
        // The delay is cut to whole seconds: 2.9 schedules at 2000 ms. All calls share one
        // Timer thread.
        dialogTimer.schedule(new DelayedDialogTask(this,timeAction),((int)delay)*1000);
    }

    /**
     * Warning variant of the timed info dialog, with white text and a TimedCallbackTask as the
     * scheduled task.
     */
    public final void showWarningTimed(final ScreenCanvas host, final String message, final double delay, Runnable timeAction) {
        attachHost(host);
        hideAllPanels();
        sizeForMessage(message);
        titleLabel.setText(SettingsStore.translate(" Warning"));
        messageText.setVisible(true);
        messageText.setColor(0xFFFFFF);
        messageText.setText(message);
        showOnHost();
        // Same whole-second truncation and the same shared Timer.
        dialogTimer.schedule(new TimedCallbackTask(this, timeAction),((int)delay)*1000);
    }

    /**
     * Shows the OK panel with focus on OK; a null action makes OK run a ClearDialogTask on this
     * dialog instead.
     */
    public final void showInfoAction(final ScreenCanvas host, final String message, final Runnable action) {
        attachHost(host);
        hideAllPanels();
        sizeForMessage(message);
        titleLabel.setText(SettingsStore.translate(" Info"));
        messageText.setVisible(true);
        messageText.setColor(0xFFFFFF);
        messageText.setText(message);
        okPanel.setVisible(true);
        if (action == null) okButton.setOnClick(new ClearDialogTask(this));
        else okButton.setOnClick(action); 
        setItem(okButton);
        showOnHost();
    }

    /**
     * Shows red text with no panel and schedules a DialogTimeoutTask 3000 ms later. Needs a
     * non-null host, since it calls host.showOverlay directly rather than showOnHost.
     */
    public final void showErrorTimed(ScreenCanvas host, String message, final double delay, final Runnable timeAction) {
        attachHost(host);
        hideAllPanels();
        sizeForMessage(message);
        titleLabel.setText(SettingsStore.translate(" Error"));
        messageText.setVisible(true);
        messageText.setColor(0xFF0000);
        messageText.setText(message);
        host.showOverlay(this);
        host.repaint();
        dialogTimer.schedule(new DialogTimeoutTask(this,timeAction),3000);
    }

    /**
     * Red-text version of showInfoAction; a null action makes OK run a DialogReleaseTask.
     */
    public final void showErrorAction(final ScreenCanvas host, String message, final Runnable action) {
        attachHost(host);
        hideAllPanels();
        sizeForMessage(message);
        titleLabel.setText(SettingsStore.translate(" Error"));
        messageText.setVisible(true);
        messageText.setColor(0xFF0000);
        messageText.setText(message);
        okPanel.setVisible(true);
        if (action == null) okButton.setOnClick(new DialogReleaseTask(this));
        else okButton.setOnClick(action); 
        setItem(okButton);
        showOnHost();
    }

    /**
     * Red-text version of showInfo: no panel or button is enabled.
     */
    public final void showError(ScreenCanvas host, String message) {
        attachHost(host);
        hideAllPanels();
        sizeForMessage(message);
        titleLabel.setText(SettingsStore.translate(" Error"));
        messageText.setVisible(true);
        messageText.setColor(0xff0000);
        messageText.setText(message);
        showOnHost();
    }

    /**
     * Focus starts on Yes. yesAction is installed as given, even when null, while a null noAction
     * makes No run a DialogDetachTask.
     */
    public final void showQuestion(ScreenCanvas host, String message, final Runnable yesAction, Runnable noAction) {
        attachHost(host);
        hideAllPanels();
        sizeForMessage(message);
        titleLabel.setText(SettingsStore.translate(" Question"));
        messageText.setVisible(true);
        messageText.setColor(0xFFFFFF);
        messageText.setText(message);
        questionPanel.setVisible(true);
        yesButton.setOnClick(yesAction);
        if (noAction == null) noButton.setOnClick(new DialogDetachTask(this));
        else noButton.setOnClick(noAction); 
        setItem(yesButton);
        showOnHost();
    }

    /**
     * Resets the single bar to 0 and focuses Cancel, which runs action or, when action is null, a
     * DismissTask; progress later comes through setProgress.
     */
    public final void showProgress(ScreenCanvas host, String message, Runnable action) {
        attachHost(host);
        hideAllPanels();
        sizeForMessage(message);
        titleLabel.setText(SettingsStore.translate(" Progress..."));
        messageText.setVisible(true);
        messageText.setColor(0xFFFFFF);
        messageText.setText(message);
        progressPanel.setVisible(true);
        progressBar.setProgress(0);
        if (action != null) singleCancelButton.setOnClick(action);
        else singleCancelButton.setOnClick(new DismissTask(this));
        setItem(singleCancelButton);
        showOnHost();
    }

    public final void showTwoProgress(ScreenCanvas host, String message, final Runnable action) {
        attachHost(host);
        hideAllPanels();
        // Made visible before sizeForMessage runs, because hideAllPanels has just hidden it and
        // sizeForMessage picks its layout from this panel's visibility.
        twoProgressPanel.setVisible(true);
        sizeForMessage(message);
        titleLabel.setText(SettingsStore.translate(" Progress..."));
        messageText.setVisible(true);
        messageText.setColor(0xFFFFFF);
        messageText.setText(message);
        twoProgressPanel.setVisible(true);
        firstProgressBar.setProgress(0);
        secondProgressBar.setProgress(0);
        // Cancel runs action, or a ReleaseTask on this dialog when action is null; both bars start
        // at 0 and are driven by setFirstProgress and setSecondProgress.
        if (action != null) multiCancelButton.setOnClick(action);
        else multiCancelButton.setOnClick(new ReleaseTask(this));
        setItem(multiCancelButton);
        showOnHost();
    }

    /**
     * Shows up to three toggles with no message. sizeForMessage(null) gives the 0.70-high layout,
     * all toggles are reset to off, and OK runs yesAction, which can then read the choices through
     * the option getters.
     */
    public final void showSelection(ScreenCanvas host, final String first, String second, String third, final Runnable yesAction) {
        attachHost(host);
        hideAllPanels();
        sizeForMessage(null);
        messageText.setVisible(false);
        titleLabel.setText(SettingsStore.translate(" Selection..."));
        firstOption.setVisible(false);
        secondOption.setVisible(false);
        thirdOption.setVisible(false);
        firstOption.setOn(false);
        secondOption.setOn(false);
        thirdOption.setOn(false);
        firstOptionLabel.setVisible(false);
        secondOptionLabel.setVisible(false);
        thirdOptionLabel.setVisible(false);
        // Each option appears only when its label text is not null.
        if (first != null) {
            firstOption.setVisible(true);
            firstOptionLabel.setVisible(true);
            firstOptionLabel.setText(first);
        }
        if (second != null) {
            secondOption.setVisible(true);
            secondOptionLabel.setVisible(true);
            secondOptionLabel.setText(second);
        }
        if (third != null) {
            thirdOption.setVisible(true);
            thirdOptionLabel.setVisible(true);
            thirdOptionLabel.setText(third);
        }
        selectionPanel.setVisible(true);
        okPanel.setVisible(true);
        okButton.setOnClick(yesAction);
        setItem(okButton);
        showOnHost();
    }

    /**
     * Hides only the five panels and leaves messageText alone, so each text-showing method sets
     * the message visible again after showSelection may have hidden it.
     */
    private void hideAllPanels() {
        okPanel.setVisible(false);
        questionPanel.setVisible(false);
        progressPanel.setVisible(false);
        twoProgressPanel.setVisible(false);
        selectionPanel.setVisible(false);
    }

    /**
     * Hides whatever overlay the host currently shows, which need not be this dialog, then
     * detaches so isAttached returns false.
     */
    public final void release() {
        if (host != null && host.getOverlay() != null) {
            host.hideOverlay();
            host.repaint();
        }
        host = null;
    }

    /**
     * Clears any overlay on both the old and the new host before storing the new one; a null host
     * is accepted, and showOnHost then displays nothing.
     */
    public final void attachHost(ScreenCanvas host) {
        if (this.host != null) {
            if (this.host.getOverlay() != null) {
                this.host.hideOverlay();
                this.host.repaint();
            }
        }
        this.host = host;
        if (host != null) {
            if (host.getOverlay() != null) {
                host.hideOverlay();
                host.repaint();
            }
        }
    }

    /**
     * With no host the dialog is updated but not displayed.
     */
    private void showOnHost() {
        if (host != null) {
            host.showOverlay(this);
            host.repaint();
        }
    }

    /**
     * Expects a fraction from 0 to 1; the cast truncates, so 0.456 shows as 45 %.
     */
    public final void setProgress(double value) {
        progressBar.setProgress(value);
        if (value == 0) progressBar.setText("0 %");
        else progressBar.setText(String.valueOf((int)(value*100))+" "+"%");
    }

    /**
     * A non-null text replaces the percentage. Otherwise the absolute value is shown, so -0.25
     * prints 25 %.
     */
    public final void setFirstProgress(double value, String text) {
        firstProgressBar.setProgress(value);
        if (text != null) firstProgressBar.setText(text);
        else if (value == 0) firstProgressBar.setText("0 %");
        else firstProgressBar.setText(String.valueOf(Math.abs((int)(value * 100))) + " "+"%");
    }

    /**
     * Unlike the first bar, there is no absolute value and no zero case: -0.25 prints -25 %.
     */
    public final void setSecondProgress(double value, String text) {
        secondProgressBar.setProgress(value);
        if (text != null) secondProgressBar.setText(text);
        else secondProgressBar.setText(String.valueOf((int)(value*100))+" "+"%");
    }

    /**
     * True while a host is attached, that is between attachHost with a non-null canvas and
     * release.
     */
    public final boolean isAttached() {
        if (host != null) return true;
        else return false;
    }

    public final TextArea getMessageText() {
        return messageText;
    }

    public final ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * Public getters exist for the first two toggles; the third is reachable only through
     * getThirdOptionOf.
     */
    public final ToggleSwitch2 getFirstOption() {
        return firstOption;
    }

    public final ToggleSwitch2 getSecondOption() {
        return secondOption;
    }

    /**
     * Static accessors that reach a toggle through a given dialog rather than through this.
     */
    static ToggleSwitch2 getFirstOptionOf(MessageDialog owner) {
        return owner.firstOption;
    }

    static ToggleSwitch2 getSecondOptionOf(MessageDialog owner) {
        return owner.secondOption;
    }

    static ToggleSwitch2 getThirdOptionOf(MessageDialog owner) {
        return owner.thirdOption;
    }
}
