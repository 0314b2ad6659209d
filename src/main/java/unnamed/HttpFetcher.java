package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * The connection is opened in the constructor, and every request path ends in closeConnection,
 * which nulls it. Each instance therefore serves one request; a second one fails with "Could not
 * connect".
 */
public final class HttpFetcher {
    // static connection tracker
    private static int activeConnections = 0;
    /**
     * These counters are shared by all instances. They rise when a connection or stream is opened
     * and fall only when it closes without error.
     */
    private static int activeStreams = 0;

    private boolean aborted = false;
    private HttpConnection connection = null;
    private InputStream inputStream;
    private String cookie = null;
    private static int currentIndex;
    /**
     * Because of the pre-decrement, at most 4 redirects are followed: 5 goes to 4, 3, 2 and 1. On
     * the fifth redirect the count reaches 0, and that response is read as the body.
     */
    private int redirectsLeft = 5;
    private String url;
    private String errorLog;

    private long contentLength;
    private long bytesReceived;


    private static String[] connectionSuffixes = {
            "",
            "",
            ";interface=wifi",
            ";deviceside=true",
            "",
    };

    public HttpFetcher(String url) {
        this.url = url;
        openConnection(this.url);
    }

    private void applyHeaders() throws IOException {

        connection.setRequestProperty(
                "Accept",
                "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8"
        );
        connection.setRequestProperty(
                "User-Agent",
                "Mozilla/5.0 (CLDC 1.1; MIDP 2.0) ComponentsJ2ME/1.0"
        );
        connection.setRequestProperty("Accept-Language",
                "en-us,en;q=0.5");
        connection.setRequestProperty("Accept-Charset",
                "utf-8;q=0.7,*;q=0.7");
        connection.setRequestProperty("Accept-Encoding", "gzip,deflate");
        connection.setRequestProperty("Keep-Alive", "120");
        connection.setRequestProperty("Connection", "keep-alive");

        // The cookie is sent only when it is non-empty. readResponse sets it to "" when there is
        // no usable Set-Cookie header.
        if (cookie != null && cookie.compareTo("") != 0) {
            connection.setRequestProperty("Cookie", cookie);
        }
    }

    private void closeConnection() {
        if (inputStream != null) {
            try {
                inputStream.close();
                inputStream = null;
                activeStreams--;
            } catch (Exception ignored) {
            }
        }
        if (connection != null) {
            try {
                connection.close();
                connection = null;
                activeConnections--;
            } catch (Exception ec) {
            }
        }
    }

    private byte[] readResponse() throws IOException {
        try {
            inputStream = connection.openInputStream();
            activeStreams++;
        } catch (IOException ioe) {
            closeConnection();
            throw ioe;
        } catch (Exception ioe) {
            closeConnection();
        }

        try {
            cookie = connection.getHeaderField("Set-Cookie");
            // Ok, here we're assuming that the cookie we've gotten 
            // is in the format cookie=va;myth=na;prth=pa and we want to get 
            // the first slice from before the first ";"
            cookie = GoalData.splitString(cookie, ";")[0];
        } catch (Exception any) {
            cookie = "";
        }

        // getLength returns -1 when the server sends no length, and getProgress then reports -1.
        contentLength = connection.getLength();
        bytesReceived = 0;

        // Here we actually read the data. Nothing so interesting here.
        byte[] buffer = new byte[1024];
        int len = 0;
        ByteArrayOutputStream bas = new ByteArrayOutputStream();
        try {
            // A read error closes the connection and is passed on to the caller.
            while ((len = inputStream.read(buffer, 0, buffer.length)) > 0) {
                bytesReceived += len;
                bas.write(buffer, 0, len);
            }
        } catch (IOException e) {
            closeConnection();
            throw e;
        }

        byte[] data = bas.toByteArray();

        // Decoding follows Content-Encoding, because gzip and deflate are offered in
        // Accept-Encoding. The header is read before closeConnection nulls the connection. If
        // decoding throws, the raw bytes are returned.
        try {
            if (connection.getHeaderField("Content-Encoding") != null) {
                if (connection.getHeaderField("Content-Encoding").equalsIgnoreCase("deflate")) {
                    closeConnection();
                    return GoalData.inflate(data);
                } else if (connection.getHeaderField("Content-Encoding").equalsIgnoreCase("gzip")) {
                    closeConnection();
                    return GoalData.decompress(data);
                }
            }
        } catch (Exception ignored) {

        }

        closeConnection();
        return data;
    }


