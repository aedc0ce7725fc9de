/*
 * Builds the view binding of an on/off debug settings row from the rv_item_debug_config_switch
 * layout. SwitchViewHolder hands this object to BaseViewHolder.
 */
package app.debug

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBindings
import app.R
import app.databinding.SwitchRowBinding

/** Inflates an on/off flag's row of the debug settings: its name and a switch. */
object SwitchInflater : (LayoutInflater, ViewGroup?, Boolean) -> SwitchRowBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SwitchRowBinding {
        // Inflated detached so the root still gets the parent's layout params. The root is added
        // only when attachToParent is true, which requires a non-null parent.
        val rootView = inflater.inflate(R.layout.rv_item_debug_config_switch, parent, false)
        if (attachToParent) {
            parent!!.addView(rootView)
        }
        var missingId = R.id.nameView
        val nameView = ViewBindings.findChildViewById<TextView>(rootView, R.id.nameView)
        if (nameView != null) {
            missingId = R.id.toggle
            // Reached only once nameView is found. missingId now names toggle, so if this lookup
            // fails, the toggle's resource name is reported.
            val toggle = ViewBindings.findChildViewById<SwitchCompat>(rootView, R.id.toggle)
            if (toggle != null) {
                return SwitchRowBinding(rootView as LinearLayout, nameView, toggle)
            }
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }
}
