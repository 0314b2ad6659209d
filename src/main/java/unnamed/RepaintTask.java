/*
 * Moves a ToggleListPanel to its next entry and repaints it. An exception from selectNext is
 * printed, and the repaint still happens.
 */
package unnamed;

final class RepaintTask
  implements Runnable
{
  private final ToggleListPanel screen;

  RepaintTask(ToggleListPanel paramToggleListPanel)
  {
    this.screen = paramToggleListPanel;
  }

  public final void run()
  {
    try
    {
      this.screen.selectNext();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    this.screen.repaint();
  }
}
