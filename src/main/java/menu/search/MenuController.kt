package menu.search

/**
 * The search screen's name for the menu presenter it extends: the one that opens product
 * details, removes lines and follows recommendations for every menu screen.
 */
typealias MenuController = app.preorder.ui.PreOrderMenuPresenter
