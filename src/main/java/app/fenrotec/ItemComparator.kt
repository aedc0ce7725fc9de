package app.fenrotec

/**
 * Comparators of the split screens (R8 group): [kind] picks the branch, [target] is what it
 * compares with.
 *   1 - [target] is a two-argument comparison (SwitchFunction2 11 of FenroTecByItemFragment: the
 *       guest's own claims first, then unclaimed items, then other guests' claims) giving an Int.
 */
class ItemComparator(@JvmField val kind: Int, @JvmField val target: Any?) : Comparator<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        1 -> (target as (Any?, Any?) -> Any?).invoke(a, b) as Int
        else -> throw IllegalArgumentException("ItemComparator kind $kind")
    }
}
