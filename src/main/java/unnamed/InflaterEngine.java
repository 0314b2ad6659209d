package unnamed;

import com.jcraft.jzlib.ZStream;

/**
 * The inflate engine of an InflateStream. The work is handed to JZlib's Inflater
 * (com.jcraft:jzlib): run copies the stream's buffers and cursors in, calls the engine and copies
 * them back. Return codes are zlib's (0 ok, 1 stream end, negative errors).
 */
final class InflaterEngine {
    private final com.jcraft.jzlib.Inflater engine = new com.jcraft.jzlib.Inflater();

    /** bits 15: zlib header and trailer; -15: raw deflate. */
    final int init(InflateStream stream, int bits) {
        return engine.init(bits);
    }

    static int inflateWith(InflateStream stream, int flush) {
        return run(stream, stream.inflater.engine, false, flush);
    }

    final int end(InflateStream stream) {
        return engine.end();
    }

    static int run(InflateStream s, ZStream z, boolean deflate, int flush) {
        z.next_in = s.input;
        z.next_in_index = s.nextInIndex;
        z.avail_in = s.availIn;
        z.next_out = s.output;
        z.next_out_index = s.nextOutIndex;
        z.avail_out = s.availOut;
        long in = z.total_in;
        long out = z.total_out;
        int result = deflate ? z.deflate(flush) : z.inflate(flush);
        s.nextInIndex = z.next_in_index;
        s.availIn = z.avail_in;
        s.totalIn += z.total_in - in;
        s.nextOutIndex = z.next_out_index;
        s.availOut = z.avail_out;
        s.totalOut += z.total_out - out;
        s.message = z.msg;
        s.adler = z.getAdler();
        return result;
    }
}
