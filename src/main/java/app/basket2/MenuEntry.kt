package app.basket2

/**
 * An entry of the loaded ordering menu that a deep link can focus (`focusAction`): a category
 * ([Category]), a product or a modifier. Each entry belongs to a category and, optionally, a
 * category group.
 */
interface MenuEntry {
    val categoryGroupId: String?
    val categoryId: String

    /** The entry's own id: the product or modifier id, or for a category its category id. */
    val id: String get() = categoryId
}
