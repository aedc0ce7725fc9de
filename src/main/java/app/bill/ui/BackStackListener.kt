/*
 * Publishes whether the fragment back stack is empty to a shared subject, emitting true once no
 * entries remain. Every back stack change emits at once, and a committed pop of an
 * ObservedFragment also posts a second emission through the handler.
 */
package app.bill.ui

import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import fragments.ObservedFragment
import io.reactivex.subjects.BehaviorSubject

class BackStackListener(
    val visibleSubject: BehaviorSubject<Boolean>,
    val owner: FragmentBackStackWatcher,
    val handler: Handler
) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChangeCommitted(fragment: Fragment, pop: Boolean) {
        if (pop && fragment is ObservedFragment) {
            // Posting defers the read so the count is taken after the pop finishes, not while it
            // is being committed.
            handler.post {
                visibleSubject.onNext(
                    owner.fragmentManager.backStackEntryCount == 0
                )
            }
        }
    }

    override fun onBackStackChanged() {
        val isVisible = owner.fragmentManager.backStackEntryCount == 0

        visibleSubject.onNext(isVisible)
    }
}
