/*
 * Checked exception built from a message or from another throwable's message.
 */
package unnamed;

public final class AppException extends Exception
{
  public AppException(String message)
  {
    super(message);
  }

  public AppException(Throwable cause)
  {
    super(cause.getMessage());
  }
}
