package observers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import io.reactivex.disposables.CompositeDisposable

/**
 * Ends, when the activity it is added to is destroyed, what the activity component started for
 * that activity. kind 0: the activity's CompositeDisposable ([target]) is disposed (ids 39 and 40);
 * kind 1: the process-lifecycle observer ([owner], id 18) is removed again.
 */
class LifecycleObserverAdapter(val owner: Any, val kind: Int, val target: Any) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        when (kind) {
            0 -> (target as CompositeDisposable).dispose()
            else -> ProcessLifecycleOwner.get().lifecycle.removeObserver(this.owner as LifecycleObserver)
        }
    }
}
