/*
 * Inflates the spinner row layout and builds a SpinnerRowBinding from its label and spinner, in
 * the function shape SpinnerViewHolder hands to its base class. Inflation never attaches directly;
 * when asked, the root is added to parent afterwards, so parent must then be non-null. If either
 * child is absent, it throws a NullPointerException naming the first missing view's resource.
 */
package app.debug

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.viewbinding.ViewBindings
import app.databinding.SpinnerRowBinding

object SpinnerItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> SpinnerRowBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): SpinnerRowBinding {
        val rootView = inflater.inflate(2131558625, parent, false)
        if (attachToParent) {
            parent!!.addView(rootView)
        }
        // Id reported when a required child view is missing
        var missingId = 2131362248
        val nameView = ViewBindings.findChildViewById<TextView>(rootView, 2131362248)
        if (nameView != null) {
            missingId = 2131362250
            val spinner = ViewBindings.findChildViewById<AppCompatSpinner>(rootView, 2131362250)
            if (spinner != null) {
                return SpinnerRowBinding(rootView as LinearLayout, nameView, spinner)
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
