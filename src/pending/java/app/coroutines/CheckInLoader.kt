/*
 * Presenter that builds flows for orderability and wallet state when it is created and, when
 * stopped, refreshes the location of the current check-in. Stored data is initialized before any
 * flow is built. The stop-time request is kept in the presenter's disposables.
 */
package app.coroutines

import wallet.GoogleWalletManager
import app.analytics.ConfigDataManager
import app.base.BasePresenter
import app.callbacks.ResponseMapper
import app.callbacks.RxCallbackAdapter
import app.flows.ValueFlow
import app.points.PointsProvider
import app.rx.RxSubscriptions
import app.storage.AppRepository
import app.storage.StorageHelper
import com.dorvono.peppersdk.model.checkin.CheckIn
import io.reactivex.internal.operators.completable.CompletableFromSingle
import kotlinx.coroutines.flow.MutableStateFlow

class CheckInLoader(
    val sdkHelper: AppRepository,
    val storageHelper: StorageHelper,
    pointsProvider: PointsProvider,
    configDataManager: ConfigDataManager,
    val api: GoogleWalletManager
) : BasePresenter() {

    /**
     * Init blocks and property initializers run in declaration order, so this call runs before the
     * flows below are built.
     */
    init {
        storageHelper.initialize()
    }

    val pointsStateFlow = SwitchFlow(ValueFlow(3, configDataManager.isOrderable()), configDataManager, 0)

    val sessionFlow = ge.v_2(SwitchFlow(pointsStateFlow, pointsProvider, 1), FlowOperation(3, null))

    val _stateFlow = MutableStateFlow(false)

    val _pointsStateFlow = MutableStateFlow<List<Any>>(emptyList())

    /**
     * The presenter passes itself as the wrapper argument for kind 2.
     */
    val walletStateFlow = SwitchFlow(ValueFlow(3, api.settings.isEnabled()), this, 2)

    override fun onStop() {
        val disposable = RxSubscriptions.subscribeSafely(buildCheckInCompletable())
        disposables.add(disposable)
    }

    fun buildCheckInCompletable(): CompletableFromSingle<*> {
        // With no current check-in, the location id passed on is null.
        val checkIn: CheckIn? = storageHelper.getCurrentCheckIn()
        val single = sdkHelper.fetchLocation(checkIn?.locationId)
            .map(RxCallbackAdapter(17, ResponseMapper(6)))
            .doOnSubscribe(RxCallbackAdapter(18, CheckInLoaderCallback(this, 1)))
            .doFinally(RxCallbackAdapter(19, this))
            .doOnSuccess(RxCallbackAdapter(20, CheckInLoaderCallback(this, 2)))
            .doOnError(RxCallbackAdapter(21, CheckInLoaderCallback(this, 3)))
        // Subscribers see only completion or error. The fetched value is dropped after the success
        // callback runs.
        return CompletableFromSingle(single)
    }
}
