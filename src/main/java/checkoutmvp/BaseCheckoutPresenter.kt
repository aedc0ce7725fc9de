/*
 * Makes app.checkout.BaseCheckoutPresenter usable under the checkoutmvp package name.
 */
package checkoutmvp

typealias BaseCheckoutPresenter = app.checkout.BaseCheckoutPresenter
