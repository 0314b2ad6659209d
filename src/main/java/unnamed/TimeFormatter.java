/*
 * Value formatter that multiplies its input by 60 and formats the result with the HH:MM pattern,
 * e.g. 1.5 becomes 90; the form argument is not kept.
 */
package unnamed;

final class TimeFormatter
  implements ValueFormatter
{
  TimeFormatter(IntervalSettingsForm ref)
  {
  }

  public final String format(double minutes)
  {
    double min = minutes * 60.0D;
    return RouteViewUnits.formatTime("HH:MM", min);
  }
}
