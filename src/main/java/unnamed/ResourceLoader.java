/*
 * Reads a resource resolved relative to this class fully into memory, in 8192-byte chunks, inside
 * the constructor and keeps the bytes. getText then decodes them as UTF-8, returning null if that
 * encoding is unavailable.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public final class ResourceLoader {
    private byte[] data;

    public ResourceLoader(String name) {
        InputStream is = this.getClass().getResourceAsStream(name);
        ByteArrayOutputStream bas = new ByteArrayOutputStream();

        try {
            byte[] buffer = new byte[8192];
            int len;
            // The loop stops once read returns 0 or -1, and the finally block closes the stream
            // however the loop ends.
            while ((len = is.read(buffer, 0, buffer.length)) > 0) {
                bas.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            data = null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        data = bas.toByteArray();
    }

    public final String getText() {
        try {
            return new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
