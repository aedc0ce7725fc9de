/*
 * Provides the pre-order checkout screen's binding factory as a singleton function. It passes the
 * inflater, parent and attach flag unchanged to the generated binding's inflate.
 */
package app.checkout.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.PreOrderCheckoutBinding

/**
 * Inflates the pre-order checkout layout into its view binding.
 */
object CheckoutBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> PreOrderCheckoutBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PreOrderCheckoutBinding {
        return PreOrderCheckoutBinding.inflate(inflater, parent, attachToParent)
    }
}
