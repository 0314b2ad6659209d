package unnamed;

import view.WorkoutTypePanel;

public final class AppSingleton
{
  private static AppSingleton instance;
  private static WorkoutTypePanel owner;
  public Runnable onSelect = new ChartUpdateTask(this);

  public Runnable onRefresh = new WorkoutDetailsOpener(this);

  /**
   * Only the first call creates the instance; every call rebinds it to ref, so the actions work on
   * the latest screen.
   */
  public static AppSingleton create(WorkoutTypePanel ref)
  {
    if (instance == null)
    {
      instance = new AppSingleton();
    }
    owner = ref;

    return instance;
  }

  /**
   * Returns null until create has run.
   */
  public static AppSingleton getInstance()
  {
    return instance;
  }

  public static void applyLanguage()
  {
    // Needs create to have run first, because owner stays null until then.
    owner.getWorkoutList().selectAndRefresh(Sport.SPORT_GROUPS[WorkoutScreenController.current().getView().getListener().getWorkoutType().getSportIndex()]);
  }

  static WorkoutTypePanel getOwner()
  {
    return owner;
  }
}
