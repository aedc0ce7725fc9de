/*
 * Holds the activity's fragment manager, layout id and a visibility subject that starts true, and
 * registers a BackStackListener at construction so that subject follows whether the back stack is
 * empty.
 */
package app.bill.ui

import android.os.Handler
import androidx.fragment.app.FragmentManager
import app.base.BaseActivity
import io.reactivex.subjects.BehaviorSubject

class FragmentBackStackWatcher(val activity: BaseActivity<*>) {
    val fragmentManager: FragmentManager = activity.supportFragmentManager
    val containerId: Int = activity.layoutId

    val visibleState: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

    init {
        // Bound to the main looper, so the listener's posted emissions run on the main thread.
        val handler = Handler(activity.mainLooper)

        fragmentManager.addOnBackStackChangedListener(BackStackListener(visibleState, this, handler))
    }
}
