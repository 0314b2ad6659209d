/*
 * ValueFormatter that multiplies the value by 60 and formats the result as HH:MM through
 * RouteViewUnits.formatTime; 90, for example, is passed on as 5400.
 */
package view;

import unnamed.RouteViewUnits;
import unnamed.ValueFormatter;

final class TimeOfDayFormatter implements ValueFormatter {
	
    TimeOfDayFormatter(final GoalSetupPanel panel) {
        
    }
	@Override
	public String format(final double value) {
		return RouteViewUnits.formatTime("HH:MM", value * 60);
	}
}
