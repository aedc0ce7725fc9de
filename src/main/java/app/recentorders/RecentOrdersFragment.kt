/*
 * Lets the user pick which lines of a recent order to re-add, then hands the choice to the parent
 * PreOrderMainFragment's presenter. The order arrives in the arguments and goes into the view
 * model, which marks every line checked. setupViews then subscribes to the selection, totals and
 * buy-now flag, each handled by a RecentOrdersCallback. Both buttons submit the checked lines and
 * close the screen; they differ only in whether checkout follows a successful add.
 */
package app.recentorders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseFragmentContract
import app.base.BaseViewModelFragment
import app.basket2.RecentOrder
import app.basket2.RecentOrderItem
import app.bill.mapping.RxAdapter
import app.databinding.FragmentRecentOrderItemsBinding
import app.extensions.subscribeObservableWithError
import preorder2.PreOrderMainFragment
import java.util.Date

internal class RecentOrdersFragment :
    BaseViewModelFragment<BaseFragmentContract, RecentOrdersViewModel, FragmentRecentOrderItemsBinding>(),
    BaseFragmentContract {
    /**
     * When this is null, submitting adds nothing to the basket but still dismisses the screen.
     */
    var preOrderContract: RxAdapter? = null

    val getFragmentHost: BaseFragmentContract
        get() = this

    override val screenTag: String
        get() = "RecentOrderItemsFragment"

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRecentOrderItemsBinding
        get() = RecentOrdersFragmentInflater

    /**
     * Built on first use, which happens in setupViews; the callbacks it holds reach back into this
     * fragment's binding and view model.
     */
    internal val adapter by lazy { RecentOrdersAdapter(uiDecorator, configDataManager, RecentOrdersCallback(this)) }

    /** A failing stream of the screen is logged and shown in the app's error dialog. */
    fun handleError(error: Throwable) {
        app.logging.ErrorLogger.log(error, "Recent order items")
        // Errors without a message fall back to the generic oops text.
        val message = error.message ?: getString(com.elnono.tenants.tenantname.R.string.error_generic_oops)
        val dialog = app.maps.DialogFactory.create(app.dialog3.DialogType.DIALOG_ERROR, null, null, message)
        try {
            dialog.show(childFragmentManager, "dialog")
        } catch (e: IllegalStateException) {
            // the fragment state is already saved
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // Without a recent order under the key recent_order there is nothing to show, so the
        // screen closes at once.
        val recentOrder = androidx.core.os.BundleCompat.getParcelable(args, "recent_order", RecentOrder::class.java) as RecentOrder?
        if (recentOrder != null) viewModel.recentOrderSubject.onNext(recentOrder) else dismissAllowingStateLoss()
    }

    override fun setupViews() {
        with(binding) {
            uiDecorator.applyTextSecondaryColors(tvHeader)
            uiDecorator.applyTextViewColors(tvErrorMsg)
            uiDecorator.applyButtonColors(addToBasketBtn)
            uiDecorator.applyButtonColors(buyNowBtn)
            rvItems.adapter = this@RecentOrdersFragment.adapter
            with(this@RecentOrdersFragment) {
                addToBasketBtn.setOnClickListener { submitSelection(checkoutOnceSuccessfulAdd = false) }
                buyNowBtn.setOnClickListener { submitSelection(checkoutOnceSuccessfulAdd = true) }
                with(viewModel) {
                    // Each stream gets its own RecentOrdersCallback and is registered with
                    // addDisposable; any stream error goes to handleError.
                    addDisposable(
                        selectedItemsSubject.subscribeObservableWithError(
                            RecentOrdersCallback(this@RecentOrdersFragment)::onItemSelections,
                            ::handleError
                        )
                    )
                    addDisposable(
                        totals.subscribeObservableWithError(
                            RecentOrdersCallback(this@RecentOrdersFragment)::onTotalsUpdated,
                            ::handleError
                        )
                    )
                    addDisposable(
                        menuEnabled.subscribeObservableWithError(
                            RecentOrdersCallback(this@RecentOrdersFragment)::onMenuEnabled,
                            ::handleError
                        )
                    )
                }
            }
        }
    }

    private fun submitSelection(checkoutOnceSuccessfulAdd: Boolean) {
        preOrderContract?.run {
            with(viewModel) {
                // The parent fragment must be a PreOrderMainFragment for the cast below. The
                // checked lines are sent only when a recent order exists and their quantities sum
                // above zero. Otherwise an empty RecentOrder is sent, for example when both
                // checked quantities are 0. It is dated with the order's date, or with the current
                // time if there is no order.
                recentOrderSubject.value.run {
                    selectedItemsSubject.value
                        ?.filter(Pair<RecentOrderItem, Boolean>::second)
                        ?.map(Pair<RecentOrderItem, Boolean>::first)
                        .let { selectedItems ->
                            (requireParentFragment() as PreOrderMainFragment).presenter.addToBasket(
                                selectedItems.takeIf { this != null && it != null && it.isNotEmpty() && it.sumOf { item -> item.quantity } > 0 }
                                    ?.let { RecentOrder(this!!.date, it) }
                                    ?: RecentOrder(this?.date ?: Date(), listOf()),
                                true,
                                checkoutOnceSuccessfulAdd
                            )
                        }
                }
            }
        }
        dismissAllowingStateLoss()
    }
}
