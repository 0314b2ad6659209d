/*
 * Formats exactly like RoundedNumberFormatter: MathUtil.floor of the value, converted to text with
 * String.valueOf.
 */
package view;

import unnamed.MathUtil;
import unnamed.ValueFormatter;

final class RoundedNumberFormatterAlt implements ValueFormatter {
	
    RoundedNumberFormatterAlt(final GoalSetupPanel panel) {
        
    }
	@Override
	public String format(final double value) {
		return String.valueOf(MathUtil.floor(value));
	}
}
