/*
 * Runs one step of a pre-order flow on a PreOrderUseCase, picked by the integer index given at
 * construction, and is used wherever a plain single-argument function is expected. Most indices
 * cast the incoming value and push it into one of the use case's shared subjects (errors, order
 * notes, filters, time slots, basket validation state, order), so callers must pair each index
 * with the value type that branch expects. Index 14 turns a fetched MenuV4 into sorted, filtered
 * categories of display items, and index 9 then checks the basket against those items. Index 9
 * builds further instances with indices 24 and 25 to report how its order update ends, so branches
 * can call each other through new instances.
 */
package preorder

import android.graphics.Color
import callables.CompletionValues
import com.elnono.base.data.model.PersistableMenuFilter
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.menu.Allergen
import com.dorvono.peppersdk.model.menu.MenuV4
import com.dorvono.peppersdk.model.menu.ProductModifier
import com.dorvono.peppersdk.model.menu.TagCategory
import com.dorvono.peppersdk.model.order.OrderV4
import com.dorvono.peppersdk.model.order.OrderV4Item
import app.preorder.FunctionAdapter
import api.MenuService
import common.LocationFunctions
import app.util.OptionalValue
import common.StringMatchers
import config.ProgressDialogs
import filters.FilterGroup
import app.payment.MenuFilter
import app.payment.TagKind as MenuFilterType
import helpers.NumberFormatter
import helpers.RxTransformers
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
import logging.ErrorLoggers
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
import services.ErrorMappers
import app.menu.MenuComparator
import util.MenuUtils

/**
 * The index is fixed for the object's lifetime and chooses a branch of invoke; a value of the
 * wrong type for that branch fails with a ClassCastException, and any index outside 0 to 28,
 * negative ones included, falls into the branch that treats the value as an OrderV4.
 */
class PreOrderUseCaseFunction(val useCase: PreOrderUseCase, val index: Int) : (Any?) -> Any? {

