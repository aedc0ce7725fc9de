/*
 * Builds the start-order input dialog binding by inflating its layout and looking up each required
 * child view by id. The lookups are nested so that each one runs only if the previous one found
 * its view. If all ten are found, the binding is returned. Otherwise the id of the first missing
 * view is reported in a thrown NullPointerException.
 */
package app.flows

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBindings as ViewBindingLookup
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.databinding.DialogStartOrderInputBinding
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.base.ui.custom_views.PepperTextView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar

/** Inflates [DialogStartOrderInputBinding] from layout `R.layout.dialog_start_order_input`. */
object DialogStartOrderInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogStartOrderInputBinding {

    /**
     * Has the same shape as a generated binding inflate function, so it can be passed wherever
     * such a function type is expected.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): DialogStartOrderInputBinding {
        // Inflation never attaches the view itself; attaching is done separately below, so the
        // returned root is the inflated view rather than the parent.
        val view = inflater.inflate(R.layout.dialog_start_order_input, parent, false)
        // If attach is true and parent is null, the non-null assertion throws before any lookup is
        // made.
        if (attach) parent!!.addView(view)
        // Each lookup first stores the id it is about to search for, so id_ always names the last
        // id tried. For example, if cta and ctaContainer are found but ctaRoot is not, id_ holds
        // R.id.ctaRoot when the nesting falls through. A view that is found but has another type
        // throws ClassCastException from the cast instead.
        var id_ : Int = R.id.cta
        
        (ViewBindingLookup.findChildViewById(view, R.id.cta) as PepperEditText?)?.also { cta ->
            id_= R.id.ctaContainer
            (ViewBindingLookup.findChildViewById(view, R.id.ctaContainer) as PepperTextInputLayout?)?.also { ctaContainer ->
                id_= R.id.ctaRoot
                (ViewBindingLookup.findChildViewById(view, R.id.ctaRoot) as LinearLayout?)?.also { ctaRoot ->
                    id_= R.id.displayOrderTypeTabs
                    (ViewBindingLookup.findChildViewById(view, R.id.displayOrderTypeTabs) as PepperButton?)?.also { displayOrderTypeTabs ->
                        id_= R.id.readMoreTv
                        (ViewBindingLookup.findChildViewById(view, R.id.readMoreTv) as PepperTextView?)?.also { readMoreTv ->
                            id_= R.id.readMorePb
                            (ViewBindingLookup.findChildViewById(view, R.id.readMorePb) as ProgressBar?)?.also { readMorePb ->
                                id_= R.id.tableNumber
                                (ViewBindingLookup.findChildViewById(view, R.id.tableNumber) as PepperEditText?)?.also { tableNumber ->
                                    id_= R.id.tableNumberContainer
                                    (ViewBindingLookup.findChildViewById(view, R.id.tableNumberContainer) as PepperTextInputLayout?)?.also { tableNumberContainer ->
                                        id_= R.id.termsTv
                                        (ViewBindingLookup.findChildViewById(view, R.id.termsTv) as CustomFontTextView?)?.also { termsTv ->
                                            
                                            return DialogStartOrderInputBinding((view as FrameLayout), cta, ctaContainer, ctaRoot, displayOrderTypeTabs, readMoreTv,
                                                readMorePb, tableNumber, tableNumberContainer, termsTv)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        
        
        // The numeric id is turned into its resource name so that the error message names the
        // missing view readably.
        val name = view.resources.getResourceName(id_)
        // This is reached only when some lookup returned null, since a full set of views returns
        // from inside the innermost block.
        throw NullPointerException("Missing required view with ID: ".plus(name))
    }
}
