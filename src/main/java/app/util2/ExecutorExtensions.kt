package app.util2

import java.util.concurrent.ExecutorService
import java.util.concurrent.Future

/**
 * Top-level form of SupportUtils.submitSafely for the callers that import it from app.util2:
 * runs [block] on the executor, logging a failure instead of throwing it.
 */
fun ExecutorService.submitSafely(block: () -> Any?): Future<*> =
    with(SupportUtils) { submitSafely(block) }
