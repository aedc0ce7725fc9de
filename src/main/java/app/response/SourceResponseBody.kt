/*
 * Wraps an Okio BufferedSource, so closing the body closes the source.
 */
package app.response

import okio.BufferedSource

public data class SourceResponseBody(
    public val source: BufferedSource,
) : AutoCloseable {
    override fun close() {
        source.close()
    }
}
