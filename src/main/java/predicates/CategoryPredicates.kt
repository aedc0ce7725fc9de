package predicates

import com.dorvono.peppersdk.model.menu.MenuV4Category
import com.dorvono.peppersdk.model.menu.ProductModifier

/**
 * Predicates on a menu category. Kind 29: the category a modifier product's category filter
 * names ([ProductModifier.ModifierProduct.categoryId]), where the product behind it is looked up.
 */
class CategoryPredicates(val kind: Int, val modifierProduct: ProductModifier.ModifierProduct) : (MenuV4Category) -> Boolean {
    override fun invoke(category: MenuV4Category): Boolean = category.id == modifierProduct.categoryId
}
