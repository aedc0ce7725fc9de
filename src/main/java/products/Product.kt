package products

/**
 * A menu product as the ordering navigation opens it (ParentPresenter.navigateToProduct): the
 * customisable product the details screen and the quick-add sheet show.
 */
typealias Product = menu.product.CustomisableProduct
