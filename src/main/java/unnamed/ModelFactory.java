package unnamed;

/**
 * Supplies a new ModelView on each createView call, with a fixed order value.
 */
public final class ModelFactory implements ViewProvider {

	public final AbstractTripleIntAction createView() {
		return new ModelView();
	}

	public final int getOrder() {
		// 0x13 is 19.
		return 0x13;
	}
}
