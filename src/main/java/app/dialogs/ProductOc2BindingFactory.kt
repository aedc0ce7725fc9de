/*
 * Exposes the generated inflate function for DialogSimpleProductOc2Binding as a reusable function
 * value.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import com.elnono.tenants.tenantname.databinding.DialogSimpleProductOc2Binding

object ProductOc2BindingFactory {
    val INFLATE: (LayoutInflater, ViewGroup?, Boolean) -> DialogSimpleProductOc2Binding =
        DialogSimpleProductOc2Binding::inflate
}
