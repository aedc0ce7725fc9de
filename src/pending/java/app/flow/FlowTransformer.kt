package app.flow

import app.rx.RequestTrace
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

/**
 * R8 lambda group of Single transformers that take a string. [kind] 17: the request is timed with
 * a performance trace named [tag] (see RequestTrace).
 */
class FlowTransformer<T : Any>(@JvmField val kind: Int, @JvmField val tag: String) : SingleTransformer<T, T> {

    override fun apply(upstream: Single<T>): SingleSource<T> = when (kind) {
        17 -> RequestTrace.single<T>(tag).apply(upstream)
        else -> throw IllegalStateException("FlowTransformer kind $kind has no use")
    }
}
