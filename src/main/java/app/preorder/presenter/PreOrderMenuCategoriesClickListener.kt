/*
 * Routes clicks on the categories screen to one action chosen by kind: 0 closes the filters panel
 * only if it is open, 1 opens the basket, 2 opens the panel, 3 sends ToolbarActionEvent to the
 * navigator, and any other kind closes the panel unconditionally. Panel state lives in the
 * fragment's filtersVisibleSubject, and the fragment's subscriptions turn it into view changes.
 */
package app.preorder.presenter

import android.view.View
import app.menu.navigation.MenuNavigator
import app.menu.navigation.ToolbarActionEvent

class PreOrderMenuCategoriesClickListener(
    val fragment: PreOrderMenuCategoriesFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = this.fragment
                if (fragment.filtersVisibleSubject.value == true) {
                    val hidden = false
                    fragment.filtersVisibleSubject.onNext(hidden)
                }
            }
            1 -> fragment.getPresenter().basketActions.openBasket()
            2 -> fragment.filtersVisibleSubject.onNext(true)
            3 -> {
                val navigator = fragment.getPresenter().navigator as MenuNavigator
                navigator.navigate(ToolbarActionEvent)
            }
            else -> fragment.filtersVisibleSubject.onNext(false)
        }
    }
}
