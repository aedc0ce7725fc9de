/*
 * Holds the award dialog's state as Rx subjects: the current award, an EARN/BURN mode, loading and
 * error flags, a close signal and a stream of selections. The init block adds three subscriptions
 * to the presenter's disposables: one on mode alone, one on the latest award paired with mode, and
 * one on mode paired with each selection, filtered and mapped before it reaches a callback bound
 * to this view model. advanceMode switches mode, moving to BURN only when isBurnable accepts the
 * current award. onStop starts the stamp refresher and puts its observer on the process lifecycle,
 * and destroy takes both down again.
 */
package app.alrerio.dialog

import androidx.lifecycle.ProcessLifecycleOwner
import enums.AwardType
import app.base.BasePresenter
import app.checkin.StampNonceRefresher
import app.checkin.VibratorHelper
import app.filters.FilterCallbacks
import app.credential.secondary.PairCombiner
import app.logging.ErrorHandlers
import app.storage.AppRepository
import app.storage.ForwardingCallback
import app.storage.PepperPreferences
import com.dorvono.peppersdk.model.awards.Award
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class AwardsViewModel(
    val vibrationManager: VibratorHelper,
    val stampEncryptionProvider: StampNonceRefresher,
    val sdkHelper: AppRepository,
    val storageHelper: PepperPreferences,
) : BasePresenter() {
    /**
     * A BehaviorSubject keeps the last award, so advanceMode can read it synchronously through
     * value.
     */
    val awardSubject = BehaviorSubject.create<Award>()
    val closeSignal = PublishSubject.create<Boolean>()
    /**
     * Starting at EARN means every combineLatest below has a mode from the moment it subscribes.
     */
    val mode = BehaviorSubject.createDefault(BuildChannel.EARN)
    /**
     * Emits nothing until the first award arrives, and then one value per award.
     */
    val modeLabel = awardSubject.map(ForwardingCallback(21, AlreRioCallback(this, 0))) as Observable<Boolean>
    val isLoading = BehaviorSubject.createDefault(false)
    val hasError = BehaviorSubject.createDefault(false)
    val awardSelections = PublishSubject.create<Any>()

    init {
        disposables.add(
            mode.subscribe(ForwardingCallback(23, AlreRioCallback(this, 1)), ErrorHandlers(22))
        )

        // Emits once both sources have a value, then again on every award or mode change.
        disposables.add(
            Observable.combineLatest(
                awardSubject, mode,
                ForwardingCallback(24, PairCombiner(19)),
            ).subscribe(
                ForwardingCallback(25, FilterCallbacks(10)),
                ErrorHandlers(22),
            )
        )

        // Nothing flows until the first selection, since mode already has a value; after that, a
        // mode change re-emits the last selection paired with the new mode.
        disposables.add(
            Observable.combineLatest(
                mode, awardSelections,
                CallbackAdapter(6, PairCombiner(21)),
            ).filter(
                CallbackAdapter(10, FilterCallbacks(14))
            ).map(
                CallbackAdapter(11, FilterCallbacks(15))
            ).subscribe(
                CallbackAdapter(12, AlreRioCallback(this, 5)),
                ForwardingCallback(22, FilterCallbacks(9)),
            )
        )
    }

    override fun destroy() {
        super.destroy()
        // Teardown order: dispose the refresher's subscriptions, detach its observer from the
        // process lifecycle, then dispose and clear its refresh stream.
        val provider = stampEncryptionProvider
        provider.disposables.dispose()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(provider.lifecycleObserver)
        provider.refreshDisposable?.dispose()
        provider.refreshDisposable?.let { provider.disposables.remove(it) }
        // Clearing the field leaves no reference to a disposed stream.
        provider.refreshDisposable = null
    }

    override fun onStop() {
        val provider = stampEncryptionProvider
        // The refresh starts before the observer is attached.
        provider.refresh()
        ProcessLifecycleOwner.get().lifecycle.addObserver(provider.lifecycleObserver)
    }

    /**
     * From BURN it always returns to EARN. From EARN it moves to BURN only if an award is set and
     * burnable; otherwise mode stays unchanged.
     */
    fun advanceMode() {
        mode.value?.let {
            when (it) {
                BuildChannel.BURN -> mode.onNext(BuildChannel.EARN)
                BuildChannel.EARN -> awardSubject.value?.let { award ->
                    if (isBurnable(award)) mode.onNext(BuildChannel.BURN)
                }

                else -> mode.onNext(BuildChannel.EARN)
            }
        }
    }

    companion object {
        /**
         * Only STAMP_CARD passes the outer check, and any other type returns false. For a stamp
         * card the count is truncated by toInt, so 0 gives false and 3 gives true.
         */
        @JvmStatic
        fun isBurnable(award: Award) =
            if (award.awardType == AwardType.STAMP_CARD) when (award.awardType) {
                AwardType.STAMP_CARD -> {
                    award.redemptionCount.toDouble()
                }

                AwardType.PUNCH_CARD -> {
                    award.redemptionCount.toDouble()
                }

                // A null maximumPointCashValue divides by 1.0. For example, 250 / 100 = 2.5
                // truncates to 2, which is greater than 0.
                AwardType.POINT_CARD -> {
                    award.redemptionCount.toDouble() / (award.maximumPointCashValue?.toDouble() ?: 1.0)
                }

                else -> 0.0
            }.toInt() > 0 else false
    }
}
