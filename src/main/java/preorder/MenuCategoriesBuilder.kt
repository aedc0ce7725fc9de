package preorder

import android.graphics.Color
import com.elnono.base.data.model.PersistableMenuFilter
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.menu.Allergen
import com.dorvono.peppersdk.model.menu.MenuV4
import com.dorvono.peppersdk.model.menu.ProductModifier
import com.dorvono.peppersdk.model.menu.TagCategory
import com.dorvono.peppersdk.model.order.OrderV4
import com.dorvono.peppersdk.model.order.OrderV4Item
import api.MenuService
import app.util.OptionalValue
import common.StringMatchers
import config.ProgressDialogs
import app.payment.MenuFilter
import app.payment.TagKind as MenuFilterType
import helpers.NumberFormatter
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.util.Hashtable
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import menudata.BasketItems
import menudata.CategoryWithProducts
import menudata.MenuMapper
import app.basket2.OrderNote
import menudata.TagComparator
import app.basket2.TimeSlot
import menuui.MenuProductItem
import menuui.NutritionGroup
import menuui.NutritionValue
import predicates.CategoryPredicates
import ordering.OrderOption as Scenario
import app.menu.MenuComparator
import util.MenuUtils

/**
 * The journey's menu, built for the menu screens (the menu subject's step: PreOrderUseCase turns
 * each MenuV4 it loads into the menu's parts with this).
 */
