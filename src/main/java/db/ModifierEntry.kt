package db

/**
 * A row of a product modifier's option list: a plain option ([ModifierOptionEntry]) or a product
 * offered as the option ([ModifierProductEntry]). The options adapter shows the title, the price
 * (when positive) and nutrition text, and the image from [getSubtitle]; rows that are not
 * selectable are dimmed and take no clicks.
 */
interface ModifierEntry {
    /** The option or product id, which the selection holds. */
    fun getId(): String

    fun getTitle(): String

    /** The image URL of the row, or null for none. */
    fun getSubtitle(): String?

    /** The calories text, or null for none. */
    fun getNutritionText(): String?

    /** The surcharge of choosing the row. */
    fun getPrice(): Double

    fun isSelectable(): Boolean
}
