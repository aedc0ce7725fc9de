/*
 * Inflates the fragment_host layout without a parent and builds FragmentHostBinding by hand,
 * finding the fragment container and the app bar layout by id. The container is checked first, and
 * a missing view of either kind fails at once with a NullPointerException naming its resource id.
 */
package app.ui.base3

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import app.databinding.AppBarBinding
import app.databinding.FragmentHostBinding
import com.elnono.tenants.tenantname.R

object AuthBaseBindingInflater : Function1<LayoutInflater, FragmentHostBinding> {
    override fun invoke(inflater: LayoutInflater): FragmentHostBinding {
        // A null parent with attachToRoot false returns the root unattached.
        val root = inflater.inflate(R.layout.fragment_host, null, false)
        val container = ViewBindings.findChildViewById<FragmentContainerView>(root, R.id.fragment_container)
        if (container != null) {
            val appBarLayout = ViewBindings.findChildViewById<View>(root, R.id.app_bar_layout)
            if (appBarLayout != null) {
                // The root is cast to LinearLayout, so any other root type throws
                // ClassCastException.
                return FragmentHostBinding(root as LinearLayout, container, AppBarBinding.bind(appBarLayout))
            }
            val resourceName = root.resources.getResourceName(R.id.app_bar_layout)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val resourceName2 = root.resources.getResourceName(R.id.fragment_container)
        throw NullPointerException("Missing required view with ID: " + resourceName2)
    }
}
