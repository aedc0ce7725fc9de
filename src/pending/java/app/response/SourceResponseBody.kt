package app.response

import Je.i

public data class SourceResponseBody(
    public val source: i,
) : AutoCloseable {
    /**
     * Lets `use { }` close the wrapped source along with this body.
     */
    override fun close() {
        source.close()
    }
}
