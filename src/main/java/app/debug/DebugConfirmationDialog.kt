package app.debug

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.elnono.tenants.tenantname.R

/**
 * Asks whether to open the debug menu (the about screen shows it after repeated taps). The caller
 * makes it non-cancelable, so it ends only through its buttons: [listener] gets true for Apply and
 * false for Cancel.
 */
class DebugConfirmationDialog : DialogFragment() {

    /** Told the user's answer; null answers go nowhere. */
    var listener: ((Boolean) -> Any?)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.debug)
            .setPositiveButton(R.string.apply) { _, _ -> listener?.invoke(true) }
            .setNegativeButton(R.string.cancel) { _, _ -> listener?.invoke(false) }
            .create()
}
