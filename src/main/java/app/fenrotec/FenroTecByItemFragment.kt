/*
 * Shows a bill's order items in two lists, remaining and paid, with a claim button and a pay
 * button. setupViews styles the views, attaches the two lazily created adapters and click
 * listeners, then subscribes three presenter streams into the base's disposables. The items stream
 * is split by ItemSplitHandler mode 2 on the computation scheduler and delivered to mode 3. The
 * grouped and filtered streams are combined for the pay button (mode 4), and the mapped items are
 * combined with the count stream for the claim button and progress bar (mode 1). As a
 * ShutdownProvider, destroy refreshes the bill, and the navigation listener is registered only
 * while the fragment is resumed.
 */
package app.fenrotec

import android.view.LayoutInflater
import android.view.ViewGroup
import app.analytics.AnalyticsTracker
import app.base.BaseFragmentContract
import app.fenrotec.HiltBaseFragment
import app.base.ShutdownProvider
import app.bill.journey.BillMapper
import app.bill.journey.RxLambdaAdapter
import app.bill.mapping.BillPairFunction
import app.checkout3.WindowUtils
import app.response.AppUtils
import com.elnono.tenants.tenantname.databinding.FragmentFenroTecByItemBinding
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import order.ui.SplittableOrderAdapter

class FenroTecByItemFragment : HiltBaseFragment<Any, BillPresenter, FragmentFenroTecByItemBinding>(), BaseFragmentContract, ShutdownProvider {

    override val screenName = "FenroTecByItemFragment"

    /**
     * Resolved on first read only and cast to String, so a provider yielding another type fails
     * with ClassCastException at that read.
     */
    private val titleValue = lazy(FragmentValueProvider(this, 0))
    override val activityTitle: String get() = titleValue.value as String

    /**
     * The fragment itself, typed as the contract, is what createViewContract hands to the base.
     */
    private val self: BaseFragmentContract = this

    /** The subscriptions tied to this screen's views (the base's disposables). */
    val viewDisposables get() = disposables
    override fun createViewContract(): BaseFragmentContract = self

    private val subtitle = lazy(FragmentValueProvider(this, 1))
    fun getSubtitle(): String = subtitle.value as String

    /**
     * Both adapters are created on first access, which happens in setupViews or in handler mode 3.
     * Callers cast them to SplittableOrderAdapter.
     */
    val remainingAdapter = lazy(FragmentValueProvider(this, 2))
    val paidAdapter = lazy(FragmentValueProvider(this, 3))

    /**
     * Logs an analytics event and returns the bill refresh with onErrorComplete, so a failed
     * refresh completes normally instead of failing the caller's chain.
     */
    override fun destroy(): Completable {
        val billPresenter = presenter
        AnalyticsTracker.logEvent("Order_Item_Split_PTR")
        return billPresenter.billUseCase.refreshBill(false).onErrorComplete()
    }

    override fun createBindingFactory(): Function3<LayoutInflater, ViewGroup?, Boolean, FragmentFenroTecByItemBinding> =
        FenroTecBindingInflater

    override fun setupViews() {
        val binding = binding

        uiDecorator.applyBackgroundColor(binding.rootView)
        // The scroll view and the button container get the same bottom padding arguments, so the
        // list content and the buttons stay aligned.
        WindowUtils.applyBottomPadding(binding.scrollView, 0, 23)
        WindowUtils.applyBottomPadding(binding.buttonContainer, 0, 23)
        uiDecorator.applyCardColors(binding.remainingItemsCard, true)
        uiDecorator.applyCardColors(binding.paidItemsCard, true)
        uiDecorator.applyTextViewColors(binding.paidItemsLabel)
        // Pay button: shows the amount for the current selection
        val payButton = binding.payButton

        uiDecorator.applyPepperButtonColors(payButton)
        // Claim button: selects all remaining items or clears the selection
        val claimButton = binding.claimButton

        uiDecorator.applyButtonColors(claimButton)
        // Starts disabled; only handler mode 4 re-enables it, when it receives a pair whose second
        // value is true.
        payButton.isEnabled = false
        binding.remainingItemsList.adapter = remainingAdapter.value as SplittableOrderAdapter
        binding.paidItemsList.adapter = paidAdapter.value as SplittableOrderAdapter
        // Mode 1 submits the selection, and mode 0 toggles between selecting all and clearing.
        payButton.setOnClickListener(ItemSplitClickListener(this, 1))
        claimButton.setOnClickListener(ItemSplitClickListener(this, 0))

        // One computation scheduler serves both the item split and the items-and-loading stream.
        val scheduler = Schedulers.computation()
        // observeOn moves the map work onto the computation scheduler. The resulting pair of
        // unpaid and grouped-paid lists goes to handler mode 3.
        val splitItems = presenter.itemsStream.observeOn(scheduler)
            .map(RxLambdaAdapter(9, ItemSplitHandler(this, 2)))
        viewDisposables.add(AppUtils.subscribeBy(splitItems, ItemSplitHandler(this, 3)))

        // combineLatest emits nothing until both streams have emitted once, then emits on every
        // change of either. The pay button therefore keeps its disabled state until both values
        // exist.
        val amountState = Observable.combineLatest(
            presenter.groupedStream,
            presenter.filteredStream,
            RxLambdaAdapter(10, BillPairFunction(19, 0.toByte()))
        )
        viewDisposables.add(AppUtils.subscribeBy(amountState, ItemSplitHandler(this, 4)))

        val mappedItems = presenter.itemsStream.map(RxLambdaAdapter(11, BillMapper(18)))
        // Drops consecutive equal counts, so combineLatest re-emits only when this input really
        // changes.
        val loadingStream = presenter.countStream.distinctUntilChanged()
        val itemsAndLoading = Observable.combineLatest(
            mappedItems,
            loadingStream,
            RxLambdaAdapter(12, BillPairFunction(20, 0.toByte()))
        ).subscribeOn(scheduler)
        viewDisposables.add(AppUtils.subscribeBy(itemsAndLoading, ItemSplitHandler(this, 1)))
    }

    override fun onResume() {
        super.onResume()
        // Paired with the removal in onPause, so navigation callbacks reach the fragment only
        // while it is resumed.
        navigationCallback.addListener(this)
    }

    override fun onPause() {
        super.onPause()
        navigationCallback.removeListener(this)
    }
}
