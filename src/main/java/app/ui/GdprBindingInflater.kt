/*
 * Builds a ButtonRowBinding from the button_row layout and exposes that builder as a function
 * value, which GdprFragment returns as its binding factory. The row is inflated detached and added
 * to the parent by hand only when asked. Then content_holder is bound and action_button is looked
 * up. If either is absent, it throws with that view's resource name.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.databinding.ContentHolder
import app.databinding.ButtonRowBinding
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.tenants.tenantname.R

object GdprBindingInflater {
    @JvmField
    val BINDING_INFLATER: (LayoutInflater, ViewGroup?, Boolean) -> ButtonRowBinding =
        { inflater, parent, attachToParent ->
            inflateButtonRowBinding(inflater, parent, attachToParent)
        }

    private fun inflateButtonRowBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): ButtonRowBinding {
        // Passing false makes inflate return the row itself rather than the parent, and a null
        // parent is accepted here.
        val view = inflater.inflate(R.layout.button_row, parent, false)
        if (attachToParent) {
            // attachToParent true with a null parent fails on this non-null assertion.
            parent!!.addView(view)
        }

        // id is reassigned before each lookup, so the error below names the view that was missing:
        // content_holder if the first lookup fails, action_button if only the second does.
        var id = R.id.content_holder
        val contentHolder = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, id)?.let {
            ContentHolder.bind(it)
        }
        if (contentHolder != null) {
            id = R.id.action_button
            val actionButton = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, id) as PepperButton?
            if (actionButton != null) {
                return ButtonRowBinding(view as LinearLayout, contentHolder, actionButton)
            }
        }

        val missingId: String = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }
}
