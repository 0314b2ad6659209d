/*
 * Checked IOException subclass, created with or without a message.
 */
package unnamed;

import java.io.IOException;

public final class StorageException extends IOException {

    public StorageException() { }

    public StorageException(String errorMsg) {
        super(errorMsg);
    }
}