    /**
     * Maps a menu to categories in five passes: sort categories, drop hidden products, resolve
     * each product's modifiers, build nutrition, tags, allergens and colours per product, then
     * merge grouped products and drop empty categories; the result is a List of
     * CategoryWithProducts returned as Any.
     */
    private fun buildMenuCategories(value: Any?): Any {
        // Throws ClassCastException unless the caller passes a MenuV4, as index 14 expects.
        val menu = value as MenuV4
        val configDataManager = useCase.configDataManager
        // Resolved modifiers keyed by "categoryId^modifierId"; menu-level modifiers are shared by all categories
        val sharedModifiers = LinkedHashMap<String, ProductModifier>()
        // This unsorted list also serves as the search space for modifier products, so when
        // several categories hold the same product, the first one in the menu's own order wins,
        // not the first in the sorted order.
        val categories = menu.categories
        // Outer categories are sorted before mapping, so the order of the returned list follows
        // MenuComparator(24) and not the menu.
        val result = categories.sortedWith(MenuComparator(24)).map { category ->
            val categoryModifiers = LinkedHashMap<String, ProductModifier>()
            // Products are dropped only when the category asks to hide unavailable ones; otherwise
            // unavailable products stay and are shown as unavailable through the flag computed
            // further down.
            val visibleProducts = category.products.filter { product ->
                !category.hideUnavailableProducts || product.available
            }
            val items = visibleProducts.sortedWith(MenuComparator(25)).map { product ->
                val modifierIds = product.modifierIds
                // A product with null or empty modifier ids gets an empty modifier list, which
                // also leaves its modifier calories at zero.
                val modifiers: List<ProductModifier> = if (!modifierIds.isNullOrEmpty()) {
                    val resolved = ArrayList<ProductModifier>()
                    for (modifierId in modifierIds) {
                        val ownModifiers = category.modifiers
                        // The category's own definition of a modifier takes priority over the
                        // menu-level one with the same id, and the cache is chosen to match.
                        val cache = if (ownModifiers != null && ownModifiers.any { it.id == modifierId }) {
                            categoryModifiers
                        } else {
                            sharedModifiers
                        }
                        val categoryId = category.id
                        // Both caches use the current category id in the key, so a resolved
                        // modifier is reused only by later products of the same category.
                        var modifier = cache[categoryId + "^" + modifierId]
                        if (modifier == null) {
                            // Looks in the category's own modifiers first and falls back to the
                            // menu's list; an id found in neither yields null and is skipped
                            // below.
                            val source = ownModifiers?.firstOrNull { it.id == modifierId }
                                ?: menu.modifiers?.firstOrNull { it.id == modifierId }
                            modifier = if (source == null) {
                                null
                            } else {
                                // Copies the lists so the rebuilt modifier gets new product and
                                // option lists without changing the source modifier.
                                val optionsCopy = source.options?.toList()
                                val productsCopy = source.products?.toList()
                                // The list stays null when the source has no products, and the
                                // defaults and autoSelected checks below treat a null list the
                                // same as an empty one.
                                val updatedProducts = if (!productsCopy.isNullOrEmpty()) {
                                    ArrayList<ProductModifier.ModifierProduct>(productsCopy.size)
                                } else {
                                    null
                                }
                                if (!productsCopy.isNullOrEmpty() && updatedProducts != null) {
                                    for (modifierProduct in productsCopy) {
                                        // Unavailable modifier products are left out entirely, so
                                        // they can neither be chosen nor count toward defaults or
                                        // calories.
                                        if (modifierProduct.available) {
                                            var candidates = categories.asSequence()
                                            val categoryFilter = modifierProduct.categoryFilter
                                            if (categoryFilter != null && !categoryFilter.isBlank()) {
                                                // A leading '!' excludes the given category instead of selecting it
                                                candidates = if (categoryFilter.startsWith('!')) {
                                                    candidates.filterNot(StringMatchers(categoryFilter.substring(1), 19))
                                                } else {
                                                    // Without a filter every category is a candidate;
                                                    // with a filter lacking the '!' prefix the
                                                    // candidates come from CategoryPredicates applied
                                                    // with this modifier product.
                                                    candidates.filter(CategoryPredicates(29, modifierProduct))
                                                }
                                            }
                                            // Scans the candidates for a menu product with the
                                            // same id; a modifier product that matches none is
                                            // dropped.
                                            for (candidateCategory in candidates) {
                                                val menuProduct = candidateCategory.products.firstOrNull {
                                                    it.id == modifierProduct.id
                                                }
                                                if (menuProduct != null) {
                                                    // The modifier product's own title, description and
                                                    // nutrition win; otherwise they come from the menu
                                                    // product, and the description falls back from short
                                                    // description to full description.
                                                    val title = modifierProduct.title ?: menuProduct.title
                                                    val description = modifierProduct.description
                                                        ?: menuProduct.shortDescription
                                                        ?: menuProduct.description
                                                    val nutrition = modifierProduct.nutrition ?: menuProduct.nutrition
                                                    val nutritionPart = MenuMapper.caloriesPart(nutrition, configDataManager)
                                                    // The copy takes its price, second availability flag
                                                    // and display order from the matched menu product
                                                    // and its category id from the category where the
                                                    // match was found, so changing the menu product's
                                                    // price changes the modifier price.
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
                                                    // Stops at the first matching category so each
                                                    // modifier product is added at most once.
                                                    break
                                                }
                                            }
                                        }
                                    }
                                }
                                // Options get the same treatment as products: unavailable options
                                // are dropped and each kept option gets a freshly computed
                                // calories part.
                                val updatedOptions = if (!optionsCopy.isNullOrEmpty()) {
                                    ArrayList<ProductModifier.ModifierOption>(optionsCopy.size)
                                } else {
                                    null
                                }
                                if (!optionsCopy.isNullOrEmpty() && updatedOptions != null) {
                                    for (option in optionsCopy) {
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
                                // Caps the default selection at the modifier's max; with max 2 and
                                // three selected options, only the first two ids in list order
                                // become defaults, and take throws IllegalArgumentException if max
                                // is negative.
                                val max = source.max
                                // Options win over products when both lists are non-empty, so
                                // defaults come from only one of the two.
                                val defaults: List<String> = if (updatedOptions != null && updatedOptions.isNotEmpty()) {
                                    updatedOptions.filter { it.selected }.map { it.id }.take(max)
                                } else if (updatedProducts != null && updatedProducts.isNotEmpty()) {
                                    updatedProducts.filter { it.selected }.map { it.id }.take(max)
                                } else {
                                    emptyList()
                                }
                                // autoSelected is true only when the source asks for
                                // auto-selection and exactly one product or one option is left and
                                // it is selected; one selected option plus a second option gives
                                // false.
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
                                // Stores the result under the same key it was looked up with,
                                // because the copied modifier keeps the source's id.
                                cache[categoryId + "^" + modifier.id] = modifier
                            }
                        }
                        if (modifier != null) {
                            resolved.add(modifier)
                        }
                    }
                    // Modifiers left with no options and no products after filtering are removed
                    // from the product.
                    resolved.filter { !it.options.isNullOrEmpty() || !it.products.isNullOrEmpty() }.toList()
                } else {
                    emptyList()
                }

                // A missing or blank short description falls back to the full description unless
                // the tenant setting turns this off; a missing setting counts as on.
                var shortDescription = product.shortDescription
                if (shortDescription == null || shortDescription.isBlank()) {
                    if (configDataManager.tenantSettings()?.menu?.fallbackToDescription ?: true) {
                        shortDescription = product.description
                    }
                }
                // A product shows as available only when both it and its category are available.
                val available = product.available && category.available

                val nutrition = product.nutrition
                // Nutrition groups are null, not empty, when the product has no nutrition data.
                val nutritionGroups: ArrayList<NutritionGroup>? = if (!nutrition.isNullOrEmpty()) {
                    // Calories added by modifiers that count towards the product's nutrition
                    var modifierCalories = 0.0
                    // Adds the calories parts of every product and option of each modifier marked
                    // includeInNutrition, selected or not; options with parts "50" and "30" add
                    // 80.
                    for (modifier in modifiers) {
                        val extra: Double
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
                    // The nutrient to adjust is named by tenant settings; when the name is missing
                    // or blank no part is adjusted and every value is copied as is.
                    val caloriesNutrient = configDataManager.tenantSettings()?.menu?.caloriesNutrient
                    val hasCaloriesNutrient = caloriesNutrient != null && !caloriesNutrient.isBlank()
                    val groups = ArrayList<NutritionGroup>()
                    for (group in nutrition) {
                        val values = ArrayList<NutritionValue>()
                        for (part in group.parts) {
                            // Matches the nutrient name ignoring case; a value of 200 with 80
                            // extra from modifiers becomes 280 formatted by NumberFormatter plus a
                            // string resource, flagged true, and a value that does not parse is
                            // dropped from the group.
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
                        // A group is added even when all of its parts were dropped, so groups with
                        // no values can appear.
                        groups.add(NutritionGroup(group.title, values))
                    }
                    groups
                } else {
                    null
                }

                val options = menu.options
                // Tag categories are null unless the menu has options with tag categories and the
                // product has at least one tag.
                val tagCategories: List<TagCategory>? = if (options != null) {
                    val allTagCategories = options.tagCategories
                    if (allTagCategories != null) {
                        val tags = product.tags
                        if (!tags.isNullOrEmpty()) {
                            // Product tags are written as "category.tag" or "category/tag"
                            val tagsByCategory = Hashtable<String, HashSet<String>>()
                            for (tag in tags) {
                                // A tag "diet.vegan" or "diet/vegan" gives category "diet" and tag
                                // "vegan", and parts after the second are ignored; a tag with no
                                // separator has only one part, so parts[1] throws
                                // IndexOutOfBoundsException.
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
                            // Hashtable iteration order is not defined, so the matched categories
                            // are sorted afterwards to give a stable order.
                            for ((key, tagIds) in tagsByCategory.entries) {
                                val tagCategory = allTagCategories.firstOrNull { it.id == key }
                                val categoryTags = tagCategory?.tags
                                    ?.filter { tagIds.contains(it.id) }
                                    ?.sortedWith(TagComparator(0))
                                // Keeps only the menu tags that the product names, sorted with
                                // TagComparator, and drops categories unknown to the menu or left
                                // with no tags.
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
                            // The sorted matches pass through MenuUtils.nullIfEmpty.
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

                // Null when the menu has no options or no allergen list; an empty list when the
                // product names no allergens; otherwise the menu's allergens whose id the product
                // lists, in menu order.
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
                // Color.parseColor throws IllegalArgumentException for a non-blank string it
                // cannot parse, which ends the whole menu mapping, not just this product.
                val backgroundColor = if (backgroundColorHex == null || backgroundColorHex.isBlank()) {
                    Int.MIN_VALUE
                } else {
                    Color.parseColor(backgroundColorHex)
                }
                var textColor = Int.MIN_VALUE
                val textColorHex = product.textColor
                if (!(textColorHex == null || textColorHex.isBlank())) {
                    textColor = Color.parseColor(textColorHex)
                }

                // Both the full description and the separate short description, which may be a
                // fallback copy of it, are passed to the item.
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
            // Keeps items in their order of first appearance; items A(g1), B(no group), C(g1)
            // become [merged A+C, B], which is then sorted with MenuComparator(26).
            val grouped = ArrayList<MenuProductItem>(items.size)
            for (item in items) {
                val groupId = item.groupId
                // A group id that was already merged means the item is already in the merged
                // entry, so it is skipped; blank ids count as no group.
                if (!(groupId == null || groupId.isBlank()) && seenGroups.contains(groupId)) {
                    continue
                }
                if (groupId == null || groupId.isBlank()) {
                    grouped.add(item)
                    continue
                }
                // Passes every item of this category that has the same group id, so groups never
                // span categories.
                grouped.add(MenuMapper.groupProducts(null, items.filter { it.groupId == groupId }))
                seenGroups.add(groupId)
            }
            CategoryWithProducts(category, grouped.sortedWith(MenuComparator(26)))
        }
        // Categories left with no products after hiding and grouping are dropped from the result.
        return result.filter { it.products.isNotEmpty() }
    }

    /**
     * Branches cast value to generic lists and pairs, which cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Each branch returns a value for the surrounding stream: Unit for side-effect steps, or a
        // list, Single, Completable, Maybe or validation result where a later stage needs it.
        return when (index) {
            0 -> {
                val error = value as Throwable
                // Falls back to a string resource when the throwable has no message, so the fatal
                // error always carries text.
                val message = error.message ?: useCase.resourceManager.getString(2131952346)
                useCase.journeyErrors.onNext(PreOrderUseCase.JourneyError.FatalError(message, error))
                Unit
            }

            1 -> {
                val location = value as Location
                // Notes are picked for the use case's current scenario; a location with no
                // ordering properties, no entry for that scenario or no notes yields an empty
                // list.
                val scenario = useCase.scenario()
                val notes = location.orderingProperties?.scenarios?.get(scenario)?.orderNotes
                    ?.filter { it.channels?.app ?: true }
                    ?: emptyList()
                // Notes without channel data or without an app flag are kept as app notes, and
                // each becomes an OrderNote with no third value.
                notes.map { OrderNote(it.id, it.title, null) }
            }

            2 -> {
                useCase.orderNotes.onNext(value as List<OrderNote>)
                Unit
            }

            3 -> {
                useCase.handleError(value as Throwable)
                Unit
            }

            4 -> {
                val location = value as Location
                // refreshLocation returns a pair; the second part is kept in locationDisposables
                // so it can be disposed with the other location work, and the first is the
                // completable of the refresh.
                val result = useCase.configDataManager.refreshLocation(location.id)
                useCase.locationDisposables += result.second
                val completable = result.first
                // Turns completion into a Single that emits CompletionValues(1), so the step can
                // be chained where a value is needed.
                val single = completable.toSingle(CompletionValues(1))
                // The progress dialog is requested as soon as this branch runs, before anything
                // subscribes, and withProgress ties it to the Single.
                val progress = ProgressDialogs.show(useCase.progressHost, 2131952834)
                single.compose(RxTransformers.withProgress(progress))
            }

            5 -> {
                useCase.locationLoaded.onComplete()
                Unit
            }

            6 -> {
                val subject = useCase.pendingRequests
                val count = subject.value
                // Increments the pending request count, treating a subject with no value yet as 0.
                subject.onNext((count ?: 0) + 1)
                Unit
            }

            7 -> {
                useCase.handleError(value as Throwable)
                Unit
            }

            8 -> {
                val filters = value as List<MenuFilter>
                val repository = useCase.filterRepository
                // Only allergen filters are persisted, written with the type string "allergen"
                // that index 12 maps back when restoring.
                val persistable = filters
                    .filter { it.type == MenuFilterType.ALLERGEN }
                    .map { filter ->
                        val type = when (filter.type) {
                            MenuFilterType.TAG -> "tag"
                            MenuFilterType.ALLERGEN -> "allergen"
                        }
                        PersistableMenuFilter(type, filter.groupId, filter.value)
                    }
                // Persisting runs in the repository's coroutine scope and is not awaited, so this
                // branch returns before the write finishes.
                repository.scope.launch { repository.persist(persistable) }
                Unit
            }

            9 -> {
                val categories = value as List<CategoryWithProducts>
                val products = ArrayList<MenuProductItem>()
                // Flattens all categories so each basket item can be matched against every product
                // on the menu.
                for (category in categories) {
                    products.addAll(category.products)
                }
                val state = useCase.basketValidationState
                state.onNext(BasketValidationState.IN_PROGRESS)
                val items = useCase.basket.items
                val current = items.value
                // An empty or missing basket skips the check and goes straight to the no-changes
                // result.
                if (!current.isNullOrEmpty()) {
                    // Keeps only basket items that BasketItems can match to a product on the
                    // current menu.
                    val valid = current.filter { item: OrderV4Item -> BasketItems.findMenuProduct(products, item) != null }
                    // When any item was removed: publish the shorter basket, report
                    // BasketInvalidatedError, clear the order and update it; the update's success
                    // sets RESULT_CHANGED through index 24 and its failure sets RESULT_ERROR
                    // through index 25.
                    if (valid.size != current.size) {
                        items.onNext(valid.toMutableList())
                        useCase.journeyErrors.onNext(PreOrderUseCase.JourneyError.BasketInvalidatedError())
                        useCase.setOrder(null)
                        val disposable = useCase.updateOrder(false, false).subscribe(
                            ConsumerWrapper(PreOrderUseCaseFunction(useCase, 24), 6),
                            ConsumerWrapper(PreOrderUseCaseFunction(useCase, 25), 8),
                        )
                        useCase.disposables += disposable
                        // Returns early so RESULT_NO_CHANGES is not emitted after the basket was
                        // changed.
                        return Unit
                    }
                }
                state.onNext(BasketValidationState.RESULT_NO_CHANGES)
                Unit
            }

            10 -> {
                val timeSlot = (value as OptionalValue<*>).value as TimeSlot?
                val orderingEnabled = useCase.configDataManager.tenantSettings()?.orderingEnabled ?: false
                val errors = useCase.journeyErrors
                // At most one journey error is emitted per call, checked in this order: ordering
                // disabled, then pre-order with the unavailable slot, then order-to-table with a
                // closed location.
                if (!orderingEnabled) {
                    errors.onNext(PreOrderUseCase.JourneyError.OrderingDisabledError())
                } else if (useCase.scenario() == Scenario.PREORDER && timeSlot == TimeSlot.UNAVAILABLE) {
                    errors.onNext(PreOrderUseCase.JourneyError.PreOrderNoTimeSlotsError())
                } else if (useCase.scenario() == Scenario.ORDER_TO_TABLE) {
                    val openingHours = useCase.currentLocation()?.openingHours
                    // A location without opening hours is treated as closed for order-to-table.
                    if (openingHours != null && openingHours.isOpen()) {
                        return Unit
                    }
                    errors.onNext(PreOrderUseCase.JourneyError.OTTLocationClosedError())
                }
                Unit
            }

            11 -> {
                val scenario = value as Scenario
                // Returns the validator's result for the scenario so the next stage can use it.
                useCase.scenarioValidator.get().validate(scenario)
            }

            12 -> {
                val groups = value as List<FilterGroup>
                val selected = useCase.selectedFilters
                val current = selected.value
                // Saved filters are restored only when nothing is selected yet, so a live
                // selection is never replaced by stored filters.
                if (current.isNullOrEmpty()) {
                    val repository = useCase.filterRepository
                    // runBlocking blocks the calling thread until the stored filters are loaded.
                    val saved = runBlocking { repository.loadFilters() }
                    val restored = saved?.map { filter ->
                        val type = when (filter.type) {
                            "allergen" -> MenuFilterType.ALLERGEN
                            "tag" -> MenuFilterType.TAG
                            else -> throw IllegalArgumentException("Unknown Filter Type")
                        }
                        MenuFilter(type, filter.id, filter.value)
                    } ?: emptyList()
                    // Keep only saved filters that still match an option of the menu
                    val available = restored.filter { filter ->
                        groups.any { group ->
                            group.type == filter.type && group.id == filter.groupId &&
                                group.options.any { it.id == filter.value }
                        }
                    }
                    // Publishes only when the restored list differs from the current one, so an
                    // empty selection that restores nothing stays quiet.
                    if (current == null || !MenuUtils.sameElements(current, available)) {
                        selected.onNext(available)
                    }
                }
                val active = useCase.selectedFilters.value
                if (!active.isNullOrEmpty()) {
                    // Drops selected filters whose group or option is no longer on the menu; a
                    // selected allergen whose option was removed disappears and the shorter list
                    // is published.
                    val stillAvailable = active.filter { filter ->
                        groups.any { group ->
                            group.type == filter.type && group.id == filter.groupId &&
                                group.options.any { it.id == filter.value }
                        }
                    }
                    if (!MenuUtils.sameElements(active, stillAvailable)) {
                        useCase.selectedFilters.onNext(stillAvailable)
                    }
                }
                Unit
            }

            13 -> {
                val slots = value as List<TimeSlot>
                val selected = useCase.selectedTimeSlot
                val current = selected.value
                // With no slot selected, the first offered slot is chosen, and an empty list
                // leaves the selection empty.
                if ((current?.value as TimeSlot?) == null) {
                    val first = slots.getOrNull(0)
                    if (first != null) {
                        selected.onNext(OptionalValue(first))
                    }
                } else if (slots.size == 1 && slots.getOrNull(0) == TimeSlot.UNAVAILABLE) {
                    selected.onNext(OptionalValue(slots.getOrNull(0)))
                }
                Unit
            }

            // Builds the display categories from a fetched MenuV4.
            14 -> buildMenuCategories(value)

            15 -> {
                useCase.handleError(value as Throwable)
                Unit
            }

            16 -> {
                useCase.locationUpdates.onNext(value as Location)
                Unit
            }

            17 -> {
                val disposables = useCase.disposables
                // Starts an order update whose result and errors are both ignored; its disposable
                // is kept in the shared disposables.
                val disposable = useCase.updateOrder(false)
                    .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())
                disposables += disposable
                Unit
            }

            18 -> {
                useCase.handleError(value as Throwable)
                Unit
            }

            19 -> {
                useCase.handleError(value as Throwable)
                Unit
            }

            20 -> {
                val scenario = value as Scenario
                // Pre-order refreshes time slots; any other scenario returns a Completable that
                // runs PreOrderUseCaseAction index 1 when subscribed.
                if (scenario == Scenario.PREORDER) {
                    useCase.refreshTimeSlots(true)
                } else {
                    io.reactivex.Completable.fromAction(PreOrderUseCaseAction(useCase, 1))
                }
            }

            21 -> {
                val (location, scenario) = value as Pair<Location, Scenario>
                // Time slots are shown unless the tenant setting turns them off; a missing setting
                // counts as on.
                val showTimeSlots = useCase.configDataManager.tenantSettings()?.app?.showTimeSlots ?: true
                val single: Single<List<TimeSlot>> = if (showTimeSlots) {
                    // Orders at a table always ask for TABLE slots, whatever scenario came with
                    // the location.
                    val scenarios = listOf(if (!useCase.isOrderAtTable()) scenario else Scenario.TABLE)
                    useCase.menuRepository.getTimeSlots(false, scenarios, location.id, 10)
                } else {
                    // With time slots hidden, an empty list still flows through the same mapping
                    // and callbacks.
                    Single.just(emptyList())
                }
                // ignoreElement drops the slot list, so results reach the use case only through
                // the success callback and errors only through the two error callbacks.
                single
                    .map(FunctionWrapper(LocationFunctions(location, 3), 10))
                    .doOnSuccess(FunctionWrapper(PreOrderUseCaseCallback(useCase, 10), 20))
                    .doOnError(ErrorCallback(PreOrderUseCaseCallback(useCase, 12)))
                    .doOnError(ConsumerAdapter(ErrorLoggers(21), 2))
                    .ignoreElement()
            }

            22 -> {
                // Resets basket validation to idle.
                useCase.basketValidationState.onNext(BasketValidationState.IDLE)
                Unit
            }

            23 -> {
                val request = value as MenuRequest
                val repository = useCase.menuRepository
                val tenantId = useCase.configDataManager.tenantId()
                val locationId = request.location.id
                // A forced table request fetches the TABLE menu whatever scenario was chosen.
                val scenario = if (!request.forceTable) request.scenario else Scenario.TABLE
                // The progress dialog is requested as soon as this branch runs; withProgress ties
                // its lifetime to the request.
                val progress = ProgressDialogs.show(useCase.progressHost, 2131952850)
                // The request runs on the IO scheduler and its result is observed on the main
                // thread, after error mapping and the repository's error handler are applied.
                repository.apiClient.create(MenuService::class.java)
                    .getMenu(tenantId, locationId, scenario, request.date, request.time)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(FunctionAdapter(13, ErrorMappers(9)))
                    .compose(RxTransformers.withErrorHandling(repository.errorHandler))
                    .compose(RxTransformers.withProgress(progress))
                    .doOnSuccess(ConsumerWrapper(PreOrderUseCaseCallback(useCase, 1), 21))
                    .doOnError(ConsumerWrapper(PreOrderUseCaseCallback(useCase, 2), 22))
                    .doOnError(ConsumerWrapper(ErrorHandlers(7), 23))
                    .ignoreElement()
            }

            24 -> {
                // Reached through index 9 when the order update after removing basket items
                // succeeds.
                useCase.basketValidationState.onNext(BasketValidationState.RESULT_CHANGED)
                Unit
            }

            25 -> {
                // Reached through index 9 when that order update fails.
                useCase.basketValidationState.onNext(BasketValidationState.RESULT_ERROR)
                Unit
            }

            26 -> {
                val count = value as Int
                // A positive count loads the order; zero or a negative count gives an empty Maybe,
                // so no order is loaded.
                if (count > 0) useCase.loadOrder().toMaybe() else Maybe.empty<OrderV4>()
            }

            27 -> {
                // Keeps the disposable so it is disposed along with the use case's other
                // subscriptions.
                useCase.disposables += value as Disposable
                Unit
            }

            28 -> {
                // Stores the version of the incoming order.
                useCase.orderVersion = (value as OrderV4).version
                Unit
            }

            else -> {
                // Every index not matched above ends here and must receive an OrderV4.
                useCase.order.onNext(value as OrderV4)
                Unit
            }
        }
    }
}
