package app.coroutines

import androidx.recyclerview.widget.GridLayoutManager

/**
 * How many of the awards grid's six columns each row item takes: the item's own span count (an
 * award by its shape, a spacer by the columns it closes).
 */
class AwardsListFragmentSpanLookup(
    private val fragment: AwardsListFragment,
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int = fragment.adapter.value.getContentAt(position).spanCount
}
