package app.preorder

/**
 * A category group of the menu as the journey step builds it (keyed by the group's id): its
 * title, description, the ids of its categories, sort order, image, and whether it is shown
 * large and shown at all.
 */
data class ProductCategory(
    val title: String?,
    val description: String?,
    val categoryIds: List<String>,
    val sort: Int,
    val imageUrl: String?,
    val showLarge: Boolean,
    val visible: Boolean,
)
