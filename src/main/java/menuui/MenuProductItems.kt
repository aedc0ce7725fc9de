package menuui

import com.dorvono.peppersdk.model.menu.Allergen
import com.dorvono.peppersdk.model.menu.ProductDynamicImageConfig
import com.dorvono.peppersdk.model.menu.ProductModifier
import com.dorvono.peppersdk.model.menu.ProductRecommendation
import com.dorvono.peppersdk.model.menu.TagCategory
import menu.product.CustomisableProduct
import menu.product.NutritionalGroup

/**
 * A product row of the menu, built in the order the menu builder passes its parts (the menu
 * product's id, title and category, price, images and texts, availability, sort, nutrition,
 * tags, modifiers, product group, prep time, suggestions, variants, allergens and listing look).
 */
fun MenuProductItem(
    id: String,
    title: String,
    categoryId: String,
    categoryTitle: String,
    price: Double?,
    imageUrl: String?,
    thumbnailUrl: String?,
    description: String?,
    available: Boolean,
    sortOrder: Int,
    nutrition: ArrayList<NutritionalGroup>?,
    tags: List<TagCategory>?,
    modifiers: List<ProductModifier>?,
    groupId: String?,
    groupName: String?,
    isGroupDefault: Boolean?,
    prepTimePadding: Int?,
    recommendations: List<ProductRecommendation>?,
    // The builder passes no variants here (grouping adds them); the narrower type also makes
    // this, not the product's own constructor, the one such a call picks.
    subProducts: Nothing?,
    allergens: List<Allergen>?,
    shortDescription: String?,
    bannerImageUrl: String?,
    backgroundColor: Int,
    textColor: Int,
    dynamicImageConfig: ProductDynamicImageConfig?,
): CustomisableProduct = CustomisableProduct(
    productId = id,
    title = title,
    categoryId = categoryId,
    categoryTitle = categoryTitle,
    basePrice = price,
    shortDescription = shortDescription,
    longDescription = description,
    imageUrl = imageUrl,
    isAvailable = available,
    sort = sortOrder,
    nutritionalInformation = nutrition,
    tags = tags,
    modifiers = modifiers,
    groupId = groupId,
    groupName = groupName,
    isGroupDefault = isGroupDefault,
    prepTimePadding = prepTimePadding,
    recommendations = recommendations,
    subProducts = subProducts,
    allergens = allergens,
    listingImageUrl = thumbnailUrl,
    listingBackgroundImageUrl = bannerImageUrl,
    listingBackgroundColor = backgroundColor,
    listingTextColor = textColor,
    dynamicImageConfig = dynamicImageConfig,
)
