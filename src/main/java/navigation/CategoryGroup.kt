package navigation

/** A menu's category group, under the name the pre-order journey's navigation reads it by. */
typealias CategoryGroup = app.preorder.MenuCategoryGroup
