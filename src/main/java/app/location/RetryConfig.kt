package app.location

/**
 * tag and secondaryTrigger may be null; retryTrigger is always required.
 */
internal class RetryConfig(val tag: String?, val retryTrigger: () -> Unit, val secondaryTrigger: (() -> Unit)?)
