package app.bill.menucategories

/** The menu's category groups screen ([app.preorder.presenter.PreOrderMenuCategoriesFragment]) under the name the ordering navigator opens it by. */
typealias MenuCategoriesFragment = app.preorder.presenter.PreOrderMenuCategoriesFragment
