package app.dispatch

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.reactivex.SingleEmitter
import java.util.concurrent.CancellationException

/**
 * Hands the outcome of a finished Play services task to a Single's emitter: the task's result goes
 * to onSuccess, a failure or a cancellation to onError. The app's one use of [TypedDispatcher]'s
 * task role (its kind 17).
 */
class TaskResultEmitter<T : Any>(@JvmField val emitter: SingleEmitter<T>) : OnCompleteListener<T> {

    override fun onComplete(task: Task<T>) {
        // An exception from reading the task goes to onError instead of escaping the listener.
        try {
            emitter.onSuccess(resultOf(task))
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }

    companion object {
        /**
         * The result of a task that has completed: its value when it succeeded, a
         * CancellationException when it was cancelled, and its own exception when it failed.
         */
        @JvmStatic
        fun <T : Any> resultOf(task: Task<T>): T {
            if (task.isCanceled) {
                throw CancellationException("Task was cancelled")
            }
            if (!task.isSuccessful) {
                throw task.exception ?: IllegalStateException("Task failed without an exception")
            }
            return task.result ?: throw NullPointerException("Task completed with a null result")
        }
    }
}
