/*
 * Inflates the awards list layout and builds a FragmentAwardsListBinding from it, exposed as a
 * three-argument function through the shared INSTANCE. The layout is inflated unattached and
 * optionally added to the parent. Each required child is then looked up in turn, and the first one
 * not found ends the call with an exception naming its resource.
 */
package app.coroutines

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.elnono.tenants.tenantname.databinding.FragmentAwardsListBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Reference to the inflate function of [FragmentAwardsListBinding].
 */
class AwardsListInflater(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentAwardsListBinding {

    override fun invoke(
        inflater: LayoutInflater,
        group: ViewGroup?,
        attachToParent: Boolean
    ): FragmentAwardsListBinding {
        // Passing false returns the inflated layout's own root rather than the parent, so that
        // root can be cast and bound below; attaching is done by hand afterwards.
        val view = inflater.inflate(2131558487, group, false)
        if (attachToParent) {
            // With attachToParent true the group must be non-null, or this throws.
            group!!.addView(view)
        }
        // Id reported when a required child view is missing
        var missingId = 2131361952
        // missingId always names the child currently being looked up, so a failed lookup reports
        // exactly which view is absent: the recycler view first, then the progress indicator.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131361952)
        if (recyclerView != null) {
            missingId = 2131362684
            val progressIndicator = ViewBindings.findChildViewById<CircularProgressIndicator>(view, 2131362684)
            if (progressIndicator != null) {
                // The root is cast to FrameLayout; a layout whose root is another type would throw
                // ClassCastException here.
                return FragmentAwardsListBinding(view as FrameLayout, recyclerView, progressIndicator)
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        @JvmField
        val INSTANCE = AwardsListInflater(
            3,
            FragmentAwardsListBinding::class.java,
            "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentAwardsListBinding;",
            0
        )
    }
}
