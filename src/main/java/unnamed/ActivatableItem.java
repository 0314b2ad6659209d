/*
 * A composite item that acts as one focus target: pickChild returns the item itself rather than a
 * child, and the focus callbacks set the flag that hasItems reports.
 */
package unnamed;

import com.syralio.componentsj2me.base.LayoutComponent;

public class ActivatableItem extends CompositeItem
{
  private boolean active;
  private boolean locked;

  public ActivatableItem(double x, double y, double width, double height, int unit)
  {
    super(x, y, width, height, unit);
    setLayoutType(unit);
  }

  public LayoutComponent pickChild(double x, double y, boolean excludeHidden)
  {
    return this;
  }

  public void onFocusGained()
  {
    active = true;
  }

  public void onFocusLost()
  {
    active = false;
  }

  public boolean hasItems() {
    return active;
  }

  public boolean isFocused() {
    // isFocused is true only while the item is visible and not locked, so setLocked(true) turns it
    // off even when the item is visible.
    if ((isVisible()) && (!locked)) return true; return false;
  }

  public final void setLocked(boolean value)
  {
    locked = value;
  }
}
