/*
 * Wraps the generated inflate of the order item row binding as a function object, the form
 * BaseViewHolder takes from DetailedOrderItemViewHolder.
 */
package app.checkout

import android.view.LayoutInflater
import android.view.ViewGroup
import com.elnono.tenants.tenantname.databinding.RvItemCheckoutOrderItemBinding

/**
 * Inflates the binding of an order item row
 */
object OrderItemBindingInflater :
        (LayoutInflater, ViewGroup, Boolean) -> RvItemCheckoutOrderItemBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup, p3: Boolean): RvItemCheckoutOrderItemBinding =
        RvItemCheckoutOrderItemBinding.inflate(p1, p2, p3)
}
