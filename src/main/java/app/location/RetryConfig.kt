package app.location

/**
 * tag and secondaryTrigger may be null; retryTrigger is always required.
 */
internal class RetryConfig(val tag: String?, val retryTrigger: () -> Unit, val secondaryTrigger: (() -> Unit)?) {
    /** The message the retry dialog shows: [tag], the failed request's error message. */
    val text: String?
        get() = tag

    /**
     * Run when the user closes the retry dialog instead of retrying ([secondaryTrigger]); without
     * it the dialog offers no way to close.
     */
    val onClose: (() -> Unit)?
        get() = secondaryTrigger
}
