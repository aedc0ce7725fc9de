package app.preorder.ui

import app.base.BaseFragmentContract

/**
 * The view side of the ordering menus (categories, search, the pre-order main screen): the
 * screens a [PreOrderMenuPresenter] attaches. Each is a [BaseAddToBasketFragment], which holds the
 * add-to-basket confirmations and error shower the presenter hands to its use cases.
 */
interface PreOrderMenuContract : BaseFragmentContract
