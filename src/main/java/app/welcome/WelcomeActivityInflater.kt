/*
 * Builds the welcome screen binding by inflating its layout with no parent. It then checks, in
 * nested order, for the app bar, image view, content background, fragment container, title text
 * view and toolbar. missingId is moved forward before each lookup, so when one comes back null the
 * exception names exactly that view. The views that are found go to the ActivityWelcomeBinding
 * constructor along with the root.
 */
package app.welcome

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import app.databinding.ActivityWelcomeBinding
import com.google.android.material.appbar.AppBarLayout
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView
import views.ViewFinder

object WelcomeActivityInflater : (LayoutInflater) -> ActivityWelcomeBinding {
    override fun invoke(inflater: LayoutInflater): ActivityWelcomeBinding {
        // No parent is given, so the root is returned as inflated and is not attached anywhere
        // here.
        val root = inflater.inflate(2131558438, null, false)
        // The first required child view that is missing is reported by its resource name.
        var missingId = 2131361927
        val appBarLayout = ViewFinder.findChildView(root, 2131361927) as AppBarLayout?
        if (appBarLayout != null) {
            missingId = 2131361955
            val imageView = ViewFinder.findChildView(root, 2131361955) as AppCompatImageView?
            if (imageView != null) {
                missingId = 2131362088
                // This is kept as a plain View because only its presence is checked, not its type.
                val contentBackground: View? = ViewFinder.findChildView(root, 2131362088)
                if (contentBackground != null) {
                    missingId = 2131362093
                    // The fragment container is only checked for presence. It is not stored in the
                    // binding.
                    if ((ViewFinder.findChildView(root, 2131362093) as FragmentContainerView?) != null) {
                        missingId = 2131362969
                        val titleView = ViewFinder.findChildView(root, 2131362969) as CustomFontTextView?
                        if (titleView != null) {
                            missingId = 2131362972
                            val toolbar = ViewFinder.findChildView(root, 2131362972) as Toolbar?
                            if (toolbar != null) {
                                // The root is cast to CoordinatorLayout, which throws if the
                                // layout's root is another type.
                                return ActivityWelcomeBinding(root as CoordinatorLayout, appBarLayout, imageView, contentBackground, titleView, toolbar)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
