/*
 * Handles the apply and reset buttons of the debug localization dialog. Kind 0 rebuilds
 * ViewCache.viewCache from the edited fields, and any other kind empties it; both then dismiss the
 * dialog.
 */
package app.bill.filter

import android.view.View
import androidx.core.util.set
import app.flags.ViewCache

class DebugLocalizationClickListener(
    private val owner: DebugLocalizationDialogFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = owner
        when (kind) {
            0 -> {
                // If the subject holds no value, nothing is cleared and the dialog stays open.
                val list = fragment.fieldsSubject.value ?: return
                // Cleared first, so a field edited back to its resource text loses any earlier
                // override.
                ViewCache.viewCache.clear()

                // Keep only the values that differ from the bundled string resources
                list.forEach { field ->
                    val xmlValue = fragment.getString(field.defaultXmlRes)
                    if (xmlValue != field.value) {
                        ViewCache.viewCache[field.defaultXmlRes] = field.value
                    }
                }

                fragment.dismissAllowingStateLoss()
            }

            else -> {
                ViewCache.viewCache.clear()
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}
