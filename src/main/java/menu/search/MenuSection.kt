package menu.search

import app.menu.ProductItem
import app.menu.TextHolder
import app.preorder.MenuCategoryGroup

/**
 * One category group of the searchable menu: each of its categories (as a header row) with the
 * product rows under it.
 */
class MenuSection(val categoryGroup: MenuCategoryGroup?, val entries: List<Pair<TextHolder, List<ProductItem>>>) {

    /**
     * The part of this section that matches [query], ignoring case: a category whose title holds
     * the query keeps all its products; otherwise only products whose name (the group name when
     * there is one) or one of whose tags holds it. Null when nothing matches.
     */
    fun filterBy(query: String): MenuSection? {
        val matching = entries.mapNotNull { (category, items) ->
            if (category.callback.title.contains(query, true)) {
                category to items
            } else {
                items.filter { item ->
                    (item.product.groupName ?: item.product.title).contains(query, true) ||
                        item.product.tags?.any { tagCategory -> tagCategory.tags.any { it.title.contains(query, true) } } == true
                }.takeIf { it.isNotEmpty() }?.let { category to it }
            }
        }
        return if (matching.isEmpty()) null else MenuSection(categoryGroup, matching)
    }
}
