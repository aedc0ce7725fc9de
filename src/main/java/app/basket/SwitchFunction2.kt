/*
 * One Function2 that switches on kind. Kinds 1 and 2 search a CharSequence from a start index for
 * the next delimiter and return Pair(index, delimiter length), or null when none is found. Any
 * other kind compares two SplittableOrderItems, using the target fragment's getSubtitle() as the
 * user id to match, and returns -1, 0 or 1 like a comparator. Each branch casts its arguments and
 * target, so a mismatched kind throws ClassCastException.
 */
package app.basket

import app.bill.journey.SplittableOrderItem
import app.fenrotec.FenroTecByItemFragment

// Explicit functional implementations or single-method interfaces
class SwitchFunction2(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : Function2<Any?, Any?, Any?> {

    // The leading argument is ignored; only the kind and the target are kept.
    constructor(ignored: Int, kind: Int, target: Any?) : this(kind, target)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            1 -> {
                val thiz = p1 as CharSequence
                val startIndex = p2 as Int
                val delimiters = target as CharArray
                val index: Int = thiz.indexOfAny(delimiters, startIndex, false)
                // Char delimiters always match one character, so the length is 1. For example,
                // "a,b" with ',' from 0 gives Pair(1, 1).
                if (index >= 0) Pair(index, 1) else null
            }
            2 -> {
                val thiz = p1 as CharSequence
                val startIndex = p2 as Int
                val delimitersList = target as List<String>
                // With a single delimiter, a plain indexOf is enough; the scan below is only
                // needed to choose among several.
                val pair = if (delimitersList.size == 1) {
                    val delimiter = delimitersList.first()
                    val index: Int = thiz.indexOf(delimiter, startIndex, false)
                    if (index >= 0) Pair(index, delimiter) else null
                } else {
                    // A negative start is clamped to 0. The range includes thiz.length, so an
                    // empty delimiter can still match at the very end.
                    val currentIndex = if (startIndex >= 0) startIndex else 0
                    val indexesOfFirst: IntProgression = currentIndex..thiz.length
                    var foundPair: Pair<Int, String>? = null
                    for (idx in indexesOfFirst) {
                        // firstOrNull keeps list order, so when several delimiters match at the
                        // same index the earlier one wins. For example, ["ab", "a"] on "xab" gives
                        // Pair(1, "ab").
                        val matched: String? = delimitersList.firstOrNull { d: String ->
                            if (thiz is String) {
                                d.regionMatches(0, thiz as String, idx, d.length, false)
                            } else {
                                d.regionMatches(0, thiz, idx, d.length, false)
                            }
                        }
                        if (matched != null) {
                            foundPair = Pair(idx, matched)
                            break
                        }
                    }
                    foundPair
                }

                // Only the delimiter's length leaves this branch; Pair(1, "ab") becomes Pair(1,
                // 2).
                if (pair != null) Pair<Int, Int>(pair.first, (pair.second as String).length) else null
            }

            else -> {
                val a = p1 as SplittableOrderItem
                val b = p2 as SplittableOrderItem
                val frag = target as FenroTecByItemFragment
                when {
                    // Sort order: items claimed by the subtitle's user come first, then unclaimed
                    // items, then items claimed by others. Two items in the same group compare as
                    // 0.
                    a.claimedBy?.userId == frag.getSubtitle() && b.claimedBy?.userId != frag.getSubtitle() -> -1
                    a.claimedBy?.userId != frag.getSubtitle() && b.claimedBy?.userId == frag.getSubtitle() -> 1
                    a.claimedBy != null && b.claimedBy == null -> 1
                    a.claimedBy == null && b.claimedBy != null -> -1
                    else -> 0
                }
            }
        }
    }
}
