package app.debug

import android.view.View
import app.flags.FeatureFlags

/**
 * The buttons of the debug feature-flag settings, by kind: 0 (save) writes every edited row's
 * value as the flag's override (a cleared value removes it) and closes the dialog; 1 (cancel)
 * closes it and drops the edits.
 */
class DebugConfigSettingsClickListener(
    val fragment: DebugConfigSettingsDialogFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val adapter = fragment.binding.recyclerView.adapter as FieldListAdapter
                for (formState in adapter.currentList) {
                    if (formState.changed) {
                        FeatureFlags.setOverride(formState.flag, formState.value)
                    }
                }
                fragment.dismiss()
            }
            else -> fragment.dismiss()
        }
    }
}
