package app.basket

import productflow.ProductViewFactory

/**
 * The confirmations of a product screen shown in a bottom sheet (SimpleProductDialog): the sheet
 * opens them in its own child fragment manager (SheetProductViewFactory).
 */
typealias RemoveFromBasketConfirmationsUi = ProductViewFactory
