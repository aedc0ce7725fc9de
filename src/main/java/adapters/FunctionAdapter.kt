package adapters

import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * The onErrorResumeNext step of a Single request, as the home loyalty card builds it: the error
 * is handed to [target] (an ErrorFallback), whose result the request resumes with. [kind] 13 is
 * the one the app builds, the same as app.versioning.LambdaAdapter mode 13.
 */
class FunctionAdapter<T : Any>(@JvmField val kind: Int, @JvmField val target: Any) : Function<Throwable, SingleSource<T>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(error: Throwable): SingleSource<T> = (target as (Any?) -> Any?).invoke(error) as SingleSource<T>
}
