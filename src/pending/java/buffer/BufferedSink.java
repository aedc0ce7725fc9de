/*
 * Sink that keeps its own buffer and also acts as a WritableByteChannel. Its write methods return
 * the sink, so calls can be chained.
 */
package buffer;

import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {
    Buffer2 buffer();

    BufferedSink write(ByteString byteString);

    BufferedSink write(int count, byte[] source);

    BufferedSink write(byte[] source);

    BufferedSink writeByte(int n);

    BufferedSink writeDecimalLong(long v);

    BufferedSink writeUtf8(String string);

    BufferedSink writeUtf8(String string, int beginIndex, int endIndex);

    @Override
    void flush();
}
