/*
 * Tells DiffUtil how to match and compare items for many different lists, with one integer chosen
 * at construction deciding which item type is expected and which fields count. DiffUtil first
 * pairs old and new entries through areItemsTheSame. It calls areContentsTheSame only for paired
 * entries, and getChangePayload only when their contents differ, so a payload string lets the
 * adapter redraw part of a row. Each branch casts both items to the type its number expects, so a
 * list of another type throws ClassCastException. The same number selects the matching branch in
 * all three methods.
 */
package app.awards.list

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import app.checkout.CheckoutAward
import app.checkout.CheckoutOrderItem
import app.checkout.CheckoutOrderNote
import app.basket2.RecentOrderItem
import app.bill.journey.SplittableOrderItem
import app.preorder.MenuCategoryGroup as MenuCategory
import app.country.CountryCode
import app.filters.SelectableTag
import app.filters.ViewContainer
import app.location.summary.SummarisedLocationData
import app.menu.ListRow
import app.menu.MenuCategoryGroup
import app.menu.MenuFilterItem
import app.menu.MenuSection
import app.menu.ProductItem
import app.menu.RecentOrder
import app.menu.TextHolder
import app.payment.OrderLine
import app.response.sameElements
import com.dorvono.peppersdk.model.order.OrderUser
import db.ModifierEntry
import menu.product.ActionSummary
import modifier.edit.ExpandableModifier
import kotlin.Pair

/**
 * DiffUtil callback shared by several lists; [callbackType] selects the kind of item compared.
 */
class ItemDiffCallback(val callbackType: Int) : DiffUtil.ItemCallback<Any>() {

