package menudata

import app.analytics.ConfigDataManager
import com.dorvono.peppersdk.model.menu.MenuV4Product
import menu.product.CustomisableProduct

/** What the menu builder derives from the menu's models beyond a plain copy. */
object MenuMapper {

    /**
     * The calories value among [nutrition]: the first value, in any group, named like the
     * tenant's calories nutrient (ignoring case); null without nutrition, without that setting,
     * or when no value has its name.
     */
    fun caloriesPart(
        nutrition: List<MenuV4Product.Nutrition>?,
        configDataManager: ConfigDataManager,
    ): MenuV4Product.Nutrition.NutritionInfoPart? {
        val nutrient = configDataManager.tenantSettings()?.menu?.calorieNutrientName
        if (nutrient.isNullOrBlank() || nutrition.isNullOrEmpty()) return null
        return nutrition.asSequence()
            .flatMap { it.values.asSequence() }
            .firstOrNull { it.nutrient.equals(nutrient, ignoreCase = true) }
    }

    /**
     * One menu entry for the products of one product group: the group's default product (the
     * first when none is marked) carrying the group's name as its title and every product of
     * the group as its variants. [parent], when given, is used as the entry instead.
     */
    fun groupProducts(parent: CustomisableProduct?, products: List<CustomisableProduct>): CustomisableProduct {
        val base = parent ?: products.firstOrNull { it.isGroupDefault == true } ?: products.first()
        val title = base.groupName?.takeIf { it.isNotBlank() } ?: base.title
        return base.copy(
            title = title,
            // The entry is available while any of its variants is.
            isAvailable = products.any { it.isAvailable },
            subProducts = products,
        )
    }
}
