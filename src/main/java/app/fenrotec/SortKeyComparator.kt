package app.fenrotec

import app.bill.journey.SplittableOrderItem

/**
 * Comparators by a sort key of the item (R8 group); [kind] picks the key.
 *   3 - the paid items of the split-by-item list (SplittableOrderItem), by title ("2x Soup" after
 *       grouping), so equal dishes stay together in a stable order.
 */
class SortKeyComparator(@JvmField val kind: Int) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        3 -> (a as SplittableOrderItem).title.compareTo((b as SplittableOrderItem).title)
        else -> throw IllegalArgumentException("SortKeyComparator kind $kind")
    }
}
