package menuui

// The menu builder's names for the menu models the screens show.

/** A product row of the menu, with its resolved modifiers, nutrition, tags and allergens. */
typealias MenuProductItem = menu.product.CustomisableProduct

/** A titled group of a product's nutrition values. */
typealias NutritionGroup = menu.product.NutritionalGroup

/** One nutrition value of a group; flagged when it is the calories value with modifiers added. */
typealias NutritionValue = menu.product.NutritionalValue
