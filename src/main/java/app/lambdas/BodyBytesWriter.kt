package app.lambdas

import java.io.OutputStream

/**
 * Writes a request body's bytes to the connection's output stream; the stream is neither flushed
 * nor closed here. The app's use of [DispatchingLambda]'s body role (its kind 24).
 */
class BodyBytesWriter(@JvmField val body: ByteArray) : (OutputStream) -> Unit {

    override fun invoke(stream: OutputStream) {
        stream.write(body)
    }
}
