package unnamed;

final class ResetCanvasRunnable implements Runnable
{
  private final IntervalSettingsForm owner;

  ResetCanvasRunnable(IntervalSettingsForm ref)
  {
    owner = ref;
  }

  public final void run()
  {
    // Selects type 0 (distance) on the form, then repaints to show it.
    owner.selectType(0);
    owner.repaint();
  }
}
