/*
 * Lifecycle observer whose mode picks one of two targets. Mode 0 drives a VersionChecker: on
 * resume it runs a version check when the flag is set, and on pause it disposes the pending
 * subscriptions. Any other mode drives a BillFragment's presenter: on pause it stamps
 * lastSyncTime, and on resume it refreshes the order only if no request is in flight and that
 * stamp is over two minutes old.
 */
package app.versioning

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import app.billview.BillFragment
import app.billview.BillPresenter
import app.checkin.CallbackAdapter
import app.checkin.ResultMapper
import app.response.subscribeSafely
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign

class VersionLifecycleObserver(val mode: Int, val target: Any) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        when (mode) {
            0 -> {
                val checker = target as VersionChecker
                if (checker.checking.get()) {
                    val single = checker.fetchVersion().observeOn(AndroidSchedulers.mainThread())
                    val versionCheck = VersionCheckFunction(checker, 0)
                    val onResult = CallbackAdapter(27, versionCheck)
                    val errorMapper = ResultMapper(7)
                    // Results go to VersionCheckFunction mode 0, which may post the update dialog
                    // event. Errors go to ResultMapper(7).
                    val disposable = single.subscribe(onResult, CallbackAdapter(28, errorMapper))
                    // Tracking the subscription lets onPause cancel it. clear() leaves the
                    // composite usable for the next resume.
                    checker.disposables += disposable
                }
            }

            else -> {
                val presenter = (target as BillFragment).presenter as BillPresenter
                val lastSyncTime = presenter.lastSyncTime
                if (lastSyncTime != null) {
                    val billModel = presenter.billUseCase
                    // Reload the bill when idle (no request in flight) and last synced more than
                    // two minutes ago
                    if ((billModel.progressSubject.value ?: 0) == 0 && System.currentTimeMillis() - lastSyncTime > 120000L) {
                        val disposable = billModel.refreshOrder(false).subscribeSafely()
                        presenter.disposables.add(disposable)
                    }
                }
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        when (mode) {
            0 -> (target as VersionChecker).disposables.clear()
            else -> ((target as BillFragment).presenter as BillPresenter).lastSyncTime = System.currentTimeMillis()
        }
    }
}
