package app.checkin

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.concurrent.atomic.AtomicBoolean

// Hands RxJava callbacks on to the wrapped function, flag or task.
class DelegatingCallback(
    private val caseIndex: Int,
    private val target: Any
) : Consumer<Any>, Function<Any, Any?>, Action, io.reactivex.functions.Function3<Any, Any, Any, Any?>, io.reactivex.functions.Predicate<Any> {
    /**
     * Any result of the wrapped function is discarded.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(param: Any) {
        (target as (Any) -> Any?).invoke(param)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(param: Any): Any? {
        return (target as (Any) -> Any?).invoke(param)
    }

    /**
     * Index 23 clears an AtomicBoolean flag. Any other index expects a StampDialogTask and clears
     * its validationTask.
     */
    override fun run() {
        when (caseIndex) {
            23 -> {
                val atomicBoolean = target as AtomicBoolean
                atomicBoolean.set(false)
            }
            else -> (target as StampDialogTask).validationTask = null
        }
    }

    /** Three values combined by the wrapped function (combineLatest of three sources). */
    @Suppress("UNCHECKED_CAST")
    override fun apply(first: Any, second: Any, third: Any): Any? {
        return (target as (Any, Any, Any) -> Any?).invoke(first, second, third)
    }

    /** The wrapped function's answer as a filter. */
    @Suppress("UNCHECKED_CAST")
    override fun test(param: Any): Boolean {
        return (target as (Any) -> Any?).invoke(param) as Boolean
    }
}

/** The check-in tracking task holder (TaskValidator), under the name DelegatingCallback reads. */
typealias StampDialogTask = TaskValidator

/** The last check-in validation task; clearing it disposes the running one. */
var TaskValidator.validationTask: io.reactivex.disposables.Disposable?
    get() = lastValidationTask
    set(value) {
        lastValidationTask = value
    }
