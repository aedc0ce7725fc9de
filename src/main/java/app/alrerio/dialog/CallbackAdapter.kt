/*
 * Lets a single class stand in for an RxJava Consumer, Action, Function, BiFunction or Predicate.
 * kind selects the cast and call, so target must have the type that kind's branch expects or a
 * ClassCastException is thrown. In AwardsViewModel, kind 6 combines mode with a selection, 10
 * filters, 11 maps and 12 consumes into an AlreRioCallback.
 */
package app.alrerio.dialog

import app.action.ActionHandler
import app.checkin.CheckInStepHandler
import app.checkin.LoadingStateAction
import app.checkin.LocationPermissionController
import app.checkin.LoginResultHandler
import app.filters.FilterCallbacks
import app.credential.secondary.LambdaDispatcher
import app.credential.secondary.PairCombiner
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

// Forwards each Rx callback to the wrapped target, chosen by kind
class CallbackAdapter(
    val kind: Int,
    val target: Any,
) : Consumer<Any>, Action, Function<Any, Any>, BiFunction<Any, Any, Any>, Predicate<Any> {

    /**
     * Any kind not listed here, for example 23, is handled as a LoginResultHandler.
     */
    override fun accept(value: Any) {
        when (kind) {
            0, 1, 12 -> (target as AlreRioCallback).invoke(value)
            14, 18, 19 -> (target as CheckInStepHandler).invoke(value)
            22, 24, 25 -> (target as LoadingStateAction).invoke(value)
            26 -> (target as FilterCallbacks).invoke(value)
            else -> (target as LoginResultHandler).invoke(value)
        }
    }

    /**
     * Kinds 3, 7, 11 and 17 go to FilterCallbacks, 13 and 15 to CheckInStepHandler, 16 and 20 to
     * ActionHandler, and 21 to LambdaDispatcher. Every other kind is handled as a
     * LoginResultHandler.
     */
    override fun apply(value: Any): Any? {
        return when (kind) {
            3, 7 -> (target as FilterCallbacks).invoke(value)
            11 -> (target as FilterCallbacks).invoke(value)
            13 -> (target as CheckInStepHandler).invoke(value)
            15 -> (target as CheckInStepHandler).invoke(value)
            16 -> (target as ActionHandler).invoke(value)
            17 -> (target as FilterCallbacks).invoke(value)
            20 -> (target as ActionHandler).invoke(value)
            21 -> (target as LambdaDispatcher).invoke(value)
            else -> (target as LoginResultHandler).invoke(value)
        }
    }

    /**
     * kind is ignored here, so every adapter used as a combiner needs a PairCombiner target.
     */
    override fun apply(first: Any, second: Any): Any? {
        return (target as PairCombiner).invoke(first, second)
    }

    /**
     * Kind 2 emits false on the view model's closeSignal. Any other kind lowers a
     * LocationPermissionController's count by one, as stopTracking does with kind 23.
     */
    override fun run() {
        when (kind) {
            2 -> (target as AwardsViewModel).closeSignal.onNext(false)
            else -> {
                val countState = (target as LocationPermissionController)._countState
                countState.value = countState.value - 1
            }
        }
    }

    /**
     * kind is ignored here, and the FilterCallbacks result must be a Boolean or the cast throws.
     */
    override fun test(value: Any): Boolean {
        return (target as FilterCallbacks).invoke(value) as Boolean
    }
}
