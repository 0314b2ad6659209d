/*
 * ValueFormatter that turns a value into text by passing it through MathUtil.floor and then
 * String.valueOf.
 */
package view;

import unnamed.MathUtil;
import unnamed.ValueFormatter;

final class RoundedNumberFormatter implements ValueFormatter {
	
    RoundedNumberFormatter(final GoalSetupPanel panel) {
        
    }
	@Override
	public String format(final double value) {
		return String.valueOf(MathUtil.floor(value));
	}
}
