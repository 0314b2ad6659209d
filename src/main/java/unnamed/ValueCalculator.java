/*
 * Declares a forward mapping and a reverse mapping of a number for an AnimationItem.
 */
package unnamed;

public abstract class ValueCalculator {



	public abstract double calculate(AnimationItem anim, double v);

	public abstract double calculateReverse(AnimationItem anim, double v);

}
