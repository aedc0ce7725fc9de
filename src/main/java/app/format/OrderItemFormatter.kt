package app.format

import app.collections.groupByCount
import app.response.AppUtils

/**
 * Texts and id lists of the split-by-item rows (OrderFlowFunction 8).
 */
object OrderItemFormatter {

    /** [options] grouped by [key] in first-seen order, each with how many times it occurs. */
    fun <T> countOptions(options: List<T>, key: (T) -> Any?): List<Pair<Int, T>> = options.groupByCount(key)

    /** [name] with its [quantity] in front ("3x Soup"); a quantity of 1 or less leaves the name alone. */
    fun formatQuantity(quantity: Int, name: String): String = AppUtils.prefixWithCount(quantity, name)

    /** [id] repeated [count] times: the ids one row of a split covers for a child item. */
    fun repeated(count: Int, id: String): List<String> = List(count) { id }
}
