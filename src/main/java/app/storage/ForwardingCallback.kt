/*
 * Lets one object serve as an RxJava Consumer, Function, Action or BiFunction, forwarding each
 * call to target. The RxJava method that is called decides which table of kinds applies: accept,
 * one-argument apply, two-argument apply, or run. Within a table, kind selects the type that
 * target is cast to on each call. A kind missing from a table falls to that table's else cast. As
 * a result, a mismatched kind and target only fail, with ClassCastException, when the call
 * happens.
 */
package app.storage

import app.credential.secondary.LambdaDispatcher
import app.credential.secondary.PairCombiner
import app.filters.FilterCallbacks
import app.filters.FilterEventHandler
import app.localization.LocalizationAction
import app.checkout2.CheckoutActions
import app.checkout2.OrderActionFunction
import app.alrerio.dialog.AlreRioAwardDialog
import app.alrerio.dialog.AlreRioCallback
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.subjects.CompletableSubject

// Adapts callback targets to RxJava's functional interfaces; kind selects the target and its call.
class ForwardingCallback(
    val kind: Int,
    val target: Any,
) : Consumer<Any?>, Function<Any?, Any?>, Action, BiFunction<Any?, Any?, Any?> {

    @Throws(Throwable::class)
    override fun accept(p0: Any?) {
        // The target's return value is discarded here. Every kind not listed, including those used
        // by apply, casts target to AlreRioCallback.
        when (kind) {
            0 -> (target as CheckInActionHandler).invoke(p0)
            1 -> (target as CheckInActionHandler).invoke(p0)
            2 -> (target as LambdaDispatcher).invoke(p0)
            3 -> (target as CheckInActionHandler).invoke(p0)
            5 -> (target as CheckInActionHandler).invoke(p0)
            6 -> (target as CheckInActionHandler).invoke(p0)
            7 -> (target as CheckInActionHandler).invoke(p0)
            10 -> (target as LocalizationAction).invoke(p0)
            // The locations filter dialog passes its own lambda here.
            16 -> (target as (Any?) -> Any?).invoke(p0)
            17 -> (target as FilterCallbacks).invoke(p0)
            22 -> (target as FilterCallbacks).invoke(p0)
            23 -> (target as AlreRioCallback).invoke(p0)
            25 -> (target as FilterCallbacks).invoke(p0)
            26 -> (target as OrderActionFunction).invoke(p0)
            else -> (target as AlreRioCallback).invoke(p0)
        }
    }

    @Throws(Throwable::class)
    override fun apply(p0: Any?): Any? = when (kind) {
        4 -> (target as CheckInActionHandler).invoke(p0)
        8 -> (target as LocalizationAction).invoke(p0)
        9 -> (target as LocalizationAction).invoke(p0)
        11 -> (target as LocalizationAction).invoke(p0)
        13 -> (target as LocalizationAction).invoke(p0)
        14 -> (target as LocalizationAction).invoke(p0)
        15 -> (target as CheckoutActions).invoke(p0)
        18 -> (target as LambdaDispatcher).invoke(p0)
        21 -> (target as AlreRioCallback).invoke(p0)
        28 -> (target as app.alrerio.dialog.StampEffectRequest).invoke(p0)
        else -> (target as OrderActionFunction).invoke(p0)
    }

    @Throws(Throwable::class)
    override fun apply(p0: Any?, p1: Any?): Any? = when (kind) {
        19 -> (target as PairCombiner).invoke(p0, p1)
        20 -> (target as PairCombiner).invoke(p0, p1)
        24 -> (target as PairCombiner).invoke(p0, p1)
        else -> (target as PairCombiner).invoke(p0, p1)
    }

    @Throws(Throwable::class)
    override fun run() {
        ((target as CombinedTargetListener).completion as CompletableSubject).onComplete()
    }
}
