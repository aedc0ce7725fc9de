package app.storage

import app.checkout3.CompletableErrorTransformer
import app.checkout3.ErrorMapper
import io.reactivex.Completable
import io.reactivex.CompletableSource

/** Puts a call's errors through [errorMapper], so they reach the user as the app's error dialogs. */
class DialogTracker(val errorMapper: ErrorMapper) {
    fun track(upstream: Completable): CompletableSource = CompletableErrorTransformer(5, errorMapper).apply(upstream)
}
