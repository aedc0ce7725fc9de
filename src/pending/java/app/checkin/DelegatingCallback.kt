package app.checkin

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.concurrent.atomic.AtomicBoolean

// Hands RxJava callbacks on to the wrapped function, flag or task.
class DelegatingCallback(
    private val caseIndex: Int,
    private val target: Any
) : Consumer<Any>, Function<Any, Any?>, Action {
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
}
