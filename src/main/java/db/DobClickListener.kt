package db

import android.view.View

/**
 * Click listener of a modifier option row (R8 lambda group), told apart by [kind]:
 * 0 the plus button of a quantity row (one more of [entry]), 1 its minus button (one less),
 * 2 a tap on a single- or multi-select row. The new selection goes to the adapter, which reports
 * it, and every row rebinds its selection controls (payload "SELECTION_CHANGED"), since the limits
 * of the other rows depend on the total.
 */
class DobClickListener(
    val target: ModifierOptionsAdapter,
    val entry: ModifierEntry,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val adapter = target
        val id = entry.getId()
        val selection = ArrayList(adapter.selectedIds)
        when (kind) {
            0 -> {
                // Plus is only enabled below the limit; checked again in case of a double tap.
                if (selection.size >= adapter.maxSelections) return
                selection.add(id)
            }
            1 -> {
                // Removes one unit of this entry; nothing happens when none is chosen.
                if (!selection.remove(id)) return
            }
            else -> {
                if (adapter.maxSelections == 1) {
                    // Single choice: a tap picks this entry; tapping the chosen one keeps it.
                    if (selection.size == 1 && selection[0] == id) return
                    selection.clear()
                    selection.add(id)
                } else if (selection.contains(id)) {
                    selection.removeAll { it == id }
                } else {
                    if (selection.size >= adapter.maxSelections) return
                    selection.add(id)
                }
            }
        }
        adapter.notifySelectionChanged(selection)
        adapter.notifyItemRangeChanged(0, adapter.itemCount, "SELECTION_CHANGED")
    }
}
