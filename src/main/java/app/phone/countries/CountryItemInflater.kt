/*
 * Inflates the country row layout and optionally attaches it to the parent. It then looks up the
 * row's three required children. It returns a CountryItemBinding rooted at the row's LinearLayout,
 * or throws naming the first child that is missing. INSTANCE is the single shared instance that
 * CountryAdapter passes to each view holder.
 */
package app.phone.countries

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings as CommonUtils
import app.databinding.CountryItemBinding
import com.elnono.base.ui.custom_views.PepperTextView
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Inflates a country row and binds its required child views.
 */
class CountryItemInflater(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : Function3<LayoutInflater, ViewGroup?, Boolean, CountryItemBinding> {

    override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): CountryItemBinding {
        // Inflating with attachToRoot false makes inflate return the row itself, not the parent.
        val view = p0.inflate(2131558622, p1, false)
        // When p2 is true, p1 must be non-null, or the !! throws.
        if (p2) {
            p1!!.addView(view)
        }
        // i holds the id about to be looked up and is updated before each lookup. If the image
        // view is missing, for example, i still equals the second id when the code reaches the
        // throw.
        var i = 2131362070
        // A child that exists but has another type fails the cast with ClassCastException rather
        // than reaching the throw below.
        val pepperTextView = CommonUtils.findChildViewById(view, 2131362070) as PepperTextView?
        if (pepperTextView != null) {
            i = 2131362277
            val appCompatImageView = CommonUtils.findChildViewById(view, 2131362277) as AppCompatImageView?
            if (appCompatImageView != null) {
                i = 2131362526
                val pepperTextView2 = CommonUtils.findChildViewById(view, 2131362526) as PepperTextView?
                if (pepperTextView2 != null) {
                    // The cast requires the layout's root to be a LinearLayout.
                    return CountryItemBinding(view as LinearLayout, pepperTextView, appCompatImageView, pepperTextView2)
                }
            }
        }
        val resourceName = view.resources.getResourceName(i)
        // The message includes the resource name for i, which is the first required child that was
        // not found.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        @JvmField
        val INSTANCE = CountryItemInflater(
            3,
            CountryItemBinding::class.java,
            "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/int_phone_numbers/databinding/RvItemCountryBinding;",
            0,
        )
    }
}
