/*
 * Inflates the main fragment layout into its binding, in the three-argument inflater shape. The
 * root is added to the parent only when asked. It then checks that the progress bar and main
 * button exist, and wraps the root, which must be a LinearLayout.
 */
package app.anchor

import app.R
import app.databinding.FragmentMainV4Binding
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.elnono.base.ui.custom_views.PepperButton

object MainBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentMainV4Binding>
{
    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attachToParent: Boolean): FragmentMainV4Binding {
        // Passing false keeps the returned view the layout root rather than the parent.
        val root = layoutInflater.inflate(R.layout.fragment_main_v4, viewGroup, false)
        // Attaching needs a parent, and a null one throws at the !! below.
        if (attachToParent) {
            viewGroup!!.addView(root)
        }
        // the binding only keeps its root, but these views are still required
        root.findViewById<ProgressBar>(R.id.progress_bar)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.progress_bar))
        root.findViewById<PepperButton>(R.id.main_button)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.main_button))
        return FragmentMainV4Binding(
            root as LinearLayout
        )
    }
}
