/*
 * Narrows a menu to the guest's tag and allergen filters, and builds the single product that
 * stands for a group of alternatives. filterMenu walks each MenuPart product by product. A product
 * without sub products is kept or dropped on its own. A group is judged through its sub products
 * and then rebuilt by pickRepresentative, which hands the chosen alternative to toMenuProduct.
 * findNutritionPart separately looks up the configured calorie value for display.
 */
package app.basket2

import app.analytics.ConfigDataManager
import app.checkout3.NumberFormatter2
import app.delegates.StringUtils
import app.payment.MenuFilter
import app.payment.TagKind
import app.response.AppUtils
import com.dorvono.peppersdk.model.menu.MenuV4Product
import menu.product.CustomisableProduct

object MenuFilters {

    /** [filterMenu] for a filter list typed only as a list (every element is a MenuFilter). */
    @JvmName("filterMenuAny")
    @Suppress("UNCHECKED_CAST")
    fun filterMenu(menu: List<MenuPart>, filters: List<*>): List<MenuPart> = filterMenu(menu, filters as List<MenuFilter>)

    fun filterMenu(menu: List<MenuPart>, filters: List<MenuFilter>): List<MenuPart> {
        // An empty filter list returns the same list untouched, so groups are not rebuilt.
        return if (filters.isEmpty())
            menu
        else {
            // Filters of any kind other than TAG or ALLERGEN land in neither list, so they have no
            // effect.
            val tagFilters: List<MenuFilter> = filters.filter { it.type == TagKind.TAG }
            val allergenFilters: List<MenuFilter> = filters.filter { it.type == TagKind.ALLERGEN }
            menu.mapNotNull { menuPart ->
                val products: List<CustomisableProduct> = menuPart.products.mapNotNull { product ->
                    val subProducts: List<CustomisableProduct>? = product.subProducts
                    // A product with null or empty sub products is tested by itself against both
                    // lists.
                    if (subProducts.isNullOrEmpty()) {
                        if (matchesFilters(product, tagFilters) && excludesAllergens(product, allergenFilters)) product
                        else null
                    } else {
                        // One alternative with a filtered allergen drops the whole group, whereas
                        // tag filters only prune alternatives.
                        if (subProducts.all { excludesAllergens(it, allergenFilters)}) {
                            val filtered = subProducts.filter { matchesFilters(it, tagFilters) }
                            // With a null group id, the representative is picked again from the
                            // surviving alternatives only, and they become its sub products.
                            if (filtered.isNotEmpty()) pickRepresentative(null, filtered)
                            else null
                        } else null
                    }

                }
                // A part whose products all fail is dropped rather than kept empty.
                if (products.isNotEmpty()) MenuPart(menuPart.category, products)
                else null
            }
        }
    }

    /**
     * @return the nutrient configured as calories, with its value formatted and followed by the calories unit,
     * or null if there is none
     */
    fun findNutritionPart(nutritions: List<MenuV4Product.Nutrition>?, configData: ConfigDataManager): MenuV4Product.Nutrition.NutritionInfoPart? {
        // Null or empty input returns null before the settings are read.
        if (nutritions.isNullOrEmpty()) return null
        // A missing or blank configured name gives null. Otherwise the first entry with a value of
        // that name (ignoring case) that parses as a number wins, and values that do not parse are
        // skipped.
        return configData.activeSettings?.menuSettings?.calorieNutrientName?.takeIf {
            !StringUtils.isBlankOrEmpty(it)
        }?.let { caloName ->
            nutritions.firstNotNullOfOrNull { nutrition ->
                nutrition.values.find { it.nutrient.equals(caloName, true) }?.let { part ->
                    AppUtils.parseDoubleOrNull(part.value)?.let { calories ->
                        MenuV4Product.Nutrition.NutritionInfoPart(part.nutrient, NumberFormatter2.format(calories, 3) + " " + configData.context.getString(R.string.calories))
                    }
                }
            }
        }
    }

    /**
     * True when there are no allergen filters, the product lists no allergens, or none of its
     * allergen ids equals a filter id. For example, allergens [a, b] pass filters [c] but fail
     * filters [b].
     */
    private fun excludesAllergens(product: CustomisableProduct, filters: List<MenuFilter>): Boolean {
        return filters.isEmpty()
            ||
        (product.allergens==null || product.allergens.all { allergen -> filters.all { it.id != allergen.id } })
    }

