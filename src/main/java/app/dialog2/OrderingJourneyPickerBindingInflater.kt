/*
 * Inflates the ordering-journey picker layout into DialogOrderingJourneyPickerBinding, looking up
 * the two option buttons and then the title by id. Each step stores its id before the lookup, so
 * when a view is absent the thrown NullPointerException names that missing resource rather than an
 * earlier one.
 */
package app.dialog2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.databinding.DialogOrderingJourneyPickerBinding
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView

object OrderingJourneyPickerBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, DialogOrderingJourneyPickerBinding> {

    override fun invoke(
        inflater: LayoutInflater,
        group: ViewGroup?,
        attachToParent: Boolean
    ): DialogOrderingJourneyPickerBinding {
        // The view is inflated unattached and then added to group by hand, so it stays the
        // returned root; passing attachToParent true with a null group throws from the !!
        // operator.
        val view = inflater.inflate(2131558472, group, false)
        if (attachToParent) {
            group!!.addView(view)
        }
        var id = 2131362590
        val firstOptionButton = ViewBindings.findChildViewById<PepperButton>(view, 2131362590)
        if (firstOptionButton != null) {
            id = 2131362669
            val secondOptionButton = ViewBindings.findChildViewById<PepperButton>(view, 2131362669)
            if (secondOptionButton != null) {
                id = 2131362969
                val titleText = ViewBindings.findChildViewById<CustomFontTextView>(view, 2131362969)
                if (titleText != null) {
                    // Built only when all three views were found; the root must be a LinearLayout
                    // or the cast throws.
                    return DialogOrderingJourneyPickerBinding(
                        view as LinearLayout,
                        firstOptionButton,
                        secondOptionButton,
                        titleText
                    )
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