    /**
     * Checks if the text was actually a redirect or not.
     *
     * @return true if it was a redirect, false otherwise
     * @throws IOException if something goes haywire
     */
    private boolean isRedirect() throws IOException {
        // Only 301, 302, 303 and 307 count as redirects.
        int rc = connection.getResponseCode();
        boolean rd = (rc == HttpConnection.HTTP_MOVED_PERM ||
                rc == HttpConnection.HTTP_SEE_OTHER ||
                rc == HttpConnection.HTTP_MOVED_TEMP ||
                rc == HttpConnection.HTTP_TEMP_REDIRECT);
        return rd;
    }


    public final String getCookie() {
        return cookie;
    }

    public final void setCookie(String s) {
        cookie = s;
    }

    /**
     * Fetch text contained on the requested URL. This changes the state of
     * the HttpFetcher object by modifying working data to the current,
     * retreived data
     *
     * @throws java.io.UnsupportedEncodingException
     */
    public final String fetchText() throws UnsupportedEncodingException {
        byte[] data = fetchBytes();
        if (data != null)
            return new String(data, "UTF-8");
        return null;
    }


    /**
     * Post text to the requested URL. This changes the state of
     * the HttpFetcher object by modifying working data to the current,
     * retreived data.
     *
     * @param data byte[] containing data to post.
     * @throws java.io.UnsupportedEncodingException
     *
     */
    public final String postText(byte[] data) throws UnsupportedEncodingException {
        data = postBytes(data);
        if (data != null)
            return new String(data, "UTF-8");
        return null;
    }

    /**
     * Closing any previous connection first keeps the counters balanced across redirects. If
     * opening fails, connection stays null and the message stays in errorLog until the next
     * request reports it.
     */
    private void openConnection(String url) {
        errorLog = "";

        if (0 >= connectionSuffixes.length)
            currentIndex = 0;

        try {
            closeConnection();

            connection =
                    (HttpConnection) Connector.open(url);

            activeConnections++;
        } catch (Exception err) {
            errorLog += err.getMessage() + "\n";
        }
    }

    /**
     * Posts text to the URL. Returns a byte array with the server's
     * response content.
     *
     * @param data Array of bytes to send
     * @return byte[] with the content of the server's response
     * @throws java.io.IOException Thrown if something went wrong
     */
    private byte[] postBytes(byte[] data) {
        try {
            connection.setRequestMethod("POST");
            applyHeaders();
            OutputStream os = null;
            try {
                os = connection.openOutputStream();
                os.write(data);
                os.close();
            } catch (IOException ioe) {
                if (os != null) os.close();
                throw ioe;
            }
            // On a redirect the same body is posted again to the Location URL on a fresh
            // connection.
            if (isRedirect() && --redirectsLeft > 0) {
                String newURL = connection.getHeaderField("Location");
                openConnection(newURL);
                return postBytes(data);
            } else {
                return readResponse();
            }
        } catch (Exception e) {
            errorLog += e.getMessage();
            closeConnection();
            // The IOException escapes even though the method does not declare it.
            throw rethrow(new IOException("Could not connect:\n" +
                    errorLog));
        }
    }

    /**
     * Fetch binary data from the requested URL. Returns a byte array with
     * the server's response content. This changes the state of
     * the HttpFetcher object by modifying working data to the current,
     * retreived data
     *
     * @return byte[] with the content of the server's response
     * @throws java.io.IOException Thrown if something went wrong
     */
    public final byte[] fetchBytes() {
        try {
            connection.setRequestMethod("GET");
            applyHeaders();
            if (isRedirect() && --redirectsLeft > 0) {
                String newURL = connection.getHeaderField("Location");
                openConnection(newURL);
                return fetchBytes();
            } else {
                return readResponse();
            }
        } catch (Exception e) {
            errorLog += e.getMessage();
            closeConnection();
            throw rethrow(new IOException("Could not connect:\n" +
                    errorLog));
        }

    }

    /**
     * Returns the fetch progress within range [0, 1].
     * With some servers, fetch progress may return -1 (negative value) for
     * the entire duration of the fetch.
     *
     * @return fetch progress within range [0, 1]
     */
    public final double getProgress() {
        if (contentLength > 0) {
            // With 512 of 2048 bytes received, this gives 0.25.
            return bytesReceived / (double) contentLength;
        } else {
            return -1;
        }
    }

    /**
     * Throws the given exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so a checked exception leaves without being declared. The
        // RuntimeException return type lets callers write "throw rethrow(...)" so the compiler
        // sees the method end.
        throw (T) thrown;
    }
}
