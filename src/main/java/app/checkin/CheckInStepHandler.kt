/*
 * Runs one of five check-in session steps, picked by kind, against the shared
 * CheckInSessionController. Kind 0 starts an automatic check-in only when its input is true and no
 * run is active, and sends failures to kind 3. Kind 1 raises a counter. Kind 2 turns an optional
 * device location into a Single of nearby check-in venues or a fallback flag. Kind 3 shows errors,
 * and the last kind filters a Boolean by whether a check-in is already stored.
 */
package app.checkin

import android.location.Location
import app.buttons.ButtonType
import app.filters.FilterCallbacks
import app.alrerio.dialog.CallbackAdapter
import app.disposal.Optional2
import app.checkin.CheckInManager.CheckInError
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.rxkotlin.plusAssign

class CheckInStepHandler(private val checkInState: CheckInSessionController, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = checkInState.run {
        when (kind) {
            0 -> {
                // compareAndSet sets running only if it was false, so a second true during an
                // active run is dropped. The doFinally step runs on success, error and disposal
                // alike.
                if (p1 as Boolean && running.compareAndSet(false, true)) {
                    // The subscription joins the session's disposables. Success needs no action,
                    // and errors reach kind 3 on the main thread.
                    disposables +=
                        checkInManager.checkIn(ButtonType.CHECKIN, false)
                            .ignoreElement()
                            .doFinally(CheckInSessionAction(this, 2))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Functions.EMPTY_ACTION, CallbackAdapter(18,
                                CheckInStepHandler(this, 3)))
                }
                Unit
            }
            1 -> {
                // maxOf keeps the count non-negative: a stored -3 becomes 0, not -2.
                checkedInCount.value = maxOf(0, checkedInCount.value + 1)
                Unit
            }
            2 -> {
                val a = (p1 as Optional2<Location>).value
                if (a != null) {
                    sdkHelper.getNearbyLocations(
                        filter = null,
                        forceRefresh = false,
                        checkInRanges = listOf(ButtonType.CHECKIN),
                        location = a,
                        limit = null
                    )
                        .map(
                            CallbackAdapter(17, FilterCallbacks(16)))
                } else {
                    // Without a location no venue lookup is made, and the Single emits true only
                    // when check-in is disabled in config.
                    Single.just(!configDataManager.isCheckInEnabled)
                }


            }
            3 -> {
                val e = p1 as Throwable
                // A CheckInError with handled set is not shown again; any other throwable shows
                // its message under the generic error title.
                if (e !is CheckInError || !e.handled) {
                    navigationCallback.showError(resourceManager.getString(R.string.error), e.message)
                }
                Unit
            }
            else -> {
                val b = p1 as Boolean
                // True only when the input is true and preferences hold no currentCheckin entry.
                b && !storageHelper.preferences.contains("currentCheckin")
            }
        }
    }
}
