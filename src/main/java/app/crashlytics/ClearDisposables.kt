package app.crashlytics

import io.reactivex.disposables.CompositeDisposable

/**
 * Disposes of every subscription in [disposables] and keeps the container usable for new ones.
 * LoyaltyBalanceView runs it when the view is detached, so its loads stop with it.
 */
class ClearDisposables(@JvmField val disposables: CompositeDisposable) : Runnable {

    override fun run() {
        disposables.clear()
    }
}
