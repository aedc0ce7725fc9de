package menudata

import app.analytics.ConfigDataManager
import app.basket2.MenuFilters
import com.dorvono.peppersdk.model.menu.MenuV4Product
import menu.product.CustomisableProduct

/** What the menu builder derives from the menu's models beyond a plain copy. */
object MenuMapper {

    /**
     * The calories value among [nutrition]: the value named like the tenant's calories nutrient,
     * formatted with the calories unit (MenuFilters.findNutritionPart); null when there is none.
     */
    fun caloriesPart(
        nutrition: List<MenuV4Product.Nutrition>?,
        configDataManager: ConfigDataManager,
    ): MenuV4Product.Nutrition.NutritionInfoPart? = MenuFilters.findNutritionPart(nutrition, configDataManager)

    /**
     * One menu entry for the products of one product group (MenuFilters.pickRepresentative): the
     * product that represents the group, carrying every product of the group as its variants.
     */
    fun groupProducts(groupId: String?, products: List<CustomisableProduct>): CustomisableProduct =
        MenuFilters.pickRepresentative(groupId, products) ?: products.first()
}
