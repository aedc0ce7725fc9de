/*
 * Spinner entry whose toString returns name, which is the text ArrayAdapter displays.
 */
package app.debug

import options.EnumOption

class SpinnerOption(val name: String, val option: EnumOption?) {
    override fun toString(): String {
        return name
    }
}
