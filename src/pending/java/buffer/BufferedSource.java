/*
 * Buffered reading contract that also acts as a ReadableByteChannel. It offers byte-string
 * searches and comparisons, skip, require and request by byte count, reads into a sink, and select
 * against an Options set.
 */
package buffer;

import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {
    Buffer2 buffer();

    InputStream inputStream();

    long indexOfElement(ByteString byteString);

    boolean rangeEquals(long offset, ByteString bytes);

    String readString(Charset charset);

    int select(Options options);

    void skip(long byteCount);

    void require(long byteCount);

    long readAll(BufferedSink sink);

    long indexOf(ByteString bytes);

    boolean request(long byteCount);
}
