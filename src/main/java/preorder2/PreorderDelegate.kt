/*
 * Adapts wrapped function objects to RxJava's functional interfaces, so one instance can act as a
 * Function, BiFunction, Function3, Consumer, Predicate or Action. The Rx operator that receives
 * the instance decides which method is called, and kind only picks the branch inside that method.
 * Each branch casts delegate to a function type, calls it and casts the result to what the
 * operator expects. A kind not listed in a method falls to that method's else branch, so a kind
 * paired with the wrong delegate fails with ClassCastException when it is called, not when it is
 * built.
 */
package preorder2

import app.bill.filter.MenuStateCombiner
import app.disposal.Optional2
import app.flows.ActionHandler3
import app.fragment2.ScreenActionHandler
import app.locations2.ActionHandler
import app.resetpassword.ResetPasswordCallbacks
import app.ui2.ListFilterFunction
import io.reactivex.ObservableSource
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate

class PreorderDelegate(val kind: Int, val delegate: Any) :
    Function<Any, Any>, Function3<Any, Any, Any, Any>, Consumer<Any?>, Predicate<Any>, BiFunction<Any, Any, Any>, Action {
    /**
     * Single-argument mapping: the result cast has to match the downstream operator. For example,
     * kind 20 expects a List and kind 17 an ObservableSource from the same delegate type.
     */
    override fun apply(p0: Any): Any {
        when (kind) {
            0 -> {
                return (delegate as ResetPasswordCallbacks).invoke(p0) as Int
            }
            4 -> {
                return (delegate as ResetPasswordCallbacks).invoke(p0) as Boolean
            }
            8 -> {
                return (delegate as PreorderMenuAction).invoke(p0) as ObservableSource<*>
            }
            10 -> {
                return (delegate as ActionHandler3).invoke(p0) as Optional2<*>
            }
            12 -> {
                return (delegate as ResetPasswordCallbacks).invoke(p0) as Boolean
            }
            17 -> {
                return (delegate as PaymentInputParams).invoke(p0) as ObservableSource<*>
            }
            19, 21, 23 -> {
                return (delegate as PaymentInputParams).invoke(p0) as ObservableSource<*>
            }
            20, 22 -> {
                return (delegate as PaymentInputParams).invoke(p0) as List<*>
            }
            24 -> {
                return (delegate as ResetPasswordCallbacks).invoke(p0) as List<*>
            }
            26 -> {
                return (delegate as ScreenActionHandler).invoke(p0) as List<*>
            }
            else -> {
                // Every kind not named above, such as 2 or 11, lands here, and its delegate must
                // return a Pair.
                return (delegate as ListFilterFunction).invoke(p0) as Pair<*, *>
            }
        }
    }

    /**
     * Two-argument combine: kind 13 yields a Boolean and any other kind yields a List.
     */
    override fun apply(p0: Any, p1: Any): Any {
        when (kind) {
            13 -> {
                return (delegate as UserDetailsFragment).invoke(p0, p1) as Boolean
            }
            else -> {
                return (delegate as UserDetailsFragment).invoke(p0, p1) as List<*>
            }
        }
    }

    override fun apply(p0: Any, p1: Any, p2: Any): Any {
        when (kind) {
            1 -> {
                return (delegate as MenuStateCombiner).invoke(p0, p1, p2) as Triple<*, *, *>
            }
            else -> {
                return (delegate as MenuStateCombiner).invoke(p0, p1, p2) as Triple<*, *, *>
            }
        }
    }

    /**
     * Side-effect only: whatever the delegate returns is dropped, and a null item is passed to it
     * unchanged.
     */
    override fun accept(p0: Any?) {
        when (kind) {
            3, 5, 6 -> (delegate as PreorderMenuAction).invoke(p0)
            14, 16 -> (delegate as PaymentInputParams).invoke(p0)
            18 -> (delegate as ResetPasswordCallbacks).invoke(p0)
            25 -> (delegate as ActionHandler).invoke(p0)
            else -> (delegate as ResetPasswordCallbacks).invoke(p0)
        }
    }

    /**
     * Ignores kind, so any instance used as an Action needs a PreOrderPresenter delegate. It
     * always clears the loading flag by emitting false.
     */
    override fun run() {
        (delegate as PreOrderPresenter).loading.onNext(false)
    }

    override fun test(p0: Any): Boolean {
        when (kind) {
            7 -> {
                return (delegate as ResetPasswordCallbacks).invoke(p0) as Boolean
            }
            9 -> {
                return (delegate as ResetPasswordCallbacks).invoke(p0) as Boolean
            }
            else -> {
                return (delegate as ResetPasswordCallbacks).invoke(p0) as Boolean
            }
        }
    }
}