class MenuCategoriesBuilder(val useCase: PreOrderUseCase) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = buildMenuCategories(value)

    /**
     * Turns a MenuV4 into sorted categories with resolved modifiers, nutrition, tags and
     * allergens. Categories left with no products are dropped.
     */
    fun buildMenuCategories(value: Any?): Any {
        val menu = value as MenuV4
        val configDataManager = useCase.configDataManager
        // Resolved modifiers keyed by "categoryId^modifierId"; menu-level modifiers are shared by all categories
        val sharedModifiers = LinkedHashMap<String, ProductModifier>()
        val categories = menu.categories
        val result = categories.sortedWith(MenuComparator(24)).map { category ->
            val categoryModifiers = LinkedHashMap<String, ProductModifier>()
            val visibleProducts = category.products.filter { product ->
                !category.hideUnavailableProducts || product.available
            }
            val items = visibleProducts.sortedWith(MenuComparator(25)).map { product ->
                val modifierIds = product.modifierIds
                val modifiers: List<ProductModifier> = if (!modifierIds.isNullOrEmpty()) {
                    val resolved = ArrayList<ProductModifier>()
                    for (modifierId in modifierIds) {
                        val ownModifiers = category.modifiers
                        // Both caches use a key made of the category id and the modifier id joined
                        // by '^', for example "c1^m2". A modifier resolved for one category is
                        // therefore not found by another category's lookup.
                        val cache = if (ownModifiers != null && ownModifiers.any { it.id == modifierId }) {
                            categoryModifiers
                        } else {
                            sharedModifiers
                        }
                        val categoryId = category.id
                        var modifier = cache[categoryId + "^" + modifierId]
                        if (modifier == null) {
                            // A category's own modifier wins over a menu-level modifier with the
                            // same id. If neither has it, the id is skipped.
                            val source = ownModifiers?.firstOrNull { it.id == modifierId }
                                ?: menu.modifiers?.firstOrNull { it.id == modifierId }
                            modifier = if (source == null) {
                                null
                            } else {
                                // The replacement lists are built new from these snapshots, and
                                // source.copy produces a new modifier.
                                val optionsCopy = source.options?.toList()
                                val productsCopy = source.products?.toList()
                                // Stays null rather than empty when there are no products.
                                // autoSelected and the final filter rely on that.
                                val updatedProducts = if (!productsCopy.isNullOrEmpty()) {
                                    ArrayList<ProductModifier.ModifierProduct>(productsCopy.size)
                                } else {
                                    null
                                }
                                if (!productsCopy.isNullOrEmpty() && updatedProducts != null) {
                                    for (modifierProduct in productsCopy) {
                                        if (modifierProduct.available) {
                                            // Looks through every category of the menu, not only
                                            // the current one, to find the product behind a
                                            // modifier product.
                                            var candidates = categories.asSequence()
                                            val categoryFilter = modifierProduct.categoryFilter
                                            if (categoryFilter != null && !categoryFilter.isBlank()) {
                                                // A leading '!' excludes the given category instead of selecting it
                                                candidates = if (categoryFilter.startsWith('!')) {
                                                    candidates.filterNot(StringMatchers(categoryFilter.substring(1), 19))
                                                } else {
                                                    candidates.filter(CategoryPredicates(29, modifierProduct))
                                                }
                                            }
                                            // The first category holding the product id wins
                                            // because of the break below. A modifier product found
                                            // in no category is dropped.
                                            for (candidateCategory in candidates) {
                                                val menuProduct = candidateCategory.products.firstOrNull {
                                                    it.id == modifierProduct.id
                                                }
                                                if (menuProduct != null) {
                                                    // The modifier's own title, description and
                                                    // nutrition override the menu product's. Price and
                                                    // availability always come from the menu product,
                                                    // and the category id comes from the category where
                                                    // it was found.
                                                    val title = modifierProduct.title ?: menuProduct.title
                                                    val description = modifierProduct.description
                                                        ?: menuProduct.shortDescription
                                                        ?: menuProduct.description
                                                    val nutrition = modifierProduct.nutrition ?: menuProduct.nutrition
                                                    val nutritionPart = MenuMapper.caloriesPart(nutrition, configDataManager)
                                                    updatedProducts.add(
                                                        modifierProduct.copy(
                                                            modifierProduct.id,
                                                            modifierProduct.code,
                                                            title,
                                                            menuProduct.price,
                                                            modifierProduct.available,
                                                            candidateCategory.id,
                                                            modifierProduct.selected,
                                                            description,
                                                            menuProduct.available,
                                                            menuProduct.displayOrder,
                                                            null,
                                                            nutritionPart,
                                                        ),
                                                    )
                                                    break
                                                }
                                            }
                                        }
                                    }
                                }
                                val updatedOptions = if (!optionsCopy.isNullOrEmpty()) {
                                    ArrayList<ProductModifier.ModifierOption>(optionsCopy.size)
                                } else {
                                    null
                                }
                                if (!optionsCopy.isNullOrEmpty() && updatedOptions != null) {
                                    for (option in optionsCopy) {
                                        // Unavailable options are dropped, just as unavailable
                                        // modifier products are above.
                                        if (option.available) {
                                            val nutritionPart = MenuMapper.caloriesPart(option.nutrition, configDataManager)
                                            updatedOptions.add(
                                                option.copy(
                                                    option.id,
                                                    option.title,
                                                    option.description,
                                                    option.price,
                                                    option.available,
                                                    option.selected,
                                                    option.imageUrl,
                                                    null,
                                                    nutritionPart,
                                                ),
                                            )
                                        }
                                    }
                                }
                                val max = source.max
                                // Options take precedence over products when both are present. At
                                // most max preselected ids are kept. For example, max 1 with two
                                // selected options keeps only the first id. A negative max makes
                                // take throw IllegalArgumentException.
                                val defaults: List<String> = if (updatedOptions != null && updatedOptions.isNotEmpty()) {
                                    updatedOptions.filter { it.selected }.map { it.id }.take(max)
                                } else if (updatedProducts != null && updatedProducts.isNotEmpty()) {
                                    updatedProducts.filter { it.selected }.map { it.id }.take(max)
                                } else {
                                    emptyList()
                                }
                                // autoSelected is true only when autoSelect is set and exactly one
                                // product or option remains and it is preselected.
                                source.copy(
                                    selected = defaults,
                                    options = updatedOptions,
                                    products = updatedProducts,
                                    autoSelected = source.autoSelect && (
                                        updatedProducts != null && updatedProducts.size == 1 && updatedProducts[0].selected ||
                                            updatedOptions != null && updatedOptions.size == 1 && updatedOptions[0].selected
                                        ),
                                )
                            }
                            if (modifier != null) {
                                cache[categoryId + "^" + modifier.id] = modifier
                            }
                        }
                        if (modifier != null) {
                            resolved.add(modifier)
                        }
                    }
                    // Modifiers with nothing left to choose, whether the lists are null or emptied
                    // by filtering, are not offered.
                    resolved.filter { !it.options.isNullOrEmpty() || !it.products.isNullOrEmpty() }.toList()
                } else {
                    emptyList()
                }

                var shortDescription = product.shortDescription
                if (shortDescription == null || shortDescription.isBlank()) {
                    // Falls back to the long description when the setting is absent.
                    if (configDataManager.tenantSettings()?.menu?.fallbackToDescription ?: true) {
                        shortDescription = product.description
                    }
                }
                // Shown as available only when both the product and its category are available.
                val available = product.available && category.available

                val nutrition = product.nutrition
                val nutritionGroups: ArrayList<NutritionGroup>? = if (!nutrition.isNullOrEmpty()) {
                    // Calories added by modifiers that count towards the product's nutrition
                    var modifierCalories = 0.0
                    for (modifier in modifiers) {
                        val extra: Double
                        // Sums the calorie part of every product and option of the modifier, not
                        // only the selected ones. For example, products at 50 and 30 plus an
                        // option at 20 add 100.
                        if (modifier.includeInNutrition) {
                            var productsTotal = 0.0
                            val modifierProducts = modifier.products
                            if (modifierProducts != null) {
                                for (modifierProduct in modifierProducts) {
                                    val part = modifierProduct.nutritionPart
                                    productsTotal += if (part != null) MenuUtils.parseDouble(part.value) else 0.0
                                }
                            }
                            var optionsTotal = 0.0
                            val modifierOptions = modifier.options
                            if (modifierOptions != null) {
                                for (option in modifierOptions) {
                                    val part = option.nutritionPart
                                    optionsTotal += if (part != null) MenuUtils.parseDouble(part.value) else 0.0
                                }
                            }
                            extra = productsTotal + optionsTotal
                        } else {
                            extra = 0.0
                        }
                        modifierCalories += extra
                    }
                    val caloriesNutrient = configDataManager.tenantSettings()?.menu?.caloriesNutrient
                    val hasCaloriesNutrient = caloriesNutrient != null && !caloriesNutrient.isBlank()
                    val groups = ArrayList<NutritionGroup>()
                    for (group in nutrition) {
                        val values = ArrayList<NutritionValue>()
                        for (part in group.parts) {
                            // Only the part named like the calories nutrient, ignoring case, gets
                            // the modifier calories added. If its value doesn't parse, the part is
                            // dropped. For example, "250" with 100 extra formats 350, then the
                            // unit string.
                            val entry = if (hasCaloriesNutrient && part.name.equals(caloriesNutrient, ignoreCase = true)) {
                                val amount = MenuUtils.parseDoubleOrNull(part.value)
                                if (amount != null) {
                                    val text = "${NumberFormatter.format(amount + modifierCalories, 3)} " +
                                        configDataManager.context.getString(2131952711)
                                    NutritionValue(part.name, text, true)
                                } else {
                                    null
                                }
                            } else {
                                NutritionValue(part.name, part.value, false)
                            }
                            if (entry != null) {
                                values.add(entry)
                            }
                        }
                        // A group is kept even if all its parts were dropped, with an empty value
                        // list.
                        groups.add(NutritionGroup(group.title, values))
                    }
                    groups
                } else {
                    null
                }

                val options = menu.options
                val tagCategories: List<TagCategory>? = if (options != null) {
                    val allTagCategories = options.tagCategories
                    if (allTagCategories != null) {
                        val tags = product.tags
                        if (!tags.isNullOrEmpty()) {
                            // Product tags are written as "category.tag" or "category/tag"
                            val tagsByCategory = Hashtable<String, HashSet<String>>()
                            for (tag in tags) {
                                // "diet.vegan" gives category "diet" and tag "vegan". Parts after
                                // the second are ignored. A tag with no separator makes parts[1]
                                // throw IndexOutOfBoundsException.
                                val parts = tag.split(Regex("[./]")).dropLastWhile { it.isEmpty() }
                                if (tagsByCategory.containsKey(parts[0])) {
                                    tagsByCategory[parts[0]]?.add(parts[1])
                                    continue
                                }
                                val set = HashSet<String>()
                                set.add(parts[1])
                                tagsByCategory[parts[0]] = set
                            }
                            val matched = ArrayList<TagCategory>()
                            for ((key, tagIds) in tagsByCategory.entries) {
                                // Tag categories not listed in the menu options, or with none of
                                // the product's tags, are left out.
                                val tagCategory = allTagCategories.firstOrNull { it.id == key }
                                val categoryTags = tagCategory?.tags
                                    ?.filter { tagIds.contains(it.id) }
                                    ?.sortedWith(TagComparator(0))
                                val filtered = if (tagCategory != null && !categoryTags.isNullOrEmpty()) {
                                    tagCategory.copy(
                                        tagCategory.id,
                                        tagCategory.title,
                                        tagCategory.description,
                                        tagCategory.sortOrder,
                                        categoryTags,
                                    )
                                } else {
                                    null
                                }
                                if (filtered != null) {
                                    matched.add(filtered)
                                }
                            }
                            MenuUtils.nullIfEmpty(matched.sortedWith(MenuComparator(29)))
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }

                // Null means the menu lists no allergens. An empty list means the product declares
                // none.
                val allergens: List<Allergen>? = if (options != null) {
                    val allAllergens = options.allergens
                    if (allAllergens != null) {
                        val productAllergens = product.allergens
                        if (!productAllergens.isNullOrEmpty()) {
                            MenuUtils.nullIfEmpty(allAllergens.filter { productAllergens.contains(it.id) })
                        } else {
                            emptyList()
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }

                // Int.MIN_VALUE marks a colour that is not set
                val backgroundColorHex = product.backgroundColor
                val backgroundColor = if (backgroundColorHex == null || backgroundColorHex.isBlank()) {
                    Int.MIN_VALUE
                } else {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse.
                    Color.parseColor(backgroundColorHex)
                }
                var textColor = Int.MIN_VALUE
                val textColorHex = product.textColor
                if (!(textColorHex == null || textColorHex.isBlank())) {
                    textColor = Color.parseColor(textColorHex)
                }

                MenuProductItem(
                    product.id,
                    product.title,
                    category.id,
                    category.title,
                    product.price,
                    product.imageUrl,
                    product.thumbnailUrl,
                    product.description,
                    available,
                    product.sortOrder,
                    nutritionGroups,
                    tagCategories,
                    modifiers,
                    product.externalId,
                    product.groupId,
                    product.featured,
                    product.displayOrder,
                    product.labels,
                    null,
                    allergens,
                    shortDescription,
                    product.bannerImageUrl,
                    backgroundColor,
                    textColor,
                    product.dynamicImageConfig,
                )
            }

            // Products sharing a group id are merged into a single entry
            val seenGroups = HashSet<String>()
            val grouped = ArrayList<MenuProductItem>(items.size)
            for (item in items) {
                val groupId = item.groupId
                // The first item of a group emits one merged entry of all items sharing its group
                // id, and later members are skipped. A blank group id counts as no group.
                if (!(groupId == null || groupId.isBlank()) && seenGroups.contains(groupId)) {
                    continue
                }
                if (groupId == null || groupId.isBlank()) {
                    grouped.add(item)
                    continue
                }
                grouped.add(MenuMapper.groupProducts(null, items.filter { it.groupId == groupId }))
                seenGroups.add(groupId)
            }
            CategoryWithProducts(category, grouped.sortedWith(MenuComparator(26)))
        }
        // Removes categories whose products were all hidden, for example when every product is
        // unavailable and hideUnavailableProducts is set.
        return result.filter { it.products.isNotEmpty() }
    }
}
