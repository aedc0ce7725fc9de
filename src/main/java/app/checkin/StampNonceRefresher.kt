package app.checkin

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.storage.AppRepository
import app.checkout3.ErrorMapper
import app.checkin.NonceStopListener as BillInput
import api.LoyaltyApi
import com.dorvono.peppersdk.model.stamps.CreateStampNonceResponse
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import java.util.concurrent.TimeUnit

/**
 * Polls for a stamp nonce and keeps the latest response until the bill input listener stops
 * polling.
 */
class StampNonceRefresher(
    sdkHelper: AppRepository
) {

    val disposables = CompositeDisposable()

    var active = false

    var nonceResponse: CreateStampNonceResponse? = null

    var lastRefreshTime: Long = 0

    var refreshing = false

    /**
     * First tick fires immediately, then every 96,000 ms (100 * 16 * 60), i.e. every 96 seconds.
     */
    val interval: Observable<Long> = Observable.interval(0L, 100L * 16 * 60, TimeUnit.MILLISECONDS)

    var pollDisposable: Disposable? = null

    // The cached nonce under the names the stamp dialog reads: a nonce is used at most once
    // (a request marks the cache as refreshing) and only while fresh.
    val invalidated: Boolean get() = refreshing
    val cachedNonce: CreateStampNonceResponse? get() = nonceResponse
    val cachedAt: Long get() = lastRefreshTime

    /**
     * Each successful nonce request overwrites nonceResponse with the latest response.
     */
    val nonceSingle =
        sdkHelper.pepperSdk.create(LoyaltyApi::class.java).createStampNonce()
            .compose(StampMappers)
            .compose(ErrorMapper.completableRetryOf(sdkHelper.rxUtils))
            .compose(ErrorMapper.dialogTransformer(null))
            .doOnSuccess { StampNonceHandler(this, 0).invoke(it) }

    /** [nonceSingle] under the name the stamp dialog requests a fresh nonce by. */
    val nonceRequest
        get() = nonceSingle

    /**
     * Stops polling; CompositeDisposable.remove also disposes the poll subscription.
     */
    val listener: BillInput = BillInput { stampNonce ->
        active = false
        if(pollDisposable != null) {
            disposables.remove(pollDisposable!!)
            pollDisposable = null
        }
    }

    /** The running poll under the name the awards dialog's presenter clears it by. */
    var refreshDisposable: Disposable?
        get() = pollDisposable
        set(value) {
            pollDisposable = value
        }

    /**
     * Stops polling while the app is in the background and starts it again when it comes back:
     * onStop stops only a running poll and sets [active], so that onStart restarts it once (and
     * not after the refresher's disposables are disposed).
     */
    val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            if (!disposables.isDisposed && active) {
                startPolling()
                active = false
            }
        }

        override fun onStop(owner: LifecycleOwner) {
            if (pollDisposable != null && !active) {
                pollDisposable?.dispose()
                pollDisposable?.let { disposables.remove(it) }
                pollDisposable = null
                active = true
            }
        }
    }

    /** Starts polling for a fresh nonce (the awards dialog calls it when it shows). */
    fun refresh() = startPolling()

    fun startPolling() {
        // A new tick cancels any nonce request still in flight; errors are swallowed by the empty
        // handler.
        pollDisposable?.let { disposables.remove(it) }
        val disposable = interval
            .switchMapSingleDelayError { nonceSingle }
            .subscribe({ }, { })

        // Keep the composite in step with the tracked poll subscription
        val current = pollDisposable
        if (disposable == null && current != null) {
            disposables.remove(current)
        } else if (disposable != null) {
            disposables += disposable
        }
        pollDisposable = disposable
    }


}
