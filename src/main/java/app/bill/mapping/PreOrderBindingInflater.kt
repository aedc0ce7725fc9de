/*
 * Builds the pre-order activity's view binding. It inflates the layout without a parent, looks up
 * the fragment container and the progress indicator by ID, and wraps them together with the root
 * FrameLayout. If a child is missing, it fails with a NullPointerException that names the first
 * child it cannot find.
 */
package app.bill.mapping

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.FragmentContainerView

import com.elnono.tenants.tenantname.R
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.elnono.tenants.tenantname.databinding.ActivityPreorderOc2Binding

public class PreOrderBindingInflater : ((LayoutInflater) -> ActivityPreorderOc2Binding) {

    public override fun invoke(inflater: LayoutInflater): ActivityPreorderOc2Binding {
        val view: View = inflater.inflate(2131558436, null, false)
        // missingId is reassigned before each lookup. If the container exists but the indicator
        // does not, the message therefore names the indicator's ID.
        var missingId: Int = 2131362286
        val fragmentcontainerview: FragmentContainerView? = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.fragmentContainerView) as FragmentContainerView?
        if (fragmentcontainerview != null) {
            missingId = 2131362684
            val circularprogressindicator: CircularProgressIndicator? = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.progressBar) as CircularProgressIndicator?
            if (circularprogressindicator != null) {
                // The root is cast to FrameLayout, so a root of any other type throws
                // ClassCastException here.
                return ActivityPreorderOc2Binding((view as FrameLayout), fragmentcontainerview, circularprogressindicator)
            }
        }
        val s: String = view.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + s)
    }

}
