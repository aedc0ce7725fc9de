/*
 * Inflates the home activity layout without a parent and builds an ActivityHomeBinding from it. It
 * looks up three required children by ID in a fixed order: the fragment container, then the app
 * bar, then the refresh layout. Each lookup only runs once the one before it found its view. The
 * first view that is missing throws a NullPointerException naming its resource ID. The app bar
 * view is wrapped by AppBarBinding.bindToolbar before it goes into the binding.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentContainerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.databinding.ActivityHomeBinding
import app.databinding.AppBarBinding
import com.elnono.tenants.tenantname.R

object ActivityHomeBindingInflater : (LayoutInflater) -> ActivityHomeBinding {
    override fun invoke(inflater: LayoutInflater): ActivityHomeBinding {
        // With a null parent and attachToRoot false, this returns the layout's own root view, not
        // attached to anything, so the caller must set it as content itself.
        val root = inflater.inflate(R.layout.activity_home, null, false)
        val fragmentContainerView =
            ViewBindings.findChildViewById<FragmentContainerView>(root, R.id.fragmentContainerView)
        // The fragment container is only checked for presence and is never passed into the
        // binding.
        return when {
            fragmentContainerView != null -> {
                val appBarView = ViewBindings.findChildViewById<View>(root, R.id.appBar)
                when {
                    appBarView != null -> {
                        val appBar = AppBarBinding.bindToolbar(appBarView)
                        val refreshLayout =
                            ViewBindings.findChildViewById<SwipeRefreshLayout>(root, R.id.refreshLayout)
                        when {
                            refreshLayout != null -> {
                                // The root is cast to LinearLayout, so a layout with another root
                                // type fails here with a ClassCastException instead of a
                                // missing-view error.
                                ActivityHomeBinding(
                                    root as LinearLayout,
                                    appBar, refreshLayout
                                )
                            }
                            else -> {
                                // getResourceName gives the full package:type/entry name of the
                                // ID, so the message shows exactly which view was absent.
                                val missingId = root.resources.getResourceName(R.id.refreshLayout)
                                throw NullPointerException("Missing required view with ID: $missingId")
                            }
                        }
                    }
                    else -> {
                        val missingId = root.resources.getResourceName(R.id.appBar)
                        throw NullPointerException("Missing required view with ID: $missingId")
                    }
                }
            }
            else -> {
                val missingId = root.resources.getResourceName(R.id.fragmentContainerView)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        }
    }
}
