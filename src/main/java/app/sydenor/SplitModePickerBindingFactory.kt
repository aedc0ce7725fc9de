/*
 * Exposes the generated inflate function for DialogSplitModePickerBinding as a reusable function
 * value.
 */
package app.sydenor

import android.view.LayoutInflater
import android.view.ViewGroup
import com.elnono.tenants.tenantname.databinding.DialogSplitModePickerBinding

object SplitModePickerBindingFactory {
    val INFLATE: (LayoutInflater, ViewGroup?, Boolean) -> DialogSplitModePickerBinding =
        DialogSplitModePickerBinding::inflate
}
