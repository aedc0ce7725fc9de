@file:JvmName("TaskSingles")

package app.tasks

import android.app.Activity
import app.dispatch.TaskResultEmitter
import app.rxtasks.SingleToObservable
import com.google.android.gms.tasks.Task
import io.reactivex.Single

/**
 * A Single of this Play services task's result: its value on success, its exception on failure, a
 * CancellationException when it was cancelled (and a NullPointerException for a null result). The
 * completion listener is tied to [activity], so it is dropped when the activity stops; a task that
 * has already completed answers at once.
 */
fun <T : Any> Task<T>.toSingle(activity: Activity): Single<T> =
    SingleToObservable.createSingle(this) { emitter ->
        addOnCompleteListener(activity, TaskResultEmitter(emitter))
    }

/** The same Single under the name some callers use. */
object TaskRxAdapter {

    @JvmStatic
    fun <T : Any> adapt(task: Task<T>, activity: Activity): Single<T> = task.toSingle(activity)
}
