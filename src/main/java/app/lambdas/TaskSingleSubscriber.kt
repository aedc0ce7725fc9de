package app.lambdas

import app.dispatch.TaskResultEmitter
import com.google.android.gms.tasks.Task
import io.reactivex.SingleEmitter

/**
 * Runs on each subscription of a Single made from [task]: the task's outcome is passed to that
 * subscriber's emitter once the task completes. The app's one use of [DispatchingLambda]'s
 * task role (its kind 16).
 */
class TaskSingleSubscriber<T : Any>(@JvmField val task: Task<T>) : (SingleEmitter<T>) -> Unit {

    override fun invoke(emitter: SingleEmitter<T>) {
        task.addOnCompleteListener(TaskResultEmitter(emitter))
    }
}
