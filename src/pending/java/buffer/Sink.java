/*
 * Byte destination that takes a byte count from a Buffer2, exposes a Timeout, and can be flushed
 * and closed.
 */
package buffer;

import java.io.Closeable;
import java.io.Flushable;

public interface Sink extends Closeable, Flushable {
    void write(Buffer2 source, long byteCount);

    @Override
    void close();

    Timeout timeout();

    @Override
    void flush();
}
