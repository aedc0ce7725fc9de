/*
 * Builds the debug settings binding from a layout resource. It inflates the root, attaches it to
 * the container only on request, then looks up the save button, cancel button and recycler view in
 * that fixed order. missingId is moved forward before each lookup, so a null result throws an
 * exception naming that view.
 */
package app.debug

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentDebugConfigSettingsBinding
import views.ViewFinder

object DebugConfigSettingsInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentDebugConfigSettingsBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentDebugConfigSettingsBinding {
        // Inflating unattached and adding the view by hand keeps the returned root the inflated
        // view itself rather than the container.
        val root = inflater.inflate(2131558492, container, false)
        if (attachToParent) {
            // If attachToParent is true, container must not be null, or this throws.
            container!!.addView(root)
        }
        // The first required child view that is missing is reported by its resource name.
        var missingId = 2131361929
        val btnSave = ViewFinder.findChildView(root, 2131361929) as Button?
        if (btnSave != null) {
            missingId = 2131362060
            val btnCancel = ViewFinder.findChildView(root, 2131362060) as Button?
            if (btnCancel != null) {
                missingId = 2131362252
                val recyclerView = ViewFinder.findChildView(root, 2131362252) as RecyclerView?
                if (recyclerView != null) {
                    // The root is cast to LinearLayout, so a layout with another root type fails
                    // here.
                    return FragmentDebugConfigSettingsBinding(root as LinearLayout, btnSave, btnCancel, recyclerView)
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
