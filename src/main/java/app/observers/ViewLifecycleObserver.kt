package app.observers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Runs the given actions at the events of the lifecycle it is added to (a view tree's lifecycle,
 * so the actions follow the screen the view is shown in); an event without an action is ignored.
 */
class ViewLifecycleObserver(
    private val onCreate: Runnable?,
    private val onStart: Runnable?,
    private val onResume: Runnable?,
    private val onPause: Runnable?,
    private val onStop: Runnable?,
    private val onDestroy: Runnable?,
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        onCreate?.run()
    }

    override fun onStart(owner: LifecycleOwner) {
        onStart?.run()
    }

    override fun onResume(owner: LifecycleOwner) {
        onResume?.run()
    }

    override fun onPause(owner: LifecycleOwner) {
        onPause?.run()
    }

    override fun onStop(owner: LifecycleOwner) {
        onStop?.run()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        onDestroy?.run()
    }
}
