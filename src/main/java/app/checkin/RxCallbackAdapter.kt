/*
 * Lets one class stand in for many RxJava and Play Services callback interfaces. Each interface
 * method casts callback to the type it expects and forwards the call, so a mismatched kind and
 * callback pair fails with ClassCastException only when invoked. The single-argument apply, accept
 * and test switch on kind. onSuccess, run, subscribe and the SingleTransformer apply each assume
 * one fixed callback type whatever the kind.
 */
package app.checkin

import android.view.Window
import android.view.WindowManager
import app.action.ActionHandler
import app.credential.secondary.LambdaDispatcher
import app.disposal.Optional2
import app.filters.FilterCallbacks
import app.init.BootActionFunction
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.internal.operators.single.SingleDoFinally
import io.reactivex.internal.operators.single.SingleDoOnSubscribe

/**
 * Adapts a callback object to the Rx and task listener interfaces; [kind] selects
 * which type [callback] has and how it is invoked.
 */
class RxCallbackAdapter(
    val kind: Int,
    val callback: Any
) : Function<Any, Any>, Consumer<Any?>, com.google.android.gms.tasks.OnSuccessListener<Any?>, Action, SingleTransformer<Any, Any>,
    CompletableOnSubscribe, Predicate<Any>, io.reactivex.functions.BiFunction<Any, Any, Any>, io.reactivex.functions.BiPredicate<Any, Any> {

    // Wraps the upstream in a performance trace named by [callback]
    override fun apply(upstream: Single<Any>): SingleSource<Any> {
        com.google.firebase.perf.FirebasePerformance.getInstance()
        val trace = com.google.firebase.perf.metrics.Trace.create(callback as String)
        // The trace goes to a kind 18 adapter run on subscribe and to TraceFinishAction, which
        // SingleDoFinally runs after success, error or disposal.
        val onSubscribe = RxCallbackAdapter(18, TraceStartFunction(trace, 0))
        val subscribe = SingleDoOnSubscribe(upstream, onSubscribe)
        return SingleDoFinally(subscribe, TraceFinishAction(trace, 0))
    }

    override fun accept(t: Any?) {
        // Any kind not listed, such as 0 or 1, falls to CheckInStepFunction.
        when (kind) {
            21, 5 -> (callback as LambdaDispatcher).invoke(t)
            6 -> (callback as FilterCallbacks).invoke(t)
            22 -> (callback as ActionHandler).invoke(t)
            12, 13, 9 -> (callback as LocationUpdateHandler).invoke(t)
            18, 19 -> (callback as TraceStartFunction).invoke(t)
            2, 3 -> (callback as StoreSetAction).invoke(t)
            16 -> (callback as SignOutFlow).invoke(t)
            else -> (callback as CheckInStepFunction).invoke(t)
        }
    }

    override fun apply(p0: Any): Any {
        // Each branch casts the result, so kind 10 must return a Boolean and kind 14 a
        // CompletableSource; unlisted kinds fall to CheckInStepFunction.
        return when (kind) {
            0 -> (callback as FilterCallbacks).invoke(p0) as Optional2<*>
            10 -> (callback as FilterCallbacks).invoke(p0) as Boolean
            20 -> (callback as FilterCallbacks).invoke(p0) as PermissionResult
            24 -> (callback as FilterCallbacks).invoke(p0) as List<*>
            26 -> (callback as DispatchingCallback).invoke(p0) as SingleSource<*>
            8 -> (callback as BootActionFunction).invoke(p0) as SingleSource<*>
            // Kind 7 treats callback as a plain Kotlin one-argument function.
            7 -> (callback as (Any?) -> Any?).invoke(p0) as SingleSource<*>
            14 -> (callback as SignOutFlow).invoke(p0) as CompletableSource
            1 -> (callback as FilterCallbacks).invoke(p0) as SingleSource<*>
            11 -> (callback as LocationUpdateHandler).invoke(p0) as SingleSource<*>
            else -> (callback as CheckInStepFunction).invoke(p0) as SingleSource<*>
        }
    }

    /**
     * Ignores kind; callback must be a BootActionFunction, as with PushAndProfileUpdater's kind 4.
     */
    override fun onSuccess(result: Any?) {
        (callback as BootActionFunction).invoke(result)
    }

    /**
     * Ignores kind and calls restart with null on a SessionRestarter.
     */
    override fun run() {
        (callback as SessionRestarter).restart(null)
    }

    // Raises the window brightness to full
    override fun subscribe(emitter: CompletableEmitter) {
        val holder = callback as ActivityHolder
        val activity = holder.activity
        val window: Window? = activity.window
        val attributes: WindowManager.LayoutParams? = window?.attributes
        // A window without attributes leaves brightness untouched; reassigning the attributes
        // afterwards is what applies the change.
        if (attributes != null) {
            attributes.screenBrightness = 1.0f
        }
        activity.window?.attributes = attributes
        // On cancel or dispose, an EmitterCleanup of kind 2 gets the holder; this method never
        // completes the emitter.
        emitter.setCancellable(EmitterCleanup(2, holder))
    }

    override fun test(p0: Any): Boolean {
        // Kind 25 uses a ResultMapper and every other kind a FilterCallbacks; a non-Boolean result
        // throws.
        return when (kind) {
            25 -> (callback as ResultMapper).invoke(p0) as Boolean
            else -> (callback as FilterCallbacks).invoke(p0) as Boolean
        }
    }

    /** Kind 7: two values combined by the callback (a PairCombiner), as combineLatest takes it. */
    @Suppress("UNCHECKED_CAST")
    override fun apply(p0: Any, p1: Any): Any = (callback as (Any?, Any?) -> Any?).invoke(p0, p1)!!

    /** Kind 5: whether the callback (a PairCombiner) finds two values equal, as distinctUntilChanged takes it. */
    @Suppress("UNCHECKED_CAST")
    override fun test(p0: Any, p1: Any): Boolean = (callback as (Any?, Any?) -> Any?).invoke(p0, p1) as Boolean
}
