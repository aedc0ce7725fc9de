/*
 * AsyncTimeout tied to a socket. When the timeout fires it closes the socket, and
 * newTimeoutException builds the SocketTimeoutException reported to the caller.
 */
package buffer;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

import helpers.BundleKt;

public final class SocketAsyncTimeout extends AsyncTimeout {
    public final Socket socket;

    public SocketAsyncTimeout(Socket socket) {
        this.socket = socket;
    }

    public final IOException newTimeoutException(IOException iOException) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        if (iOException != null) {
            // Keeps the original I/O failure as the cause when one exists; null gives a plain
            // "timeout" exception.
            socketTimeoutException.initCause(iOException);
        }
        return socketTimeoutException;
    }

    @Override
    public final void timedOut() {
        Socket socket = this.socket;
        try {
            socket.close();
        } catch (AssertionError e) {
            // An AssertionError the helper does not recognise is rethrown; a recognised one is
            // only logged, like any other exception from close.
            if (!BundleKt.isAndroidGetsocknameError(e)) {
                throw e;
            }
            OkioLog.LOGGER.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        } catch (Exception e2) {
            OkioLog.LOGGER.log(Level.WARNING, "Failed to close timed out socket " + socket, e2);
        }
    }
}
