/*
 * Holds the buffer state shared with a zlib-style deflater or inflater: input and output arrays
 * with next-index, available-count and running-total fields, plus an Adler-32 checksum. inflate
 * and flushOutput return -2, zlib's stream-error code, when no engine is attached. flushPending
 * moves the deflater's pending bytes into the output window and advances every cursor by the same
 * amount.
 */
package unnamed;

public final class InflateStream {
    public byte[] input;
    public int nextInIndex;
    public int availIn;
    public long totalIn;
    public byte[] output;
    public int nextOutIndex;
    public int availOut;
    public long totalOut;
    public String message;
    Deflater deflater;
    InflaterEngine inflater;
    public long adler;
    Adler32Checksum checksum = new Adler32Checksum();

    public final int inflate(int f) {
        if (inflater == null) {
            return -2;
        } else {
            return InflaterEngine.inflateWith(this, f);
        }
    }

    public final int flushOutput(int flush) {
        if (deflater == null) {
            return -2;
        } else {
            return deflater.deflate(this, flush);
        }
    }

    final void flushPending() {
        // Copies at most min(pendingCount, availOut) bytes; e.g. 300 pending with 100 free output
        // bytes moves 100 and leaves 200 for a later call.
        int len = deflater.pendingCount;

        if (len > availOut) {
            len = availOut;
        }
        if (len == 0) {
            return;
        }

        // Prints the buffer positions when either the source or the destination range falls
        // outside its array.
        if (deflater.pendingBuf.length <= deflater.pendingOut ||
                output.length <= nextOutIndex ||
                deflater.pendingBuf.length < (deflater.pendingOut + len) ||
                output.length < (nextOutIndex + len)) {
            System.out.println(deflater.pendingBuf.length + ", " + deflater.pendingOut +
                    ", " + output.length + ", " + nextOutIndex + ", " + len);
            System.out.println("avail_out=" + availOut);
        }

        System.arraycopy(deflater.pendingBuf, deflater.pendingOut,
                output, nextOutIndex, len);

        nextOutIndex += len;
        deflater.pendingOut += len;
        totalOut += len;
        availOut -= len;
        deflater.pendingCount -= len;
        // Rewinding pendingOut once the buffer is drained lets the deflater refill pendingBuf from
        // its start.
        if (deflater.pendingCount == 0) {
            deflater.pendingOut = 0;
        }
    }

}
