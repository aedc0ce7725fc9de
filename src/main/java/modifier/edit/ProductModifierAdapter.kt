/*
 * Shows product modifiers as collapsible rows, each holding a nested list of the modifier's
 * options, or of its products when it has no options. A full bind sets the title, summary and
 * quantity line. It snaps the row to its expanded or collapsed state and gives the nested adapter
 * its entries, the selected ids, the selection limit and a click listener. Two partial binds avoid
 * a rebuild: "payload_selection_changed" refreshes only selection, summary and quantity, and
 * "payload_collapsed_changed" animates the expand or collapse. A header tap goes through
 * ItemClickListener type 1, which submits a copy of the list with that row's expanded flag
 * flipped, and every nested list shares one recycled view pool.
 */
package modifier.edit

import app.analytics.ConfigDataManager
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import animation.ViewAnimations
import base.BaseListAdapter
import com.elnono.tenants.tenantname.R
import db.ModifierOptionsAdapter as AbstractModifierOptionRVAdapter
import db.ModifierOptionEntry
import db.ModifierProductEntry
import com.dorvono.peppersdk.model.menu.ProductModifier
import app.awards.list.ItemDiffCallback
import menu.ModifierTexts
import app.productdetails.ProductDetailsCallback
import order.ui.ItemClickListener
import app.text.NamedValue as NamedArgument
import app.ui.theme.ViewColorizer
import viewutil.setVisibleOrGone
import kotlin.math.max

/**
 * styleProvider styles each row's views and, together with formatter, builds each row's nested
 * options adapter.
 */
