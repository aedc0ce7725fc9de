package app.menu

/**
 * A row of the ordering menu list: a category text header ([TextHolder]), a product
 * ([ProductItem]), a recent order ([RecentOrder]) or a category group header
 * ([MenuCategoryGroup]). `MenuAdapter` picks each row's view type and id from its class.
 */
interface ListRow

/** The menu rows' name in the row classes. */
typealias MenuListItem = ListRow

/** The menu rows' name in `MenuAdapter`. */
typealias MenuListData = ListRow
