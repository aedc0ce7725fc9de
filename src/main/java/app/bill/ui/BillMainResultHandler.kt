/*
 * Turns one untyped result into the next step of the bill flow for a given presenter, with the
 * action code deciding how the input is cast and what happens. Actions 0 and 2 return a Single for
 * a stream to continue with. Every other action performs a side effect on the presenter or its
 * view, such as reporting an error or running a view action, and returns Unit. A mismatched input
 * type throws ClassCastException.
 */
package app.bill.ui

import app.basket2.BillMainCallback
import app.flows.ResolveSubscriber as ActivitySingleSource
import app.bill.filter.MenuStateCombiner
import app.disposal.Optional2
import app.response.AppUtils
import app.viewactions.ViewAction
import com.elnono.tenants.tenantname.features.bill.main.BillMainActivity
import com.elnono.tenants.tenantname.features.bill.model.BillUseCase
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.order.OrderV4
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class BillMainResultHandler(
    @JvmField val presenter: BillViewModel,
    @JvmField val action: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any =
        when (action) {
            0 -> {
                p1 as Location
                // With a view attached, the Single is created from the activity and the location
                // title and delivered on the main thread; with no view it emits false.
                presenter.view?.let { view ->
                    Single.create(ActivitySingleSource(view as BillMainActivity, 5, p1.title))
                        .observeOn(AndroidSchedulers.mainThread())
                } ?: Single.just(false)
            }

            1 -> {
                // The flag takes the answer of the age check.
                presenter.hasPendingOrder = p1 as Boolean
                Unit
            }
            2 -> {
                // Takes the first combined value of location events, mapped order events and
                // payment state. combineLatest emits only after all three have emitted, and
                // singleOrError fails if they complete before that.
                if (p1 as Boolean) {
                    presenter.billUseCase
                        .let { billUseCase ->
                            Observable.combineLatest(
                                billUseCase.locationEvents, billUseCase.orderEvents
                                    .map(BillMainCallbackAdapter(1, BillMainCallback(17))),
                                billUseCase.paymentState,
                                BillMainCallbackAdapter(2, MenuStateCombiner(11))
                            )
                                .take(1)
                                .singleOrError()
                        }
                } else {
                    Single.error<Any>(IllegalStateException("User should confirm their age"))
                }
            }

            3 -> {
                // orderId may be null, but locationId must be a non-null String; a blank optional
                // value reaches the view action as null.
                val (orderId, locationId, optional) = p1 as Triple<*, *, *>
                presenter.runOnView(
                    ViewAction(
                        orderId as String?, locationId as String, AppUtils.nullIfBlank(
                            (optional as Optional2<*>).value as String?
                        ), 8
                    )
                )
                Unit
            }

            // Actions 4, 6, 8 and 9 forward a Throwable with a fixed resource ID; action 5 accepts
            // only a JourneyError.
            4 -> {
                presenter.onError(p1 as Throwable, 2131952346)
                Unit
            }
            5 -> {
                presenter.onError(p1 as BillUseCase.JourneyError, 2131952346)
                Unit
            }
            6 -> {
                presenter.onError(p1 as Throwable, 2131952346)
                Unit
            }
            7 -> {
                // The cast only checks the input type; the order itself is not used.
                p1 as OrderV4
                presenter.runOnView(BillMainCallback(16))
                Unit
            }
            8 -> {
                presenter.onError(p1 as Throwable, 2131952370)
                Unit
            }
            9 -> {
                presenter.onError(p1 as Throwable, 2131952370)
                Unit
            }
            else -> {
                // The fallback input must be a view that is also a BillMainActivity, which shows
                // an error dialog with the resolved string.
                val view = p1 as BillMainView
                val message = presenter.resourceManager.getString(2131952332)
                (view as BillMainActivity).showErrorDialog(message)
                Unit
            }
        }
}
