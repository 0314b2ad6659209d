package unnamed;

/**
 * Formats the interval distance (km) to tenths. The form argument is ignored.
 */
final class WeightFormatter implements ValueFormatter {
	WeightFormatter(IntervalSettingsForm form) {
	}

	public final String format(double value) {
		return String.valueOf(MathUtil.floor(value));
	}
}
