package preorder2

/** A row of the pre-order menu list (a category header or a product) as the menu action takes it. */
typealias PreorderSelectableCategoryItem = app.menu.ListRow
