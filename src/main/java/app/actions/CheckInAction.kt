/*
 * Handles the check-in and tab taps chosen by index. It reads the session's current check-in and
 * pre-order to decide which requests to run. Those are checking out, fetching an order for a
 * location, or both in sequence with checkOut first. Each resulting subscription is added to the
 * host's disposables. Index 0 and index 1 log an analytics event whose name depends on a
 * preference key. Any other index only forwards the location to selectLocation.
 */
package app.actions

import app.analytics.AnalyticsTracker
import app.analytics.ProgressDialogFactory
import app.home.ButtonType
import app.rx.RxSubscriptions
import app.tabs.OrderCoordinatorAction
import com.dorvono.peppersdk.model.locations.Location
import com.elnono.tenants.tenantname.R
import io.reactivex.Single
import io.reactivex.internal.functions.Functions
import io.reactivex.rxkotlin.plusAssign

/**
 * location may be null, and each branch below treats null as "no specific location".
 */
class CheckInAction(val host: OrderCoordinator, val location: Location?, val index: Int) : (() -> Any) {
    override fun invoke(): Any {
        when (index) {
            0 -> {
                val session = host.session
                val isLoggedIn = session.isLoggedIn()
                val navigator = host.navigator
                if (!isLoggedIn) {
                    navigator.showSignInRequired()
                } else {
                    val checkIn = session.getCurrentCheckIn()
                    val composite = host.disposables
                    val newLocation = location
                    // Decision for a signed-in tap. If checked in where location points, it only
                    // checks out. If checked in elsewhere, it checks out and then fetches a
                    // check-in order for the new location. With no check-in it only fetches. For
                    // example, checked in at location 5 and tapping location 7 runs checkOut, then
                    // fetchOrder(CHECKIN, 7). With no location, an existing check-in is checked
                    // out; otherwise an order is fetched with null.
                    val action = if (newLocation != null) {
                        if (checkIn != null) {
                            if (checkIn.locationId == newLocation.id) {
                                RxSubscriptions.subscribeCompletable(host.checkOut(checkIn))
                            } else {
                                RxSubscriptions.subscribeSingle(host.checkOut(checkIn).andThen(host.fetchOrder(ButtonType.CHECKIN, newLocation)))
                            }
                        } else {
                            RxSubscriptions.subscribeSingle(host.fetchOrder(ButtonType.CHECKIN, newLocation))
                        }
                    } else {
                        if (checkIn == null) {
                            RxSubscriptions.subscribeSingle(host.fetchOrder(ButtonType.CHECKIN, null))
                        } else {
                            RxSubscriptions.subscribeCompletable(host.checkOut(checkIn))
                        }
                    }
                    composite += action
                }
                // The event is chosen from the preference key as it stands when this line runs,
                // right after the request was started. It is also logged when the user was sent to
                // sign in.
                if (host.session.preferences.contains("currentCheckin")) {
                    AnalyticsTracker.logEvent("CTA_Check_Out_Click")
                } else {
                    AnalyticsTracker.logEvent("CTA_Check_In_Click")
                }
                return Unit
            }
            1 -> {
                val session = host.session
                val isLoggedIn = session.isLoggedIn()
                val navigator = host.navigator
                if (!isLoggedIn) {
                    navigator.showSignInRequired()
                } else if (!session.preferences.contains("pepper_payment_method_object")) {
                    navigator.showPaymentMethod()
                } else {
                    val currentOrder = session.getCurrentPreOrder()
                    val newLocation = location
                    // An existing pre-order wins over check-in state. Its actions open unless a
                    // location was given whose id differs, and then only an error dialog is shown.
                    if (currentOrder != null) {
                        if (newLocation != null) {
                            if (currentOrder.locationId != newLocation.id) {
                                navigator.activity.showErrorDialog(host.resources.getString(R.string.error_order_other_location))
                            } else {
                                navigator.openOrderActions(currentOrder)
                            }
                        } else {
                            navigator.openOrderActions(currentOrder)
                        }
                    } else {
                        val checkIn = session.getCurrentCheckIn()
                        val composite = host.disposables
                        if (checkIn == null) {
                            // With no check-in, the tab order is fetched for newLocation, which
                            // may be null. Errors go to an empty consumer, so failures here
                            // produce no callback.
                            composite += host.fetchOrder(ButtonType.TABS, newLocation)
                                    .subscribe(MultiTapData(host, 8), Functions.emptyConsumer())
                        } else {
                            val locationId = checkIn.locationId
                            // Checked in at a different location: check out first, then fetch the
                            // tab order there. A null location never takes this path.
                            if (newLocation != null && locationId != newLocation.id) {
                                composite += host.checkOut(checkIn)
                                        .andThen(host.fetchOrder(ButtonType.TABS, newLocation))
                                        .subscribe(MultiTapData(host, 10), Functions.emptyConsumer())
                            } else {
                                // The check-in's location is resolved either from the given
                                // location or, when none was given, by fetching it by id with a
                                // progress dialog. It is then passed with the check-in to
                                // OrderCoordinatorAction.
                                composite += (if (newLocation != null) {
                                    Single.just(newLocation)
                                } else {
                                    val dialog = ProgressDialogFactory.createForMessage(host.dialogHost, 2131952841)
                                    host.repo.fetchLocation(locationId, dialog)
                                }).subscribe(OrderCoordinatorAction(host, checkIn, newLocation, 6), MultiTapData(host, 9))
                            }
                        }
                    }
                }
                // Same rule as the check-in event: the name depends on whether the tab key exists
                // at this moment.
                if (host.session.preferences.contains("current_tab")) {
                    AnalyticsTracker.logEvent("CTA_Open_Tab_Click")
                } else {
                    AnalyticsTracker.logEvent("CTA_My_Tab_Click")
                }
                return Unit
            }
            else -> {
                // Every index other than 0 and 1 lands here, including any out-of-range value.
                host.selectLocation(location)
                return Unit
            }
        }
    }
}
