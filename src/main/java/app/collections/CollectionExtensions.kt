@file:JvmName("CollectionExtensions")

package app.collections

import app.response.AppUtils

// AppUtils' list and text helpers, under the names the order summary (app.basket2.OrderHelper)
// imports from app.collections.

/**
 * Groups by [keySelector] in first-appearance order; each pair holds the group's size and its
 * first element: [a, b, a] by identity gives [(2, a), (1, b)].
 */
fun <T, K> List<T>.groupByCount(keySelector: (T) -> K): ArrayList<Pair<Int, T>> =
    AppUtils.run { this@groupByCount.groupByCount(keySelector) }

/** "3x Item" for a count above one, the text alone otherwise (AppUtils.prefixWithCount). */
fun prefixWithCount(count: Int, text: String): String = AppUtils.prefixWithCount(count, text)

/** Null for a null, empty or blank string. */
fun String?.nullIfBlank(): String? = AppUtils.nullIfBlank(this)

/** Null for a null or empty collection. */
fun <C : Collection<*>> C?.nullIfEmpty(): C? = AppUtils.nullIfEmpty(this)
