/*
 * Inflates the boot screen layout without a parent and binds its five required child views into an
 * ActivityBootBinding, failing fast if any is absent. The lookups run in a fixed order, each
 * nested inside the previous success. A running id records which lookup is being attempted, so the
 * thrown message names the first missing view.
 */
package app.init

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.base.ui.custom_views.PepperTextView
import app.databinding.ActivityBootBinding

object BootBindingInflater : Function1<LayoutInflater, ActivityBootBinding> {
    override fun invoke(p0: LayoutInflater): ActivityBootBinding {
        // With no parent, the root's own layout attributes are not turned into LayoutParams until
        // it is attached elsewhere.
        val view = p0.inflate(2131558431, null, false)
        // Tracks the id of the view being looked up, for the error message
        var id = 2131362228
        val textView = ViewBindings.findChildViewById<PepperTextView>(view, 2131362228)
        if (textView != null) {
            id = 2131362352
            val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362352)
            if (imageView != null) {
                id = 2131362684
                val progressIndicator = ViewBindings.findChildViewById<CircularProgressIndicator>(view, 2131362684)
                if (progressIndicator != null) {
                    id = 2131362717
                    val firstButton = ViewBindings.findChildViewById<PepperButton>(view, 2131362717)
                    if (firstButton != null) {
                        // The root is cast to LinearLayout and passed twice, as the binding root
                        // and again in the sixth position. A root of another type throws
                        // ClassCastException.
                        val rootLayout = view as LinearLayout
                        id = 2131362801
                        val secondButton = ViewBindings.findChildViewById<PepperButton>(view, 2131362801)
                        if (secondButton != null) {
                            return ActivityBootBinding(
                                rootLayout,
                                textView,
                                imageView,
                                progressIndicator,
                                firstButton,
                                rootLayout,
                                secondButton
                            )
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails. id then holds the id of the view that was missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
