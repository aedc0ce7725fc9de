/*
 * Gives app.checkout.BaseCheckoutPresenter a second name in the app.checkoutbase package.
 */
package app.checkoutbase

typealias BaseCheckoutPresenter = app.checkout.BaseCheckoutPresenter
