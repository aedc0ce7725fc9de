/*
 * Builds the view binding of a debug settings row from the rv_item_debug_config_field layout, and
 * fails fast when a required child view is absent.
 */
package app.debug

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.R
import app.databinding.EditTextRowBinding

/** Inflates a number flag's row of the debug settings: its name and an editable value. */
object FieldInflater : (LayoutInflater, ViewGroup?, Boolean) -> EditTextRowBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EditTextRowBinding {
        // The parent is passed only for layout params. The root is added by hand below only when
        // attachToParent is true, and then parent must not be null.
        val rootView = inflater.inflate(R.layout.rv_item_debug_config_field, parent, false)
        if (attachToParent) {
            parent!!.addView(rootView)
        }
        // Holds the id looked up last, so the exception names the first child that is missing.
        var missingId = R.id.nameView
        val nameView = ViewBindings.findChildViewById<TextView>(rootView, R.id.nameView)
        if (nameView != null) {
            missingId = R.id.input
            val input = ViewBindings.findChildViewById<EditText>(rootView, R.id.input)
            if (input != null) {
                return EditTextRowBinding(rootView as LinearLayout, nameView, input)
            }
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }
}
