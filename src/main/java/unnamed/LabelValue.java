/*
 * Holder of a label string with an integer count and level. They are set once in the constructor
 * and exposed only through getters.
 */
package unnamed;

public final class LabelValue
{
  private String label;
  private int count;
  private int level;
  
  public LabelValue(String label, int count, int level)
  {
    this.label = label;
    this.count = count;
    this.level = level;
  }
  public final String getLabel() { return label; }
  public final int getCount() { return count; }
  public final int getLevel() { return level; }
}
