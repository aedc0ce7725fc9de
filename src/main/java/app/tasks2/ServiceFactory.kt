package app.tasks2

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.NumberFormat
import java.util.UUID

/**
 * Makes one shared object on demand; [kind] picks which. Used as a lazy initialiser or as a
 * value generator; [T] is the type the caller expects.
 */
class ServiceFactory<T>(private val kind: Int) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        // A fresh nonce for the nonce header: a random UUID.
        6 -> UUID.randomUUID().toString() as T
        // The tip percentage formatter; TipManager passes the percentage divided by 100.
        8 -> NumberFormat.getPercentInstance() as T
        // The Crashlytics instance the Timber tree writes to.
        24 -> FirebaseCrashlytics.getInstance() as T
        else -> throw IllegalArgumentException("Unknown ServiceFactory kind $kind")
    }
}
