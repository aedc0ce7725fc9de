/*
 * Supplies the payment info row's generated inflate as a function object for
 * PaymentInfoViewHolder's base class.
 */
package app.checkout

import android.view.LayoutInflater
import android.view.ViewGroup
import com.elnono.tenants.tenantname.databinding.RvItemCheckoutPaymentInfoBinding

object PaymentInfoBindingInflater :
        (LayoutInflater, ViewGroup, Boolean) -> RvItemCheckoutPaymentInfoBinding {

    override fun invoke(p1: LayoutInflater, p2: ViewGroup, p3: Boolean) =
        RvItemCheckoutPaymentInfoBinding.inflate(p1, p2, p3)
}
