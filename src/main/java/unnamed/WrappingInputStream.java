/*
 * InputStream that passes each method it overrides straight to the wrapped stream, so it adds no
 * behaviour of its own; subclasses extend it and override only the calls they change.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class WrappingInputStream extends InputStream {
   private InputStream wrapped;

   /**
    * Protected, so only subclasses and this package can create one.
    */
   protected WrappingInputStream(InputStream wrapped) {
      this.wrapped = wrapped;
   }

   public int read() throws IOException {
      return this.wrapped.read();
   }

   /**
    * This goes straight to the wrapped stream instead of through read(byte[],int,int), so a
    * subclass overriding only the three-argument read never sees these calls.
    */
   public int read(byte[] buffer) throws IOException {
      return this.wrapped.read(buffer);
   }

   public int read(byte[] buffer, int offset, int length) throws IOException {
      return this.wrapped.read(buffer, offset, length);
   }

   public long skip(long n) throws IOException {
      return this.wrapped.skip(n);
   }

   public int available() throws IOException {
      return this.wrapped.available();
   }

   public void close() throws IOException {
      this.wrapped.close();
   }

   /**
    * Whether mark and reset work, and how far back a reset may go, depends entirely on the wrapped
    * stream.
    */
   public void mark(int readLimit) {
      this.wrapped.mark(readLimit);
   }

   public void reset() throws IOException {
      this.wrapped.reset();
   }

   public boolean markSupported() {
      return this.wrapped.markSupported();
   }
}
