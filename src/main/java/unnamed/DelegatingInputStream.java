/*
 * An InputStream that forwards all read, skip, available, close, mark, reset and markSupported
 * calls unchanged to a wrapped source. Subclasses can override just the calls they need to change.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class DelegatingInputStream extends InputStream {
    private InputStream source;

    /**
     * Protected, so only subclasses or same-package code can create one; source is not checked
     * here, so a null source throws NullPointerException on the first call.
     */
    protected DelegatingInputStream(InputStream source) {
        this.source = source;
    }

    public int read() throws IOException {
        return this.source.read();
    }

    /**
     * Forwarded directly, so the source's own bulk read is used instead of InputStream's default,
     * which reads one byte at a time.
     */
    public int read(byte[] b) throws IOException {
        return this.source.read(b);
    }

    public int read(byte[] b, int off, int len) throws IOException {
        return this.source.read(b, off, len);
    }

    public long skip(long n) throws IOException {
        return this.source.skip(n);
    }

    public int available() throws IOException {
        return this.source.available();
    }

    public void close() throws IOException {
        this.source.close();
    }

    public void mark(int readlimit) {
        this.source.mark(readlimit);
    }

    public void reset() throws IOException {
        this.source.reset();
    }

    public boolean markSupported() {
        return this.source.markSupported();
    }
}
