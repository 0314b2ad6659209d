/*
 * Record source that reports record type 19 and creates a new BlankImageProvider on each call.
 */
package unnamed;

public final class ScreenFactory
  implements RecordSource
{
  public final RatioComponent createRecord()
  {
    return new BlankImageProvider();
  }

  public final int getRecordType()
  {
    return 19;
  }
}
