package unnamed;

final class AnimateSpeedTask implements Runnable {
    private final MainCanvas owner;

    AnimateSpeedTask(MainCanvas owner) {
        this.owner = owner;
    }

    public void run() {
        // The speed label starts above the screen at -0.9 and is animated down to 0.01 over 1000.0
        // with curve interpolation. X is unchanged.
        MainCanvas.getScreen(owner).speedLabel.setFractionY(-0.9);
        MainCanvas.getScreen(owner).removeItem(MainCanvas.getScreen(owner).speedLabel);
        TaskScheduler.getInstance().schedule(new AnimationItem(MainCanvas.getScreen(owner).speedLabel.getFractionX(), -0.9,
                MainCanvas.getScreen(owner).speedLabel.getFractionX(), 0.01, 1000.0, MainCanvas.getScreen(owner).speedLabel, new CurveInterpolator()));
    }
}
