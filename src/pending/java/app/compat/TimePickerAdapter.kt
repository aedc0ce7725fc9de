/*
 * Reports a TimePicker as the time-picker action type and otherwise keeps the frame-layout
 * handling.
 */
package app.compat

import android.view.View
import android.widget.TimePicker
import app.wireframe.ActionType

internal class TimePickerAdapter : FrameLayoutClass() {
    override val viewClass get() = TimePicker::class.java

    override fun getViewType(view: View) = ActionType.TIME_PICKER
}
