package app.rxtasks

import app.dispatch.TaskResultEmitter
import com.google.android.gms.tasks.Task
import io.reactivex.Single
import io.reactivex.SingleEmitter

/** Turns Play services tasks into Rx Singles. */
object SingleToObservable {

    /**
     * A Single of [task]'s result. A task that has already completed gives its outcome directly and
     * [subscribe] never runs; otherwise [subscribe] runs on each subscription with that
     * subscriber's emitter (it is expected to listen for the task's completion).
     */
    @JvmStatic
    fun <T : Any> createSingle(task: Task<T>, subscribe: (SingleEmitter<T>) -> Unit): Single<T> {
        if (task.isComplete) {
            return Single.fromCallable { TaskResultEmitter.resultOf(task) }
        }
        return Single.create { emitter -> subscribe(emitter) }
    }
}
