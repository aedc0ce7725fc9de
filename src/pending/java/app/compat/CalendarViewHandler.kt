/*
 * Treats every CalendarView as a container whose role is always DATE_PICKER, whatever the view's
 * state.
 */
package app.compat

import android.view.View
import android.widget.CalendarView
import handlers.ViewContainerHandler
import model.ViewRole

class CalendarViewHandler : ViewContainerHandler() {

    override fun getViewClass() = CalendarView::class.java

    override fun getRole(view: View) = ViewRole.DATE_PICKER
}
