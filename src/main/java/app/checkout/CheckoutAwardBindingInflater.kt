/*
 * Inflates the award row layout into a CardRowBinding. It resolves the label, then the price, then
 * the radio button. If a child is missing, it throws a NullPointerException naming the first
 * missing child's resource.
 */
package app.checkout

import app.R
import app.databinding.CardRowBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.viewbinding.ViewBindings
import com.elnono.base.ui.custom_views.PepperTextView

object CheckoutAwardBindingInflater {
    fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): CardRowBinding {
        // The layout is inflated with attachToParent false so that the inflated root is returned.
        // When attaching is wanted, the code adds the root to container by hand.
        val dbBun: View = inflater.inflate(R.layout.checkout_adapter_award, container, false)
        if (attachToParent) {
            // If attachToParent is true while container is null, the !! throws a
            // NullPointerException before any lookup runs.
            container!!.addView(dbBun)
        }
        val id: Int = R.id.award_label
        val t1: PepperTextView? = ViewBindings.findChildViewById<PepperTextView>(dbBun, id)
        if (t1 != null) {
            val id3: Int = R.id.award_price
            val t2: PepperTextView? = ViewBindings.findChildViewById<PepperTextView>(dbBun, id3)
            if (t2 != null) {
                val id4: Int = R.id.handle
                val handle: RadioButton? = ViewBindings.findChildViewById<RadioButton>(dbBun, id4)
                if (handle != null) {
                    // The layout root must be a LinearLayout; any other root type fails this cast
                    // with a ClassCastException.
                    val r: CardRowBinding = CardRowBinding(dbBun as LinearLayout, t1, t2, handle)
                    return r
                }
                else {
                    // getResourceName returns the full package:type/name form, so the error
                    // message names the exact missing id.
                    val s: String = dbBun.getResources().getResourceName(id4)
                    val s1: String = s
                    throw NullPointerException("Missing required view with ID: ${s1}")
                }
            }
            else {
                val s2: String = dbBun.getResources().getResourceName(id3)
                val s3: String = s2
                throw NullPointerException("Missing required view with ID: ${s3}")
            }
        }
        else {
            val s4: String = dbBun.getResources().getResourceName(id)
            val s5: String = s4
            throw NullPointerException("Missing required view with ID: ${s5}")
        }
    }
}
