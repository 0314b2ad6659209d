/*
 * Inflates a whole gzip-compressed byte array in memory and returns the decoded bytes, reading
 * JZlib's GZIPInputStream in 1024-byte chunks.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a gzip body (HTTP Content-Encoding: gzip) with JZlib's GZIPInputStream.
 */
final class Decompressor {
    static byte[] decompress(byte[] data) throws IOException {
        InputStream in = new com.jcraft.jzlib.GZIPInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len;
        // A read of 0 or -1 ends the loop, and everything collected so far is returned.
        while ((len = in.read(buf, 0, buf.length)) > 0) {
            out.write(buf, 0, len);
        }
        in.close();
        return out.toByteArray();
    }
}
