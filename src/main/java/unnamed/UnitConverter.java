/*
 * Rewrites the profile session's two values. The first gets text with a trailing quote. The second
 * is recomputed by DateFormatter.convert from itself and the first, then stored with a " cm"
 * label.
 */
package unnamed;

final class UnitConverter implements Runnable {
	private final BodyMetrics owner;

	UnitConverter(final BodyMetrics body) {
		owner = body;
	}

	public final void run() {
		double ft;
		ft = BodyMetrics.getProfileSession(owner).getFirstValue();

		// The int cast truncates toward zero, so 5.9 is shown as 5.
		BodyMetrics.getProfileSession(owner).setFirstText(String.valueOf((int) ft) + " \"");
		
		double cm;
		cm = DateFormatter.convert(BodyMetrics.getProfileSession(owner).getSecondValue(), ft);
		
		BodyMetrics.getProfileSession(owner).setSecondValue(cm);
		BodyMetrics.getProfileSession(owner).setSecondText(String.valueOf((int) cm) + " cm");
	}
}
