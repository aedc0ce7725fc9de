package draterel.basket.ui

import app.base.BaseFragmentContract

/**
 * The send-to-table basket screen (SimpleBasketFragment) as its presenter and result handlers see
 * it.
 */
interface BuildChannel : BaseFragmentContract