    /**
     * Runs only for pairs that areItemsTheSame already matched. True keeps the bound views; false
     * triggers a rebind, or a partial update where getChangePayload returns a string.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (callbackType) {
            0 -> {
                // Award rows compare the whole award. Header and image rows return true because
                // identity already compared their only checked field, text or url, so a matched
                // pair never rebinds. Rows of different subtypes give false.
                val oldItemView = oldItem as ContentItem
                val newItemView = newItem as ContentItem

                if (oldItemView is AwardContent && newItemView is AwardContent) {
                    oldItemView.award == newItemView.award
                } else if (oldItemView is UserBarcodeHeader && newItemView is UserBarcodeHeader) {
                    true
                } else if (oldItemView is ImageContent && newItemView is ImageContent) {
                    true
                } else
                    false
            }

            // Uses the item's own equals, so whatever ActionSummary equality covers decides
            // whether the row rebinds.
            1 -> oldItem == newItem

            // Pair equality needs both the award and its Boolean flag to match; a change only in
            // the flag is reported through the payload below.
            2 -> oldItem == newItem

            3 -> {
                val oldOrderItem = oldItem as CheckoutOrderItem
                val newOrderItem = newItem as CheckoutOrderItem

                oldOrderItem == newOrderItem
            }

            4 -> {
                val oldOrderItem = oldItem as CheckoutOrderNote
                val newOrderItem = newItem as CheckoutOrderNote

                // Only content counts here, while identity uses title and description, so a note
                // whose content is edited keeps its row and rebinds.
                oldOrderItem.content == newOrderItem.content
            }

            5 -> {
                val oldLocationItem = oldItem as SummarisedLocationData
                val newLocationItem = newItem as SummarisedLocationData

                oldLocationItem == newLocationItem
            }

            6 -> {
                val oldViewContainer = oldItem as ViewContainer
                val newViewContainer = newItem as ViewContainer

                // Tags are compared with sameElements rather than list equality; a tag difference
                // with an unchanged title yields the tagsChanged payload.
                oldViewContainer.title == newViewContainer.title && oldViewContainer.tags.sameElements(
                    newViewContainer.tags
                )
            }

            7 -> {
                val oldSelectableTag = oldItem as SelectableTag
                val newSelectableTag = newItem as SelectableTag

                oldSelectableTag == newSelectableTag
            }

            // Dress code rows use the same SummarisedLocationData type as list 5 and compare by
            // equals.
            8 -> {
                val oldDressCode = oldItem as SummarisedLocationData
                val newDressCode = newItem as SummarisedLocationData

                if (oldDressCode is SummarisedLocationData && newDressCode is SummarisedLocationData)
                    oldDressCode == newDressCode
                else
                    false
            }

            9 -> {
                // Not reached for real pairs, because areItemsTheSame always returns false for
                // this type. DiffUtil therefore treats every old row as removed and every new row
                // as inserted.
                false
            }

            10 -> {
                // The casts make a wrong item type fail at once; returning false forces every
                // matched modifier entry to rebind on each diff.
                oldItem as ModifierEntry
                newItem as ModifierEntry

                false
            }

            11 -> {
                val oldItemView = oldItem as MenuSection
                val newItemView = newItem as MenuSection

                // A section changes when its title, type or items differ; when only the items
                // differ, getChangePayload returns filters_changed.
                oldItemView.title == newItemView.title && oldItemView.type == newItemView.type &&
                    oldItemView.items.sameElements(newItemView.items)
            }

            12 -> {
                val oldItemView = oldItem as MenuFilterItem
                val newItemView = newItem as MenuFilterItem

                // Any of the four fields differing marks the filter as changed; getChangePayload
                // then decides how much of the row to redraw.
                oldItemView.title == newItemView.title &&
                    oldItemView.imageUrl == newItemView.imageUrl &&
                    oldItemView.selected == newItemView.selected &&
                    oldItemView.disabled == newItemView.disabled
            }

            // Row kinds compare different fields. A product row counts as changed only when its
            // rank moves, and a recent-order row counts as changed when its order differs.
            13 -> {
                val oldMenuItem = oldItem as ListRow
                val newMenuItem = newItem as ListRow

                when {
                    oldMenuItem is TextHolder && newMenuItem is TextHolder ->
                        oldMenuItem.callback.title == newMenuItem.callback.title

                    (oldMenuItem is ProductItem && newMenuItem is ProductItem) ->
                        oldMenuItem.rank == newMenuItem.rank

                    // Category groups compare only their title, so changes to other group fields
                    // leave the row as it is.
                    oldMenuItem is MenuCategoryGroup && newMenuItem is MenuCategoryGroup ->
                        oldMenuItem.categoryGroup.title == newMenuItem.categoryGroup.title

                    oldMenuItem is RecentOrder && newMenuItem is RecentOrder ->
                        oldMenuItem.order == newMenuItem.order

                    else -> false
                }
            }

            14 -> {
                // Uses full equality. Identity below also requires isRecentOrders to agree, so a
                // group whose flag switches is removed and reinserted rather than rebound.
                val olMenuCategoryGroup = oldItem as MenuCategory
                val newMenuCategoryGroup = newItem as MenuCategory

                olMenuCategoryGroup == newMenuCategoryGroup
            }

            // Matched users and country codes always count as unchanged, so a row keyed by userId
            // or isoCode never rebinds, even when its other fields change.
            15 -> {
                val oldItemView = oldItem as OrderUser
                val newItemView = newItem as OrderUser
                true
            }

            16 -> {
                val oldItemView = oldItem as CountryCode
                val newItemView = newItem as CountryCode
                true
            }

            17 -> {
                val oldCheckable = oldItem as SplittableOrderItem
                val newCheckable = newItem as SplittableOrderItem

                // Requires equals and the selected flag to agree; when only selected differs,
                // getChangePayload reports pending_state_changed.
                oldCheckable == newCheckable && oldCheckable.selected == newCheckable.selected
            }

            18 -> {
                val oldExpandableModifier = oldItem as ExpandableModifier
                val newExpandableModifier = newItem as ExpandableModifier
                // A change in either the modifier or the expanded state counts; getChangePayload
                // then separates expansion changes from selection changes.
                oldExpandableModifier.modifier == newExpandableModifier.modifier &&
                    oldExpandableModifier.expanded == newExpandableModifier.expanded
            }

            19 -> {
                // Only the Boolean in second is compared. There is no payload branch for 19, so
                // the default null payload gives a full rebind.
                val oldSelectableCategory = oldItem as Pair<*, *>
                val newSelectableCategory = newItem as Pair<*, *>
                (oldSelectableCategory.second as Boolean) == (newSelectableCategory.second as Boolean)
            }

            else -> {
                // Any number without its own branch falls here and expects OrderLine; matched
                // lines always count as unchanged.
                val oldItemView = oldItem as OrderLine
                val newItemView = newItem as OrderLine

                true
            }
        }
    }


    /**
     * Decides whether an old and a new entry are the same logical row, normally by id, so DiffUtil
     * can report moves and changes instead of removals and insertions.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (callbackType) {
            0 -> {
                val oldItemView = oldItem as ContentItem
                val newItemView = newItem as ContentItem

                if (oldItemView is AwardContent && newItemView is AwardContent) {
                    // Each subtype pairs by its own key: award id, header text or image url. Mixed
                    // subtypes never pair.
                    oldItemView.award.id == newItemView.award.id
                } else if (oldItemView is UserBarcodeHeader && newItemView is UserBarcodeHeader) {
                    oldItemView.text == newItemView.text
                } else if (oldItemView is ImageContent && newItemView is ImageContent) {
                    oldItemView.url == newItemView.url
                } else
                    false
            }

            1 -> {
                val oldItemView = oldItem as ActionSummary
                val newItemView = newItem as ActionSummary

                // TextUtils.equals treats two null action ids as equal, so rows without an id pair
                // with each other.
                TextUtils.equals(oldItemView.actionId, newItemView.actionId)
            }

            2 -> {
                val oldItemView = oldItem as Pair<*, *>
                val newItemView = newItem as Pair<*, *>

                (oldItemView.first as CheckoutAward).id == (newItemView.first as CheckoutAward).id
            }

            3 -> {
                val oldOrderItem = oldItem as CheckoutOrderItem
                val newOrderItem = newItem as CheckoutOrderItem

                oldOrderItem.id == newOrderItem.id
            }

            4 -> {
                val oldOrderItem = oldItem as CheckoutOrderNote
                val newOrderItem = newItem as CheckoutOrderNote

                // Title and description together form the key, so editing either one replaces the
                // row rather than updating it.
                oldOrderItem.title == newOrderItem.title &&
                    oldOrderItem.description == newOrderItem.description
            }

            5 -> {

                val oldLocationItem = oldItem as SummarisedLocationData
                val newLocationItem = newItem as SummarisedLocationData

                // Location summaries pair by the nested location id, so other summary fields can
                // change in place.
                oldLocationItem.location.id == newLocationItem.location.id
            }

            6 -> {
                val oldViewContainer = oldItem as ViewContainer
                val newViewContainer = newItem as ViewContainer

                oldViewContainer.id == newViewContainer.id
            }

            7 -> {
                val oldSelectableTag = oldItem as SelectableTag
                val newSelectableTag = newItem as SelectableTag

                oldSelectableTag.id == newSelectableTag.id
            }

            8 -> {
                val oldDressCode = oldItem as SummarisedLocationData
                val newDressCode = newItem as SummarisedLocationData

                if (oldDressCode is SummarisedLocationData && newDressCode is SummarisedLocationData)
                    oldDressCode.location.id == newDressCode.location.id
                else
                    false
            }

            9 -> {
                false
            }

            10 -> {
                oldItem as ModifierEntry
                newItem as ModifierEntry

                // After the casts above, smart casts let getId be called on both entries.
                oldItem.getId() == newItem.getId()
            }

            11 -> {
                val oldItemView = oldItem as MenuSection
                val newItemView = newItem as MenuSection

                oldItemView.id == newItemView.id
            }

            12 -> {
                val oldItemView = oldItem as MenuFilterItem
                val newItemView = newItem as MenuFilterItem

                oldItemView.id == newItemView.id
            }

            13 -> {
                val oldMenuItem = oldItem as ListRow
                val newMenuItem = newItem as ListRow

                when {
                    // Text rows pair by callback id and label. Product rows also need a matching
                    // category id, so the same product id under two categories gives two distinct
                    // rows.
                    oldMenuItem is TextHolder && newMenuItem is TextHolder ->
                        oldMenuItem.callback.id == newMenuItem.callback.id &&
                            oldMenuItem.label == newMenuItem.label

                    (oldMenuItem is ProductItem && newMenuItem is ProductItem) ->
                        oldMenuItem.product.productId == newMenuItem.product.productId &&
                            oldMenuItem.product.categoryId == newMenuItem.product.categoryId &&
                            oldMenuItem.label == newMenuItem.label

                    // A recent order pairs by date plus total quantity. For example, two orders on
                    // the same date with quantities 2+1 and 3 both total 3 and pair, while adding
                    // an item changes the total and the row is replaced.
                    oldMenuItem is RecentOrder && newMenuItem is RecentOrder ->
                        oldMenuItem.order.date == newMenuItem.order.date &&
                            oldMenuItem.order.products.sumBy { it.quantity } == newMenuItem.order.products.sumBy { it.quantity }

                    oldMenuItem is MenuCategoryGroup && newMenuItem is MenuCategoryGroup ->
                        oldMenuItem.categoryGroup.id == newMenuItem.categoryGroup.id
                    else -> {
                        false
                    }
                }
            }

            14 -> {
                val olMenuCategoryGroup = oldItem as MenuCategory
                val newMenuCategoryGroup = newItem as MenuCategory

                // Identity includes isRecentOrders, so id alone does not pair two groups.
                olMenuCategoryGroup.id == newMenuCategoryGroup.id &&
                    olMenuCategoryGroup.isRecentOrders() == newMenuCategoryGroup.isRecentOrders()
            }

            15 -> {
                val oldItemView = oldItem as OrderUser
                val newItemView = newItem as OrderUser
                oldItemView.userId == newItemView.userId
            }

            16 -> {
                val oldItemView = oldItem as CountryCode
                val newItemView = newItem as CountryCode
                oldItemView.isoCode == newItemView.isoCode
            }

            17 -> {
                val oldCheckable = oldItem as SplittableOrderItem
                val newCheckable = newItem as SplittableOrderItem

                // Pairs by the related id set and by inItemIndex, so entries sharing the same
                // related ids are told apart by their index.
                oldCheckable.relatedIds.sameElements(newCheckable.relatedIds) &&
                    oldCheckable.inItemIndex == newCheckable.inItemIndex
            }

            18 -> {
                val oldExpandableModifier = oldItem as ExpandableModifier
                val newExpandableModifier = newItem as ExpandableModifier
                oldExpandableModifier.modifier.id == newExpandableModifier.modifier.id
            }

            // Pairs by the product id of the RecentOrderItem in first; the Boolean in second is
            // used only for contents.
            19 -> {
                val oldSelectableCategory = oldItem as Pair<*, *>
                val newSelectableCategory = newItem as Pair<*, *>
                (oldSelectableCategory.first as RecentOrderItem).product.productId ==
                    (newSelectableCategory.first as RecentOrderItem).product.productId
            }

            else -> {
                val oldItemView = oldItem as OrderLine
                val newItemView = newItem as OrderLine
                // Identity rests on hashCode, so two lines pair only when their hash values agree.
                // Because contents always return true, a line whose hash changes is removed and
                // reinserted instead of rebound.
                oldItemView.hashCode() == newItemView.hashCode()
            }
        }
    }


    /**
     * Called only for pairs whose identity matched and whose contents differ. A returned string
     * reaches the adapter's onBindViewHolder payload list, and null asks for a full rebind.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        return when (callbackType) {
            2 -> {
                val oldPair = oldItem as Pair<*, *>
                val newPair = newItem as Pair<*, *>

                // For example, (award, false) to (award, true) gives payload_selection_changed,
                // while any change to the award itself gives null.
                if (oldPair.first == newPair.first &&
                    (oldPair.second as Boolean) != (newPair.second as Boolean)
                )
                    "payload_selection_changed"
                else
                    null
            }

            17 -> {
                val oldCheckable = oldItem as SplittableOrderItem
                val newCheckable = newItem as SplittableOrderItem

                // Objects that compare equal but differ in selected get the pending payload; any
                // other difference returns null for a full rebind.
                if (oldCheckable == newCheckable && oldCheckable.selected != newCheckable.selected)
                    "pending_state_changed"
                else
                    null
            }

            18 -> {
                val oldExpandableModifier = oldItem as ExpandableModifier
                val newExpandableModifier = newItem as ExpandableModifier
                // Expansion takes precedence: if expanded flipped, the selection is not checked,
                // even if it changed too.
                if (oldExpandableModifier.expanded != newExpandableModifier.expanded)
                    "payload_collapsed_changed"
                else {
                    val oldModifiers = oldExpandableModifier.modifier.selected
                    val newModifier = newExpandableModifier.modifier
                    // The old modifier copied with the new selection must equal the new modifier,
                    // which shows the selection is the only difference; otherwise null forces a
                    // full rebind.
                    if (oldModifiers.sameElements(newModifier.selected).not() &&
                        oldExpandableModifier.modifier.copy(selected = newModifier.selected) == newModifier
                    )
                        "payload_selection_changed"
                    else
                        null
                }
            }

            11 -> {
                val oldMenuSection = oldItem as MenuSection
                val newMenuSection = newItem as MenuSection
                // Contents already differ, so with matching title and type only the items changed,
                // and filters_changed lets the row refresh just its filters.
                if (oldMenuSection.title == newMenuSection.title && oldMenuSection.type == newMenuSection.type)
                    "filters_changed"
                else
                    null
            }

            12 -> {
                val oldFilter = oldItem as MenuFilterItem
                val newFilter = newItem as MenuFilterItem

                // A title or image change needs a full rebind, so no payload is returned.
                if (oldFilter.title != newFilter.title || oldFilter.imageUrl != newFilter.imageUrl)
                    null
                else when {
                    // Contents already differ, so with title and image equal at least one flag
                    // changed. Both flags changing gives both_flags_changed and selected alone
                    // gives selected_changed. Otherwise only disabled changed, which falls to
                    // will_filter_all_changed.
                    oldFilter.selected != newFilter.selected &&
                        oldFilter.disabled != newFilter.disabled -> "both_flags_changed"
                    oldFilter.selected != newFilter.selected -> "selected_changed"
                    else -> "will_filter_all_changed"
                }
            }

            6 -> {
                val oldViewContainer = oldItem as ViewContainer
                val newViewContainer = newItem as ViewContainer
                // Contents differ, so an equal title means the tags differ; a title change returns
                // null for a full rebind.
                if (oldViewContainer.title == newViewContainer.title &&
                    !oldViewContainer.tags.sameElements(newViewContainer.tags)
                )
                    "tagsChanged"
                else
                    null
            }

            else -> super.getChangePayload(oldItem, newItem)
        }
    }
}
