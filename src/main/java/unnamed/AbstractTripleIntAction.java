/*
 * Subclasses supply handleTouch, taking two ints and a touch type; the constructor passes fixed
 * values 0, 0, 1, 1, 1.
 */
package unnamed;

public abstract class AbstractTripleIntAction extends ScaledImageComponent {
    public abstract void handleTouch(int i, int j, int touchType);

    public AbstractTripleIntAction() {
        super(0.0, 0.0, 1.0, 1.0, 1);
    }
}
