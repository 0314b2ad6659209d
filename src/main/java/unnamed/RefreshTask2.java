/*
 * Runnable that selects type 1 on the owner interval settings form and repaints it.
 */
package unnamed;

final class RefreshTask2 implements Runnable
{
  private final IntervalSettingsForm owner;

  RefreshTask2(IntervalSettingsForm ref)
  {
    owner = ref;
  }

  public final void run()
  {
    owner.selectType(1);
    owner.repaint();
  }
}
