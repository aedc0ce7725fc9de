package app.storage

/**
 * The comparators that order lists by a two-argument function; [kind] picks one.
 */
class IndexedMapper(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : Comparator<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        // The target compares the two items itself (CheckoutActions sorts orders newest first
        // with PairCombiner(16)).
        0 -> (target as (Any?, Any?) -> Any?).invoke(a, b) as Int
        else -> throw IllegalArgumentException("Unknown IndexedMapper kind $kind")
    }
}