class ProductModifierAdapter(
    val styleProvider: ViewColorizer,
    val formatter: ConfigDataManager,
    val modifierListener: ProductDetailsCallback
) : BaseListAdapter<ExpandableModifier, ProductModifierHolder>(DIFF_CALLBACK) {

    /**
     * One pool for the nested lists of all rows, so option views that leave one modifier's list
     * can be reused by another's.
     */
    val viewPool = RecyclerView.RecycledViewPool()

    /** Where a modifier's new selection is reported, as (modifier, selected ids). */
    val callbacks: ProductDetailsCallback get() = modifierListener

    override fun onBindViewHolder(holder: ProductModifierHolder, position: Int) {
        val item = getItem(position)
        val modifier = item.modifier
        val title = modifier.title
        // A required modifier (minimum selection above zero) gets an asterisk: title "Sauce" with
        // minimum 1 shows "Sauce *".
        holder.titleView.text = if (modifier.minOptionSelectionCount > 0) "$title *" else title

        holder.summaryText.text = ModifierTexts.selectionSummary(modifier)

        // A full bind passes false, so the option list and arrow get zero durations; the summary
        // still uses the 200 ms floor that applyExpandedState computes.
        applyExpandedState(item, holder, false)
        bindQuantity(holder, modifier)

        // This cast holds because onCreateViewHolder puts this adapter type on every holder's
        // options list.
        val optionsAdapter = holder.optionsList.adapter as AbstractModifierOptionRVAdapter

        val options = modifier.options
        // Options take precedence: a modifier with both options and products shows only its
        // options, and one with neither gets no setItems call.
        if (!options.isNullOrEmpty()) {
            val entries = options.map { ModifierOptionEntry(it) }
            optionsAdapter.setItems(
                entries,
                modifier.selected,
                modifier.maxOptionSelectionCount,
                !modifier.isBundleModifier,
                modifier.allowQuantitySelect,
                ModifierOptionClickListener(this, item, holder, 0)
            )
            return
        }
        val products = modifier.products
        if (!products.isNullOrEmpty()) {
            val entries = products.map { ModifierProductEntry(it) }
            optionsAdapter.setItems(
                entries,
                modifier.selected,
                modifier.maxOptionSelectionCount,
                !modifier.isBundleModifier,
                modifier.allowQuantitySelect,
                ModifierOptionClickListener(this, item, holder, 1)
            )
        }
    }

    /**
     * Only the first payload is checked; any other first payload, or an empty payload list, goes
     * to super.
     */
    override fun onBindViewHolder(holder: ProductModifierHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.getOrNull(0) == "payload_selection_changed") {
            val item = getItem(position)
            // If the nested adapter is not of the expected type, the selection push is skipped,
            // but the summary and quantity are still refreshed.
            val optionsAdapter = holder.optionsList.adapter as? AbstractModifierOptionRVAdapter

            if (optionsAdapter != null) {
                val modifier = item.modifier
                val selected = modifier.selected
                if (!modifier.options.isNullOrEmpty()) {
                    // Gives the nested adapter the new selected ids, then marks every nested row
                    // changed with a payload instead of rebuilding its entries; the options and
                    // products branches do the same.
                    optionsAdapter.selectedProductIds = selected
                    optionsAdapter.notifyItemRangeChanged(0, optionsAdapter.itemCount, "SELECTION_CHANGED")
                } else if (!modifier.products.isNullOrEmpty()) {
                    optionsAdapter.selectedProductIds = selected
                    optionsAdapter.notifyItemRangeChanged(0, optionsAdapter.itemCount, "SELECTION_CHANGED")
                }
            }

            // Summary and quantity depend on the current selection, so they are redrawn along with
            // it.
            holder.summaryText.text = ModifierTexts.selectionSummary(getItem(position).modifier)
            bindQuantity(holder, item.modifier)
            return
        }
        if (payloads.getOrNull(0) == "payload_collapsed_changed") {
            // Header taps arrive by this path, so here the arrow, list and summary animate.
            applyExpandedState(getItem(position), holder, true)
            return
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductModifierHolder {
        val holder = ProductModifierHolder(parent)
        styleProvider.styleTitle(holder.titleView)
        styleProvider.styleText(holder.quantityText)
        styleProvider.styleIcon(holder.arrowIcon)

        // Each row gets its own nested adapter, styled and formatted like the parent.
        val optionsAdapter = AbstractModifierOptionRVAdapter(styleProvider, formatter)
        val optionsList = holder.optionsList
        optionsList.adapter = optionsAdapter
        // With no per-list view cache, nested rows that leave a list go straight to the shared
        // pool, where the list of any row can take them.
        optionsList.setItemViewCacheSize(0)
        optionsList.setRecycledViewPool(viewPool)
        // With no item animator, the SELECTION_CHANGED range update redraws in place without
        // change animations.
        optionsList.itemAnimator = null

        styleProvider.styleText(holder.summaryText)

        // Type 1 makes a tap on the header flip this row's expanded flag.
        holder.container.setOnClickListener(ItemClickListener(this, holder, 1))
        return holder
    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback(18)

        /**
         * Shows the quantity line only for a required modifier that allows quantity selection. It
         * fills quantity with the selected count and requiredQuantity with the maximum: 2 selected
         * with a maximum of 3 gives "2" and "3". Any other modifier gets its text cleared and the
         * view gone, so a recycled holder shows no stale count.
         */
        fun bindQuantity(holder: ProductModifierHolder, modifier: ProductModifier) {
            if (modifier.allowQuantitySelect && modifier.minOptionSelectionCount > 0) {
                val quantityText = holder.quantityText
                val resources = quantityText.resources
                quantityText.text = resources.getString(
                    R.string.product_modifier_quantity,
                    NamedArgument("quantity", modifier.selected.size.toString()),
                    NamedArgument("requiredQuantity", modifier.maxOptionSelectionCount.toString())
                )
                holder.quantityText.setVisibleOrGone(true)
                return
            }
            holder.quantityText.text = null
            holder.quantityText.setVisibleOrGone(false)
        }

        /**
         * Unanimated, the list and arrow both get 0 ms. Animated, the arrow gets 200 ms and the
         * list gets 40 ms per nested item with a 300 ms floor, so 5 items give 300 ms and 20 give
         * 800 ms. The summary takes half the list duration with a 200 ms floor: 200 ms for list
         * durations of 0 or 300, and 400 ms for 20 items.
         */
        fun applyExpandedState(item: ExpandableModifier, holder: ProductModifierHolder, animate: Boolean) {
            var duration = 0L
            val rotationDuration = if (animate) 200L else 0L
            if (animate) {
                val adapter = holder.optionsList.adapter
                duration = max((adapter?.itemCount ?: 0) * 40L, 300L)
            }
            val summaryDuration = max(duration / 2L, 200L)
            // Expanded means the arrow at 0 degrees, the option list opened and the summary
            // closed; collapsed reverses all three, with the arrow at 180 degrees. The summary is
            // animated only when its text is not blank, and a null animation from ViewAnimations
            // is not started.
            if (item.expanded) {
                holder.arrowIcon.animate().rotation(0.0f).setDuration(rotationDuration).start()
                val optionsList = holder.optionsList
                val optionsAnimation = ViewAnimations.expand(optionsList, duration)
                if (optionsAnimation != null) {
                    optionsList.startAnimation(optionsAnimation)
                }
                val summaryText = holder.summaryText
                val text = summaryText.text
                if (!text.isNullOrBlank()) {
                    val summaryAnimation = ViewAnimations.collapse(summaryText, summaryDuration)
                    if (summaryAnimation != null) {
                        summaryText.startAnimation(summaryAnimation)
                    }
                }
            } else {
                holder.arrowIcon.animate().rotation(180.0f).setDuration(rotationDuration).start()
                val optionsList = holder.optionsList
                val optionsAnimation = ViewAnimations.collapse(optionsList, duration)
                if (optionsAnimation != null) {
                    optionsList.startAnimation(optionsAnimation)
                }
                val summaryText = holder.summaryText
                val text = summaryText.text
                if (!text.isNullOrBlank()) {
                    val summaryAnimation = ViewAnimations.expand(summaryText, summaryDuration)
                    if (summaryAnimation != null) {
                        summaryText.startAnimation(summaryAnimation)
                    }
                }
            }
        }
    }
}
