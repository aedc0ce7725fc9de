package app.bill.ui

import io.reactivex.functions.Function

/**
 * R8 lambda group of the bill model's error fallbacks (`onErrorReturn`): [kind] picks the value
 * that replaces a failure.
 *  - 4: BillViewModel.start(), the venue's age/start confirmation: when it can't be asked (no venue
 *    loaded, the dialog failed) the answer counts as "not confirmed", so the "add items" step that
 *    follows stops and the guest is asked again next time.
 */
class ErrorFallback(
    @JvmField val kind: Int,
) : Function<Throwable, Boolean> {

    override fun apply(error: Throwable): Boolean =
        when (kind) {
            4 -> false
            else -> throw IllegalStateException("ErrorFallback kind $kind has no fallback", error)
        }
}
