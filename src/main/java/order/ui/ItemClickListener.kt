/*
 * Handles row clicks for two adapters: type chooses the behaviour and target is the clicked
 * holder. Type 0 serves SplittableOrderAdapter rows and claims an item once, showing progress and
 * disabling the row before it calls back. Type 1 serves ProductModifierAdapter headers and flips
 * the row's expanded flag by submitting a changed copy of the list. Any other type does nothing.
 */
package order.ui

import analytics.Analytics
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import modifier.edit.ExpandableModifier
import modifier.edit.ProductModifierAdapter
import modifier.edit.ProductModifierHolder
import viewutil.setVisibleOrGone

class ItemClickListener(
    val adapter: BaseListAdapter<*, *>,
    val target: Any,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val holder = target as SplittableOrderHolder
                val position = holder.bindingAdapterPosition
                // The holder may no longer map to an adapter position, for instance while its row
                // is being removed; the click is then dropped.
                if (position == RecyclerView.NO_POSITION) return
                val orderAdapter = adapter as SplittableOrderAdapter
                val item = orderAdapter.getItem(position)
                // Already selected or unavailable items, and adapters with no callback, ignore the
                // click, so a second tap cannot fire the callback twice.
                if (!item.selected && item.available) {
                    val callback = orderAdapter.onItemClick
                    if (callback != null) {
                        // State is set before the callback runs, so the row already shows progress
                        // and refuses further taps.
                        item.selected = true
                        holder.progressBar.setVisibleOrGone(true)
                        holder.itemView.isEnabled = false
                        callback(item)
                    }
                }
            }
            1 -> {
                val position = (target as ProductModifierHolder).bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return
                val modifierAdapter = adapter as ProductModifierAdapter
                Analytics.logEvent("Modifier_Header_Tapped")
                val current = modifierAdapter.currentList[position]
                // ExpandableModifier has only vals, so a new one replaces the old in a copied
                // list, and submitList diffs that copy against the current list.
                val toggled = ExpandableModifier(current.modifier, !current.expanded)
                val updated = modifierAdapter.currentList.toMutableList()
                updated[position] = toggled
                modifierAdapter.submitList(updated)
            }
        }
    }
}
