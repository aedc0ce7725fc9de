/*
 * Builds the dialog's view binding. It inflates the layout unattached, adds it to the parent when
 * asked, then looks up five child views in a fixed order. Each lookup sits inside the previous
 * one's null check, and missingId is updated just before it, so a failure reports the resource
 * name of the first view not found. Only when all five are present is the binding returned, with
 * the root cast to LinearLayout.
 */
package app.bill.filter

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentDebugLocalizationBinding
import com.elnono.tenants.tenantname.R

object FragmentDebugLocalizationInflater {
    val INFLATER: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDebugLocalizationBinding =
        inflate@{ inflater, parent, attachToParent ->
            val view = inflater.inflate(2131558493, parent, false)
            if (attachToParent) {
                // parent must be non-null whenever attachToParent is true, or this throws.
                parent!!.addView(view)
            }
            // Bind the required child views; the last ID tried is the one reported as missing
            var missingId = 2131361929
            val applyButton = ViewBindings.findChildViewById<View>(view, R.id.confirmButton) as Button?
            if (applyButton != null) {
                missingId = 2131362060
                val resetButton = ViewBindings.findChildViewById<View>(view, R.id.resetButton) as Button?
                if (resetButton != null) {
                    missingId = 2131362252
                    val fieldsList = ViewBindings.findChildViewById<View>(view, R.id.fieldsList) as RecyclerView?
                    if (fieldsList != null) {
                        missingId = 2131362409
                        val filterInput = ViewBindings.findChildViewById<View>(view, R.id.filterInput) as EditText?
                        if (filterInput != null) {
                            missingId = 2131363012
                            val valueInput = ViewBindings.findChildViewById<View>(view, R.id.valueInput) as EditText?
                            if (valueInput != null) {
                                return@inflate FragmentDebugLocalizationBinding(
                                    view as LinearLayout,
                                    applyButton,
                                    resetButton,
                                    fieldsList,
                                    filterInput,
                                    valueInput
                                )
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            // The exception ends inflation outright, so callers never receive a binding with a
            // missing child.
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
}
