package modifier.edit

/** The product details screen's name for [ProductModifierAdapter], the list of a product's modifiers. */
typealias ProductModifiersRecyclerViewAdapter = ProductModifierAdapter
