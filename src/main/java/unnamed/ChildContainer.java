/*
 * Contract a component's parent offers: ComponentGroup calls it to pass focus past its ends,
 * report selections upward and hit-test.
 */
package unnamed;

import com.syralio.componentsj2me.base.Component;

public interface ChildContainer
{
    Component navigatePrevious(int count);
    
    Component navigateNext(int count);
    
    boolean isActive();
    
    void setSelected(Component child, boolean navigate);
    
    Component findChildAtPoint(int x, int y, boolean active);
    
    void selectChild(Component child);
}
