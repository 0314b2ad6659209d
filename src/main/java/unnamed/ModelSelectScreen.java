/*
 * A dialog-style panel, inset 15% on each side and 70% in size, lists every model name from
 * DeviceModels in a scrollable list under a translated "Select model" title. A Cancel button sits
 * at the bottom. Its action is an OptionalCallbackRunner given this screen, which can read the
 * callback stored by setCancelCallback through getCancelCallback.
 */
package unnamed;

public final class ModelSelectScreen
                
                    extends SelectablePanel {

    private ScrollableListView modelList;

    private ValueBox cancelButton;

    private Runnable cancelCallback;
    

    public ModelSelectScreen() {
        setLeft(0.15).setTop(0.15).setWidth(0.70).setHeight(0.70);

        addChild(new RoundedBackground(0.0, 0.0, 1.0, 1.0)
            .setCornerRatio(0.15)
            .setFillColor(0x00223344)
            .setBorderColor(0x00336699));

        ComponentGroup listPanel = new ComponentGroup(0.1, 0.12, 0.8, 0.76, 1);
        addChild(listPanel);

        listPanel.setAlignment(1);

        modelList = new ScrollableListView(0.0, 0.0, 1.0, 1.0, 1, 3);

        listPanel.addChild(modelList);

        modelList.setOrientation(0);
        modelList.setAlignment(0);

        // Adds one HighlightableLabel per model in DeviceModels index order, so each list position
        // matches that model's index.
        for (int index = 0; index < DeviceModels.getModelCount(); index++) {
            modelList.appendItem(new HighlightableLabel(
                DeviceModels.getModelName(index)));
        }

        addChild(new TextLabel(0.01, 0.0, 0.98, 0.1, SettingsStore.translate("Select model"), 1));

        cancelButton = new ValueBox(0.05, 0.88, 0.9, 0.1, 1, 
            "/imagesAll/buttons/planGoalButton.png", "/imagesAll/buttons/focus.png");

        cancelButton.setHighlightColor(0x00AAAAAA);
        cancelButton.loadClass(SettingsStore.translate("Cancel"));
        cancelButton.setAlignment(1);
        cancelButton.setAction(new OptionalCallbackRunner(this));

        addChild(cancelButton);

        setItem(modelList);
    }

    public final void setCancelCallback(Runnable cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    static Runnable getCancelCallback(ModelSelectScreen screen) {
        return screen.cancelCallback;
    }
}
