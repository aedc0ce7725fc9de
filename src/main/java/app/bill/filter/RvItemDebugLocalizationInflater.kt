/*
 * Builds the row binding the same way as the dialog's. It inflates unattached, adds the view to
 * the parent when asked, then finds three children in nested null checks. missingId is updated
 * before each lookup, so a failure names the first missing view. The root is cast to LinearLayout
 * only once all three are found.
 */
package app.bill.filter

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding.RvItemDebugLocalizationBinding
import com.elnono.tenants.tenantname.R

object RvItemDebugLocalizationInflater {
    val INFLATER: (LayoutInflater, ViewGroup?, Boolean) -> RvItemDebugLocalizationBinding =
        inflate@{ inflater, parent, attachToParent ->
            val view = inflater.inflate(2131558626, parent, false)
            if (attachToParent) {
                // Throws if attachToParent is true and parent is null.
                parent!!.addView(view)
            }
            // Bind the required child views; the last ID tried is the one reported as missing
            var missingId = 2131361913
            val androidXmlKeyTv = ViewBindings.findChildViewById<View>(view, R.id.androidXmlKeyTv) as TextView?
            if (androidXmlKeyTv != null) {
                missingId = 2131362092
                val contentEt = ViewBindings.findChildViewById<View>(view, R.id.contentEt) as EditText?
                if (contentEt != null) {
                    missingId = 2131362732
                    val runtimeKeyTv = ViewBindings.findChildViewById<View>(view, R.id.runtimeKeyTv) as TextView?
                    if (runtimeKeyTv != null) {
                        return@inflate RvItemDebugLocalizationBinding(
                            view as LinearLayout,
                            androidXmlKeyTv,
                            contentEt,
                            runtimeKeyTv
                        )
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            // Fails the whole row inflation; no binding with a null child is ever returned.
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
}
