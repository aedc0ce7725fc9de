/*
 * Runs one of five input handlers chosen by kind, casting context, args and input to the types
 * that handler needs: updating a location view model's displayed and current locations, leaving
 * guided entry for a table-order screen, resolving or fetching a location, showing a product
 * dialog, or re-adding a recent order to the basket. args2 is a per-kind switch and args carries
 * extra data whose type depends on kind. Only kind 2 returns a meaningful value, an Observable;
 * every other kind returns Unit.
 */
package app.locations2

import android.os.Bundle
import app.actions.OrderCoordinator
import app.analytics.AnalyticsTracker
import app.basket2.OrderingUIFocusAction
import app.basket2.RecentOrder
import app.bill.mapping.ViewHost
import app.dialogs.SimpleProductDialog
import app.disposal.FlagDelegate
import app.disposal.Optional
import app.guidedentry.CloseGuidedEntry
import app.guidedentry.GuidedEntryEvent
import app.model.OrderMode
import app.model.Scenario
import app.productdetails.ProductDetailsType
import app.util.subscribeQuietly
import com.elnono.tenants.tenantname.features.draterel.main.PreOrderOC2Activity
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.order.OrderV4Item
import io.reactivex.Observable
import io.reactivex.internal.functions.Functions
import io.reactivex.rxkotlin.plusAssign
import menu.product.CustomisableProduct
import modifier.edit.EditReferenceData
import preorder2.PreOrderPresenter

class NotificationHelper(val context: Any,
                         val args: Any?,
                         val args2: Boolean,
                         val kind: Int,
) : Function1<Any, Any> {

    /**
     * Takes args2 and args in the opposite order, then passes them to the primary constructor
     * unchanged.
     */
    constructor(context: Any, args2: Boolean, args: Any?, kind: Int) : this(context, args, args2, kind)

    override fun invoke(input: Any): Any {
        when (kind) {
            0 -> {
                input as Optional<*>
                context as LocationViewModel
                if (context.displayedLocation.value?.value != null) {
                    // the flag is read only when a location is already shown
                    if ((args as FlagDelegate).testAndSet(LocationViewModel.delegatedProperties[1]) || args2) {
                        context.displayedLocation.l(input)
                    }
                } else {
                    context.displayedLocation.l(input)
                }
                // currentLocation receives the input whatever the branch above decided.
                context.currentLocation.l(input)
            }

            1 -> {
                val event = input as GuidedEntryEvent
                // Only a CloseGuidedEntry event does anything; other events are ignored.
                if (event is CloseGuidedEntry) {
                    val coordinator = context as OrderCoordinator
                    val activityContext = coordinator.navigator.context
                    activityContext.startActivity(
                        PreOrderOC2Activity.newIntent(
                            activityContext,
                            OrderMode.ORDER_TO_TABLE,
                            event.arg1.id,
                            event.arg2,
                            null,
                            args as OrderingUIFocusAction?
                        )
                    )
                    // The navigator's context is taken before close() is called on it.
                    coordinator.navigator.close()
                    if (args2) {
                        // The selection subscription is added to the coordinator's disposables so
                        // it is disposed with them.
                        coordinator.disposables += coordinator.locationSelector
                            .select(event.arg1, true, true, null)
                            .subscribeQuietly()
                    }
                }
            }

            2 -> {
                val location = (input as Optional<*>).value as Location?
                return if (location != null) {
                    Observable.just(location)
                } else {
                    (context as OrderCoordinator).fetchOrderObservable(
                        arrayOf(
                            Scenario.TABLE_ORDER,
                            Scenario.CHECKIN
                        ),
                        args as ArrayList<*>,
                        args2
                    )
                }
            }

            3 -> {
                val host = input as ViewHost
                val product = context as CustomisableProduct
                val fragmentNavigationManager = (host as PreOrderOC2Activity).fragmentNavigationManager

                val bundle = Bundle(3).apply {
                    putParcelable("product", product)
                    putBoolean("fromRec", this@NotificationHelper.args2)
                    // editRef is null when args is null, otherwise an EditReferenceData built from
                    // the order item.
                    putParcelable("editRef", (this@NotificationHelper.args as OrderV4Item?)?.let(::EditReferenceData))
                }

                SimpleProductDialog().apply {
                    arguments = bundle
                }.run {
                    show(fragmentNavigationManager.fragmentManager, screenName)
                }
            }

            else -> {
                input as Boolean
                context as PreOrderPresenter

                // Checked before any product is added, so the analytics flag below reflects the
                // basket as it was before this tap.
                val basketEmpty = context.basket.isEmpty()

                if (input) {
                    val recentOrder = args as RecentOrder
                    for (product in recentOrder.products) {
                        product.product.let {
                            // Unavailable products are skipped without notice, and errors from
                            // addProduct are ignored by the empty consumers.
                            if (it.isAvailable) {
                                val disposable = context.basketActions.addProduct(
                                    it, product.quantity,
                                    ProductDetailsType.RECENT_ORDER,
                                    true,
                                    null
                                ).subscribe(
                                    Functions.emptyConsumer(),
                                    Functions.emptyConsumer()
                                )
                                context.disposables.add(disposable)
                            }
                        }
                    }
                    // Only when args2 is set does the tap log its analytics event and move the
                    // router on; otherwise the products are only added.
                    if (args2) {
                        AnalyticsTracker.logEvent("PreOrder_Recent_Order_BuyNow_Tapped", "hasItemsInBasket" to !basketEmpty)
                        context.router.proceed()
                    }
                }
            }
        }
        return Unit
    }
}
