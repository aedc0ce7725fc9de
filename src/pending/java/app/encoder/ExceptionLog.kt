package app.encoder

/**
 * Turns an exception into a log line for ids 0–2. Id 0 uses the exception's toString, while ids 1
 * and 2 use its message, which prints "null" when absent.
 */
class ExceptionLog(val exception: Exception, val messageId: Int) : () -> Any {
    override fun invoke(): Any {
        return when (messageId) {
            0 -> "startEncoding failed with $exception"
            1 -> "loadBytes(): Failed to load bytes from a file due to ${exception.message}!"
            2 -> "saveBytes(): Failed to save bytes due to ${exception.message}!"
            // For id 3 and every other unmatched id, including negatives, invoke rethrows the
            // stored exception to its caller.
            3 -> throw exception
            4 -> throw exception
            5 -> throw exception
            else -> throw exception
        }
    }
}
