/*
 * Decompresses data from a wrapped stream on demand through an InflateStream whose input and
 * output windows are fields set before each inflate call. Compressed bytes arrive in chunks of up
 * to bufferSize into inputBuffer. Each read points the output window at the caller's array and
 * inflates until at least one byte comes out, an error status appears, or the data ends.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class InflatingInputStream extends DelegatingInputStream {
  private InflateStream inflater = new InflateStream();
  private int bufferSize = 512;
  private int inputOffset = 0;
  private byte[] inputBuffer = new byte[this.bufferSize];
  private byte[] singleByte = new byte[1];
  private boolean finished;
  private InputStream source2 = null;
  private boolean sourceEof = false;

  public InflatingInputStream(InputStream in) {
    this(in, false);
  }

  private InflatingInputStream(InputStream src, boolean nowrap) {
    super(src);
    this.source2 = src;
    this.inflater.inflater = new InflaterEngine();
    this.inflater.inflater.init(this.inflater, 15);
    this.finished = false;
    this.inflater.input = this.inputBuffer;
    this.inflater.nextInIndex = 0;
    this.inflater.availIn = 0;
  }

  public final int read() throws IOException {
    // Masking maps the byte to 0..255, so it cannot be confused with the -1 end marker.
    return this.read(this.singleByte, 0, 1) == -1?-1:this.singleByte[0] & 255;
  }

  public final int read(byte[] buffer, int offset, int length) throws IOException {
    if(length == 0) {
      return 0;
    } else {
      this.inflater.output = buffer;
      this.inflater.nextOutIndex = offset;
      this.inflater.availOut = length;

      int status;
      do {
        if(this.inflater.availIn == 0 && !this.sourceEof) {
          this.inflater.nextInIndex = 0;
          this.inflater.availIn = this.source2.read(this.inputBuffer, 0, this.bufferSize);
          // -1 is not a byte count, so availIn returns to 0 and the end is recorded.
          if(this.inflater.availIn == -1) {
        	this.inflater.availIn = 0;
        	this.sourceEof = true;
          }
        }

        status = this.inflater.inflate(0);
        if(this.sourceEof && status == -5) {
          return -1;
        }

        if(status != 0 && status != 1) {
          throw new StorageException(new StringBuffer().append("in").append("flating: ").append(this.inflater.message).toString());
        }

        // End is reported only when nothing was written in this call; bytes already produced are
        // returned first.
        if((this.sourceEof || status == 1) && this.inflater.availOut == length) {
          return -1;
        }
      } while(this.inflater.availOut == length && status == 0);

      // With length 100 and availOut 60, 40 bytes are returned.
      return length - this.inflater.availOut;
    }
  }

  /**
   * Performs a single read of at most 512 bytes, so it can skip fewer than n. Returns 0 at end.
   */
  public final long skip(long n) throws IOException {
    int size = 512;
    if (n < 512L) {
      size = (int)n;
    }
    byte[] buffer = new byte[size];
    int chunk = this.read(buffer);
    return chunk < 0 ? 0L : (long)chunk;
  }

  public final void close() throws IOException {
    this.source2.close();
  }
}
