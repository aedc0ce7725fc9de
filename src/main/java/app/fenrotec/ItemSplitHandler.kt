/*
 * Provides one callback class whose mode picks the behaviour, casting the untyped input to the
 * shape that mode expects; a wrong shape throws ClassCastException. In the fragment, mode 2's
 * result pair is exactly what mode 3 consumes. Modes 1 and 4 render the claim and pay buttons.
 * Mode 0 edits the presenter's selectedItemIds. Every mode except 2 returns Unit.
 */
package app.fenrotec

import app.basket.SwitchFunction2
import app.fenrotec.ItemComparator
import app.bill.journey.SplittableOrderItem
import app.checkout3.CurrencyFormatter
import app.response.AppUtils
import app.fenrotec.SortKeyComparator
import app.text.NamedValue
import order.ui.SplittableOrderAdapter

/**
 * Callback used by [FenroTecByItemFragment]; [mode] selects the handler:
 *   0 - claims an unpaid item for the current user, or releases the user's own claim on it
 *   1 - updates the claim button and progress bar from the item list and the loading state
 *   2 - splits the items into sorted unpaid items and grouped, sorted paid items
 *   3 - hands both lists to the adapters and shows the paid card when it has items
 *   4 - updates the pay button from the amount and whether paying is possible
 */
class ItemSplitHandler(
    private val owner: FenroTecByItemFragment,
    private val mode: Int
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (mode) {
        0 -> {
            val item = value as SplittableOrderItem
            val presenter = owner.presenter
            // Serialises this read, copy and emit of the selection against other code locking the
            // same presenter, so concurrent edits don't overwrite each other.
            synchronized(presenter) {
                if (!item.paid) {
                    val claimedBy = item.claimedBy
                    if (claimedBy == null) {
                        // The current selection is copied, or an empty list is used when none
                        // exists, and all of the item's IDs are appended.
                        val updatedList = presenter.selectedItemIds.value?.toMutableList() ?: ArrayList<String>()
                        updatedList.addAll(item.itemIds)
                        presenter.selectedItemIds.onNext(updatedList)
                    } else if (claimedBy.userId == presenter.tenantKey) {
                        val currentList = presenter.selectedItemIds.value
                        if (currentList != null) {
                            val updatedList = currentList.toMutableList()
                            for (itemId in item.itemIds) {
                                // remove deletes only the first occurrence of each ID.
                                updatedList.remove(itemId)
                            }
                            presenter.selectedItemIds.onNext(updatedList)
                        }
                    }
                }
            }
            Unit
        }
        1 -> {
            val (items, isLoading) = value as Pair<List<SplittableOrderItem>, Boolean>
            val binding = owner.binding
            // Enabled only when items exist and nothing is loading; an empty list keeps it
            // disabled even when idle.
            val shouldEnable = items.isNotEmpty() && !isLoading
            val claimButton = binding.claimButton
            claimButton.isEnabled = shouldEnable
            AppUtils.setVisibleOrGone(binding.progressBar, isLoading)
            if (isLoading) {
                claimButton.setIcon(null)
            } else {
                // The icon depends on whether any item is claimed by anyone, not just by the
                // current user.
                val hasClaimed = items.any { item -> item.claimedBy != null }
                if (hasClaimed) {
                    claimButton.setIconResource(2131230981)
                } else {
                    claimButton.setIconResource(2131230921)
                }
            }
            Unit
        }
        2 -> {
            val items = value as List<SplittableOrderItem>
            val unpaid = items.filter { !it.paid }
                .sortedWith(ItemComparator(1, SwitchFunction2(11, owner)))
            // Paid items matching the first item of an existing group join that group
            val groups = ArrayList<MutableList<SplittableOrderItem>>()
            for (item in items.filter { it.paid }) {
                // Each paid item is compared only with each group's first item. For example, paid
                // A, B, A2, where A2 matches A, gives the groups [A, A2] and [B].
                val group = groups.firstOrNull { it[0].matches(item) }
                if (group != null) {
                    group.add(item)
                } else {
                    groups.add(mutableListOf(item))
                }
            }
            // A group of three whose first title is Coffee becomes a copy of its first item titled
            // "3x Coffee", and the other members are dropped. Groups are never empty, so
            // mapNotNull keeps every group.
            val paid = groups.mapNotNull { group ->
                if (group.size > 1) {
                    val first = group.getOrNull(0)
                    first?.copy(title = "${group.size}x ${first.title}")
                } else {
                    group.getOrNull(0)
                }
            }.sortedWith(SortKeyComparator(3))
            Pair(unpaid, paid)
        }
        3 -> {
            val (remainingItems, paidItems) = value as Pair<List<SplittableOrderItem>, List<SplittableOrderItem>>
            (owner.remainingAdapter.value as SplittableOrderAdapter).submitItems(remainingItems)
            (owner.paidAdapter.value as SplittableOrderAdapter).submitItems(paidItems)
            // The paid card is shown only when at least one paid entry remains after grouping.
            AppUtils.setVisibleOrGone(owner.binding.paidItemsCard, paidItems.isNotEmpty())
            Unit
        }
        else -> {
            val (amount, canPay) = value as Pair<Number, Boolean>
            // Converting through Number accepts any numeric amount type.
            val amountValue = amount.toDouble()
            val payButton = owner.binding.payButton
            if (canPay) {
                payButton.isEnabled = true
                owner.uiDecorator.applyButtonColors(payButton)
                // The amount is formatted with the config data manager and inserted into the
                // string resource under the placeholder name amount.
                val formattedAmount = CurrencyFormatter.format(amountValue, owner.getConfigDataManager()).toString()
                payButton.setText(
                    owner.resourceManager.getString(2131951772, NamedValue("amount", formattedAmount))
                )
            } else {
                // Disabled and restyled with the same Pepper colours setupViews applied initially.
                payButton.isEnabled = false
                owner.uiDecorator.applyPepperButtonColors(payButton)
                payButton.setText(owner.resourceManager.getString(2131951773))
            }
            Unit
        }
    }
}
