/*
 * Inflates the time slot picker layout and builds its binding by looking up seven required child
 * views. The first one that is absent stops inflation with a NullPointerException naming its
 * resource. The root is inflated unattached and added to the container only when asked. The root
 * must be a LinearLayout, or the final cast throws.
 */
package app.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.R
import app.databinding.FragmentTimeSlotPickerBinding
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.base.ui.custom_views.PepperTextView

object TimeSlotPickerInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentTimeSlotPickerBinding> {

    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentTimeSlotPickerBinding {
        // Passing false makes inflate return the layout root itself, which the binding needs,
        // rather than the container.
        val root = inflater.inflate(R.layout.fragment_time_slot_picker, container, false)
        // Requesting attachment with a null container throws here.
        if (attachToParent) container!!.addView(root)

        // Searches the root's descendants for the id; null means the layout lacks it.
        val buttonView = ViewBindings.findChildViewById<PepperButton>(root, R.id.button)
        if (buttonView == null) {
            // The full resource name makes the error point at the exact missing id.
            val missingId = root.resources.getResourceName(R.id.button)
            throw NullPointerException("Missing required view with ID: $missingId")
        }


        // The divider and toolbar are kept as plain Views, so any view type satisfies them.
        val dividerView = ViewBindings.findChildViewById<View>(root, R.id.divider)
        if (dividerView == null) {
            val missingId = root.resources.getResourceName(R.id.divider)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val startListView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.startList)
        if (startListView == null) {
            val missingId = root.resources.getResourceName(R.id.startList)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val nextButtonView = ViewBindings.findChildViewById<PepperButton>(root, R.id.nextButton)
        if (nextButtonView == null) {
            val missingId = root.resources.getResourceName(R.id.nextButton)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val endListView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.endList)
        if (endListView == null) {
            val missingId = root.resources.getResourceName(R.id.endList)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val toolbarView = ViewBindings.findChildViewById<View>(root, R.id.toolbar)
        if (toolbarView == null) {
            val missingId = root.resources.getResourceName(R.id.toolbar)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val titleTextView = ViewBindings.findChildViewById<PepperTextView>(root, R.id.title)
        if (titleTextView == null) {
            val missingId = root.resources.getResourceName(R.id.title)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        // Arguments must follow the binding constructor's order, root first; a non-LinearLayout
        // root fails this cast with ClassCastException.
        return FragmentTimeSlotPickerBinding(
            root as LinearLayout,
            buttonView,
            dividerView,
            startListView,
            nextButtonView,
            endListView,
            toolbarView,
            titleTextView)
    }
}
