/*
 * Menu entry naming a category by id, with an optional group id.
 */
package app.basket2

data class Category(override val categoryGroupId: String?,
                    override val categoryId: String
) : MenuEntry
