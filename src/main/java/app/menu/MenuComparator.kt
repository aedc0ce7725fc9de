package app.menu

import com.dorvono.peppersdk.model.menu.MenuV4Category
import com.dorvono.peppersdk.model.menu.MenuV4CategoryGroup
import com.dorvono.peppersdk.model.menu.MenuV4Product
import com.dorvono.peppersdk.model.menu.TagCategory
import menu.product.CustomisableProduct

/**
 * Orders the menu's parts by their sort value, lowest first; kind picks the part type: 1 category
 * groups (as id to group pairs), 24 menu categories, 25 menu products, 26 built product rows,
 * anything else tag categories. Equal sort values keep their order (the sorts are stable).
 */
class MenuComparator(private val kind: Int) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int = sortOf(a).compareTo(sortOf(b))

    private fun sortOf(value: Any?): Int = when (kind) {
        1 -> ((value as Pair<*, *>).second as MenuV4CategoryGroup).sort
        24 -> (value as MenuV4Category).sort
        25 -> (value as MenuV4Product).sort
        26 -> (value as CustomisableProduct).sort
        else -> (value as TagCategory).sort
    }
}
