package unnamed;

/**
 * The deflate engine of an InflateStream. The work is handed to JZlib's Deflater
 * (com.jcraft:jzlib); see InflaterEngine.run. The pending fields are the ones
 * InflateStream.flushPending reads; JZlib keeps its pending output itself.
 */
final class Deflater {
    byte[] pendingBuf = new byte[0];
    int pendingOut;
    int pendingCount;
    private final com.jcraft.jzlib.Deflater engine = new com.jcraft.jzlib.Deflater();

    /** bits 15: zlib header and trailer; -15: raw deflate. */
    final int init(InflateStream stream, int level, int bits) {
        return engine.init(level, bits);
    }

    final int deflate(InflateStream stream, int flush) {
        return InflaterEngine.run(stream, engine, true, flush);
    }

    final int end() {
        return engine.end();
    }
}
