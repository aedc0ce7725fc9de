package reactive

import io.reactivex.Completable
import io.reactivex.disposables.Disposable

/**
 * A started piece of work: [completable] completes when it is done, and disposing [disposable]
 * cancels it and undoes what it set up.
 */
class RxAction(
    val completable: Completable,
    val disposable: Disposable
)
