/*
 * Handles taps on the two split buttons in one class, choosing the action by mode. Mode 0 reads
 * the presenter's selectedItemIds and either emits an empty list or emits every ID of the
 * available items. Any other mode takes the current selection once and passes it to a presenter
 * function that yields a Completable. That subscription is added to the presenter's disposables,
 * so it is owned by the presenter rather than by the button.
 */
package app.fenrotec

import android.view.View
import app.analytics.AnalyticsTracker
import app.bill.journey.BillMapper
import app.bill.journey.RxLambdaAdapter
import app.bill.journey.SplittableOrderItem
import app.components.ComponentDispatcher

/**
 * Click listener for the item split buttons.
 *   0 - clears the selection, or selects all available items when nothing is selected
 *   1 - submits the current selection
 */
class ItemSplitClickListener(
    private val owner: FenroTecByItemFragment,
    private val mode: Int
) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val presenter = owner.presenter
                val selectedItemIds = presenter.selectedItemIds
                // The value can be null before anything was emitted; null and empty both take the
                // select-all branch.
                val currentSelection = selectedItemIds.value
                if (!currentSelection.isNullOrEmpty()) {
                    AnalyticsTracker.logEvent("Order_Item_Split_Claim_None_Tapped")
                    selectedItemIds.onNext(emptyList())
                } else {
                    AnalyticsTracker.logEvent("Order_Item_Split_Claim_Remaining_Tapped")
                    // blockingFirst blocks the tapping thread until the items stream emits.
                    val availableItems = (presenter.itemsStream.blockingFirst() as Iterable<SplittableOrderItem>)
                        .filter { it.available }
                    // The IDs of all available items are concatenated; for example, items with IDs
                    // [a, b] and [c] produce [a, b, c].
                    selectedItemIds.onNext(availableItems.flatMap { it.itemIds })
                }
            }
            else -> {
                val presenter = owner.presenter
                // take(1) captures the selection at tap time; if the stream completes without a
                // value, singleOrError fails instead.
                val selection = presenter.selectedItemIds.take(1L).singleOrError()
                val completable = selection.flatMapCompletable(
                    RxLambdaAdapter(18, BillPresenterFunction(presenter, 0)) as io.reactivex.functions.Function<List<String>, io.reactivex.CompletableSource>
                )
                val disposable = completable.subscribe(
                    BillPresenterAction(presenter, 1),
                    ComponentDispatcher(BillMapper(22), 8)
                )
                presenter.disposables.add(disposable)
            }
        }
    }
}
