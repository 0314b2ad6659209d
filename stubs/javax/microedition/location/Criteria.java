package javax.microedition.location;

/**
 * Stand-in for JSR-179 javax.microedition.location.Criteria. The stand-in provider meets every
 * criteria, so the values are only kept.
 */
public class Criteria {
    private int horizontalAccuracy = -1;
    private boolean costAllowed = true;

    public Criteria() {
    }

    public void setHorizontalAccuracy(int accuracy) {
        this.horizontalAccuracy = accuracy;
    }

    public void setCostAllowed(boolean costAllowed) {
        this.costAllowed = costAllowed;
    }
}