    /**
     * The product needs a tag entry whose id is tagCategoryId and that holds a sub-tag whose id is
     * tagId; null tags give false.
     */
    fun hasTag(product: CustomisableProduct, tagCategoryId:String?, tagId:String?) =
        product.tags?.any { it.id == tagCategoryId && it.tags.any { it.id == tagId } } ?: false

    /**
     * Filters combine with AND, so hasTag must succeed for each one; when filters are present,
     * null or empty tags fail.
     */
    private fun matchesFilters(product: CustomisableProduct, filters: List<MenuFilter>) =
        filters.isEmpty() || product.tags?.let { tags ->
            tags.isNotEmpty() && filters.all { f -> hasTag(product,f.categoryId,f.id) }
        } ?: false


    /**
     * Picks the product that represents a group of alternative products in the menu.
     */
    fun pickRepresentative(groupId: String?, products: List<CustomisableProduct>): CustomisableProduct? {
        // Pick the product by id if specified, if the product exists (by id) and is available
        groupId?.let { id -> products.firstOrNull { it.productId == id && it.isAvailable }?.let { return toMenuProduct(products, it, it.basePrice) } }
        // The list must be non-empty, since its first element is read; a lone product keeps its
        // own price.
        return if (products.size==1) toMenuProduct(products, products[0], products[0].basePrice)
        else when (products[0].isGroupDefault)  {
                // Null picks the cheapest available alternative, counting a null price as 0.0, or
                // the cheapest overall when none is available, and keeps its price.
                null -> products.filter { it.isAvailable }.let { available -> if (available.isEmpty()) products else available }.minBy { it.basePrice ?: 0.0   }.let { product -> toMenuProduct(products, product, product.basePrice)}
                else -> when {
                    // If any product may be the group default
                    products.any { it.isGroupDefault != false   } ->
                        // If any product is the group default, and is available,
                        products.filter {it.isGroupDefault==true }.let { defaults ->
                            defaults.any{ it.isAvailable }
                        }.let {
                            // We return that product ...
                            // hasDefault
                            when {it -> products.filter { it.isGroupDefault==true && it.isAvailable }.let { availableDefaults -> when {
                                availableDefaults.isEmpty() -> toMenuProduct(products, products[0], null) // No price
                                // A single available default keeps its price. Several available
                                // defaults give the first one with no price, and no available
                                // default gives the cheapest with no price.
                                availableDefaults.size==1 -> toMenuProduct(products, availableDefaults[0], availableDefaults[0].basePrice)
                                else -> toMenuProduct(products, availableDefaults[0], null) // No price
                            }}
                            // No default
                            else -> products.filter { it.isAvailable }.let { available -> if (available.isEmpty()) products else available }.minBy { it.basePrice ?: 0.0   }.let { product -> toMenuProduct(products, product, null) }
                        }
                    }
                    else -> products.filter { it.isAvailable }.let { available -> if (available.isEmpty()) products else available }.minBy { it.basePrice ?: 0.0 }.let { product -> toMenuProduct(products, product, null) }
                }
            }
    }

    /**
     * Copies the chosen product with its price replaced (null clears it), a null or blank group
     * name set to Unknown, availability true if any alternative is available, and the whole given
     * list as its sub products.
     */
    fun toMenuProduct(products: List<CustomisableProduct>, it: CustomisableProduct, price: Double?): CustomisableProduct {
        // The representative carries the group name and keeps all alternatives as sub products
        return it.copy(
            groupName = it.groupName?.takeIf { name -> !StringUtils.isBlankOrEmpty(name) } ?: "Unknown",
            basePrice = price,
            shortDescription = it.shortDescription,
            longDescription = it.longDescription,
            isAvailable = products.any { it.isAvailable },
            subProducts = products
        )
    }
}

/** These menu parts with the guest's [filters] applied ([MenuFilters.filterMenu]). */
fun List<MenuPart>.filterMenu(filters: List<MenuFilter>): List<MenuPart> = MenuFilters.filterMenu(this, filters)
