package preorder

import com.dorvono.peppersdk.model.menu.MenuV4Category
import com.dorvono.peppersdk.model.menu.MenuV4Product
import com.dorvono.peppersdk.model.menu.ProductModifier
import com.dorvono.peppersdk.model.menu.ProductRecommendation
import com.dorvono.peppersdk.model.menu.TagCategory
import com.dorvono.peppersdk.model.settings.MenuSettings
import com.dorvono.peppersdk.model.menu.MenuV4Product.Nutrition.NutritionInfoPart

// The menu builder (PreOrderUseCaseFunction) reads the menu models under these names; each maps
// onto the field the model has.

/** Whether the category can be ordered from. */
val MenuV4Category.available: Boolean get() = isAvailable

/** Whether the product can be ordered. */
val MenuV4Product.available: Boolean get() = isAvailable

/** The ids of the modifiers the product offers. */
val MenuV4Product.modifierIds: List<String>? get() = productModifierIds

/** The product's long description. */
val MenuV4Product.description: String? get() = longDescription

/** The product's nutrition groups. */
val MenuV4Product.nutrition: List<MenuV4Product.Nutrition>? get() = nutritionalInformation

/** The product's prep time padding in minutes (what the product row and modifier products carry). */
val MenuV4Product.displayOrder: Int get() = prepTimePadding

/** The product's sort order. */
val MenuV4Product.sortOrder: Int get() = sort

/** The image the menu list shows for the product. */
val MenuV4Product.thumbnailUrl: String? get() = listingImageUrl

/** The background image of the product's menu list row. */
val MenuV4Product.bannerImageUrl: String? get() = listingBackgroundImageUrl

/** The background colour (hex) of the product's menu list row. */
val MenuV4Product.backgroundColor: String? get() = listingBackgroundColor

/** The text colour (hex) of the product's menu list row. */
val MenuV4Product.textColor: String? get() = listingTextColor

/** The product's tags, written "category.tag" or "category/tag". */
val MenuV4Product.tags: List<String>? get() = tagIds

/** The ids of the allergens the product declares. */
val MenuV4Product.allergens: Set<String>? get() = allergensIds

/** The id of the product group the product belongs to (products of one group are one entry). */
val MenuV4Product.externalId: String? get() = productGroupId

/** The name of the product's group. */
val MenuV4Product.groupId: String? get() = productGroupName

/** Whether the product is its group's default. */
val MenuV4Product.featured: Boolean? get() = isGroupDefault

/** The products suggested with this one. */
val MenuV4Product.labels: List<ProductRecommendation>? get() = productRecommendations

/** A nutrition group's values. */
val MenuV4Product.Nutrition.parts: List<NutritionInfoPart> get() = values

/** The nutrient a value is for. */
val NutritionInfoPart.name: String get() = nutrient

/** The most options or products a modifier lets the guest pick. */
val ProductModifier.max: Int get() = maxOptionSelectionCount

/**
 * Whether a modifier picks for the guest: a required modifier (at least one pick) with a single
 * preselected choice left leaves the guest nothing to choose.
 */
val ProductModifier.autoSelect: Boolean get() = minOptionSelectionCount > 0

/** Whether a modifier's products and options count towards the product's nutrition. */
val ProductModifier.includeInNutrition: Boolean get() = !isBundleModifier

/**
 * The modifier with its preselected ids, options and products replaced; an auto-selected
 * modifier is hidden, since the guest has nothing to choose in it.
 */
fun ProductModifier.copy(
    selected: List<String>,
    options: List<ProductModifier.ModifierOption>?,
    products: List<ProductModifier.ModifierProduct>?,
    autoSelected: Boolean,
): ProductModifier = copy(selected = selected, options = options, products = products, isHidden = autoSelected)

/** The category a modifier product is taken from ("!id" excludes that category instead). */
val ProductModifier.ModifierProduct.categoryFilter: String? get() = categoryId

/** Whether the modifier product is offered. */
val ProductModifier.ModifierProduct.available: Boolean get() = active

/** Whether the modifier product is preselected. */
val ProductModifier.ModifierProduct.selected: Boolean get() = isSelectedByDefault

/** The modifier product's sort order. */
val ProductModifier.ModifierProduct.code: Int get() = sort

/** The modifier product's image. */
val ProductModifier.ModifierProduct.description: String? get() = image

/** The modifier product's own nutrition. */
val ProductModifier.ModifierProduct.nutrition: List<MenuV4Product.Nutrition>? get() = providedNutritionalInformation

/** The calories value of the modifier product, worked out when the menu was built. */
val ProductModifier.ModifierProduct.nutritionPart: NutritionInfoPart? get() = caloriesNutrient

/** Whether the option is offered. */
val ProductModifier.ModifierOption.available: Boolean get() = active

/** Whether the option is preselected. */
val ProductModifier.ModifierOption.selected: Boolean get() = isSelectedByDefault

/** The option's image. */
val ProductModifier.ModifierOption.imageUrl: String? get() = image

/** An option carries no description of its own. */
val ProductModifier.ModifierOption.description: String? get() = null

/** The option's own nutrition. */
val ProductModifier.ModifierOption.nutrition: List<MenuV4Product.Nutrition>? get() = providedNutritionalInformation

/** The calories value of the option, worked out when the menu was built. */
val ProductModifier.ModifierOption.nutritionPart: NutritionInfoPart? get() = caloriesNutrient

/**
 * The option with its calories value worked out, in the order the menu builder passes its parts
 * (id, title, description, price, offered, preselected, image, nutrition, calories value).
 */
fun ProductModifier.ModifierOption.copy(
    id: String,
    title: String,
    description: String?,
    price: Double,
    available: Boolean,
    selected: Boolean,
    imageUrl: String?,
    nutrition: List<MenuV4Product.Nutrition>?,
    nutritionPart: NutritionInfoPart?,
): ProductModifier.ModifierOption = copy(
    id = id,
    title = title,
    price = price,
    active = available,
    isSelectedByDefault = selected,
    image = imageUrl,
    providedNutritionalInformation = nutrition ?: providedNutritionalInformation,
    caloriesNutrient = nutritionPart,
)

/** Whether the tag category is one the menu can be filtered by. */
val TagCategory.description: Boolean get() = isFilter

/** The tag category's sort order. */
val TagCategory.sortOrder: Int get() = sort

/** Whether a product without a short description shows its long one instead. */
val MenuSettings.fallbackToDescription: Boolean? get() = null

/** The name of the nutrient that holds a product's calories. */
val MenuSettings.caloriesNutrient: String? get() = calorieNutrientName
