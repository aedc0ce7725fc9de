/*
 * Byte origin that reads into a Buffer2 for a given byte count and exposes a Timeout.
 */
package buffer;

import java.io.Closeable;

public interface Source extends Closeable {
    long read(Buffer2 sink, long byteCount);

    Timeout timeout();
}
