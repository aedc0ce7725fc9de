package app.util2

import app.response.AppUtils
import io.reactivex.Completable
import io.reactivex.disposables.Disposable

/** String helpers under the name these callers import. */
object StringUtils {

    /** SHA-512 of the UTF-8 text as lower-case hex (128 characters). */
    @JvmStatic
    fun hash(text: String): String = AppUtils.hash(text)

    @JvmStatic
    fun isNotBlank(text: CharSequence?): Boolean = !text.isNullOrBlank()

    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    /** Subscribes for the side effect only; an error is logged. */
    @JvmStatic
    fun subscribeSafely(completable: Completable): Disposable = AppUtils.subscribeQuietly(completable)
}
