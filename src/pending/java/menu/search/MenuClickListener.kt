/*
 * Turns clicks on the search screen into actions, chosen by `mode`. Modes 0, 3 and 4 (and any
 * unlisted mode) push a value into the fragment's focus subject. Mode 1 triggers back navigation,
 * and mode 2 asks the presenter's navigator to close. Modes 3 and 4 are the ones the filter button
 * switches between.
 */
package menu.search

import android.view.View
import app.analytics.AnalyticsTracker

class MenuClickListener(private val fragment: PreOrderMenuSearchFragment, private val mode: Int)
    : android.view.View.OnClickListener {
    override fun onClick(view: View?): Unit {
        when (mode) {
            0 -> {
                // False is pushed only when eventFlows() returns exactly true; a false or null
                // result leaves the subject untouched.
                if (fragment.getFocusSubject().eventFlows() == true) {
                    fragment.getFocusSubject().onNext(false)
                }
            }
            1 -> fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            2 -> (fragment.getPresenter() as PreOrderMenuSearchPresenter).navigator.close()
            3 -> {
                AnalyticsTracker.logEvent("Menu_Search_Filters_Tapped")
                // The event is logged before true is pushed.
                fragment.getFocusSubject().onNext(true)
            }
            else -> fragment.getFocusSubject().onNext(false)
        }
    }
}
