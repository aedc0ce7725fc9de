package app.util2

import app.response.AppUtils

/** String and list helpers under the name these callers import. */
object StringUtils2 {

    @JvmStatic
    fun nullIfBlank(text: String?): String? = AppUtils.nullIfBlank(text)

    /** Same elements regardless of order (see AppUtils.sameElements); two nulls count as the same. */
    @JvmStatic
    fun sameItems(items: List<*>?, other: List<*>?): Boolean = AppUtils.sameElements(items, other)
}
