package unnamed;

/**
 * Formats a value using MathUtil.floor. The chart argument is ignored.
 */
final class TenthsFormatter implements ValueFormatter {
	TenthsFormatter(ValuesChart valuesChart) {
	}

	public final String format(double val) {
		return String.valueOf(MathUtil.floor(val));
	}
}
