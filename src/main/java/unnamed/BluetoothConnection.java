/*
 * Wraps one Bluetooth serial-port (btspp) stream connection to a fixed device address and port.
 * connect() closes whatever was open, then opens the connection and runs the optional onConnect
 * callback. The input and output streams are opened lazily on first request and cached until
 * close(). close() releases the streams first and the connection last, ignores I/O errors, and
 * nulls each field so the object can reconnect.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

public final class BluetoothConnection {
    private StreamConnection connection;
    private InputStream inputStream;
    private OutputStream outputStream;
    private String url;
    private Runnable onConnect;

    public BluetoothConnection(final String addr, final int port) {
        this.url = "btspp://" + addr + ":" + port;
    }

    public final void connect() throws IOException {
        // Dropping the previous connection and its cached streams first means the getters never
        // hand out streams of an older link.
        this.close();
        this.connection = (StreamConnection) Connector.open(this.url);
        // Runs only after Connector.open returned; if opening throws, the callback is skipped and
        // no connection is held.
        if (this.onConnect != null) {
            this.onConnect.run();
        }
    }

    public final void close() {
        if (this.inputStream != null) {
            try {
                this.inputStream.close();
            }
            catch (IOException e) {
            }
            this.inputStream = null;
        }
        if (this.outputStream != null) {
            try {
                this.outputStream.close();
            }
            catch (IOException e) {
            }
            this.outputStream = null;
        }
        // Closed after both streams; nulling it makes isConnected() false and makes the stream
        // getters throw until the next connect().
        if (this.connection != null) {
            try {
                this.connection.close();
            }
            catch (IOException e2) {
            }
            this.connection = null;
        }
    }

    public final InputStream getInputStream() throws IOException {
        if (this.connection == null) {
            throw new IOException("Connection not open");
        }
        // The first call opens the stream and later calls return the same object until close().
        if (this.inputStream == null) {
            this.inputStream = this.connection.openInputStream();
        }
        return this.inputStream;
    }

    public final OutputStream getOutputStream() throws IOException {
        if (this.connection == null) {
            throw new IOException("Connection not open");
        }
        if (this.outputStream == null) {
            this.outputStream = this.connection.openOutputStream();
        }
        return this.outputStream;
    }

    public final boolean isConnected() {
        // Only checks whether a connection object is held; it does no I/O and cannot notice a
        // dropped link.
        if (this.connection != null) {
            return true;
        }
        return false;
    }

    public final void setOnConnect(final Runnable onConnect) {
        this.onConnect = onConnect;
    }
}
