/*
 * Supplies HistoryFragment's lazies: index 0 yields the menu title, and any other index a new
 * ActionsAdapter that routes taps to ActionEventHandler(fragment, 1).
 */
package app.history

import app.actions.ui.ActionsAdapter
import com.elnono.tenants.tenantname.R

class LazyAdapterProvider(private val fragment: HistoryFragment, private val index: Int) : () -> Any {

  override fun invoke(): Any =
    when (index) {
      0 -> fragment.getString(R.string.t_menu_actions)
      else -> ActionsAdapter(fragment.uiDecorator, ActionEventHandler(fragment, 1))
    }
}
