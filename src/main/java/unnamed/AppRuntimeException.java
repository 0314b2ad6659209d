/*
 * An unchecked exception type that may carry a message; it adds no fields or behavior of its own.
 */
package unnamed;

public final class AppRuntimeException extends RuntimeException {
	public AppRuntimeException() {
	}

	public AppRuntimeException(String message) {
		super(message);
	}
}
