/*
 * Re-logs a screen view when a fragment detaches, so analytics report the screen that is visible
 * again. Type 0 treats owner as a BaseActivity watching its own fragment manager; any other type
 * treats owner as a BaseFragment watching its child manager. A mismatched owner fails on the cast.
 */
package app.base

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.analytics.AnalyticsTracker

class FragmentDetachCallback(
    private val type: Int,
    private val owner: Any
) : FragmentManager.FragmentLifecycleCallbacks() {
    
    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
        when (type) {
            0 -> {
                // Activity lifecycle callback
                if (f !is DialogFragment) {
                    return
                }
                
                val fragments = fm.fragments
                if (fragments.isNotEmpty()) {
                    // The last fragment in the manager's list is taken as the visible one; if it
                    // is not a BaseFragment, nothing is logged.
                    val lastFragment = fragments[fragments.size - 1]
                    if (lastFragment is BaseFragment<*, *, *>) {
                        AnalyticsTracker.logScreenView(lastFragment.screenName)
                    }
                } else {
                    // When no fragments remain, the activity's own screenName is logged.
                    AnalyticsTracker.logScreenView((owner as BaseActivity<*>).screenName)
                }
            }
            else -> {
                // Fragment lifecycle callback
                val fragments = fm.fragments
                // In fragment mode, only the last child leaving counts: the owner logs its screen,
                // if still attached to an activity, and refreshes the activity title.
                if (fragments.isEmpty()) {
                    val fragment = owner as BaseFragment<*, *, *>
                    if (fragment.activity != null) {
                        AnalyticsTracker.logScreenView(fragment.screenName)
                    }
                    fragment.updateActivityTitle()
                }
            }
        }
    }
}
