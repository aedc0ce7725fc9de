package common

import com.dorvono.peppersdk.model.menu.MenuV4Category

/**
 * Predicates on a string. Kind 19: a menu category whose id is [value] (a modifier product's
 * "!category" filter names the category to leave out).
 */
class StringMatchers(val value: String, val kind: Int) : (MenuV4Category) -> Boolean {
    override fun invoke(category: MenuV4Category): Boolean = category.id == value
}
