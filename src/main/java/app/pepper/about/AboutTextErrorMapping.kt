package app.pepper.about

import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * The error step of the about screen's text load (the app's role of the R8-merged
 * DispatchingFunction's kind 13): a failure to read the about page is handed to [mapping]
 * (ResultMapper kind 9, which turns it into the app's error type as a failed Single), so the
 * screen's error callback receives the mapped error and the loader is hidden by the final step.
 */
class AboutTextErrorMapping(@JvmField val mapping: (Any?) -> Any?) : Function<Throwable, SingleSource<Any?>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(error: Throwable): SingleSource<Any?> = mapping(error) as SingleSource<Any?>
}
