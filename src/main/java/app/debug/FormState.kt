package app.debug

import app.flags.FeatureFlag

/**
 * One row of the debug feature-flag settings: the [flag] and the value the row shows, which starts
 * as the flag's resolved value and follows the user's edits. Saving writes the edited rows as
 * overrides (DebugConfigSettingsClickListener kind 0).
 */
class FormState<T>(val flag: FeatureFlag, initialValue: T?) {

    var value: T? = initialValue
        private set

    /** Whether the user changed the value since the row was built. */
    var changed: Boolean = false
        private set

    fun onValueChanged(newValue: T?) {
        if (newValue != value) {
            value = newValue
            changed = true
        }
    }
}
