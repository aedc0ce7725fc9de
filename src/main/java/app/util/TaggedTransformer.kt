package app.util

import app.rx.RequestTrace
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

/**
 * R8 lambda group of Single transformers that take a string. [kind] 17: the request is timed with
 * a performance trace named [tag] (see RequestTrace).
 */
class TaggedTransformer(@JvmField val kind: Int, @JvmField val tag: String) : SingleTransformer<Any, Any> {

    override fun apply(upstream: Single<Any>): SingleSource<Any> = when (kind) {
        17 -> RequestTrace.single<Any>(tag).apply(upstream)
        else -> throw IllegalStateException("TaggedTransformer kind $kind has no use")
    }
}
