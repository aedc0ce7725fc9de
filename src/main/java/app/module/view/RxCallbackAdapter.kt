/*
 * One class that can stand in for several RxJava callback interfaces, routing each call to the
 * object passed as callback. In run, accept and the single-argument apply, the action code picks
 * the cast and the delegate; the two-argument, four-argument and predicate methods ignore it.
 * Casts are made with as, so a callback or a result of the wrong type throws ClassCastException
 * when the call happens.
 */
package app.module.view

import app.action.ActionHandler
import app.anchor.AnchorFragment
import app.anchor.NearbyLocationViewModel as AwardsViewModel
import app.anchor.ErrorState
import app.anchor.LocationResultMapper
import app.anchor.ScreenActionHandler
import app.anchor.CheckoutState as ScreenState
import app.checkout2.CheckoutActionFunction
import app.checkout2.CheckoutConditionCombiner
import app.checkout2.PreOrderActionHandler
import app.module.view.Presenter
import app.anchor.NearbyLocationViewModel
import app.response.AppUtils
import com.elnono.tenants.tenantname.R
import com.dorvono.peppersdk.model.error.PepperError
import io.reactivex.CompletableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.BiPredicate
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function4
import io.reactivex.functions.Predicate
import io.reactivex.subjects.CompletableSubject

class RxCallbackAdapter(val action : Int, val callback : Any) : Action, Consumer<Any?>, Function<Any, Any>, Predicate<Any>, BiPredicate<Any, Any>, BiFunction<Any, Any, Any>, Function4<Any, Any, Any, Any, Any> {
    override fun run() {
        when (action){
            // Action 0 ends the loading state of a module view.
            0 -> {
              val moduleView = callback as ModuleContainerView
              moduleView.setLoading(false)
            }
            // Action 3 completes a CompletableSubject, releasing anything that waits on it.
            3 -> {
                val logCompanion = AnchorFragment.companion
                val completableView = callback as CompletableSubject
                completableView.onComplete()
            }
            else -> {
                // Any other action restores an AnchorFragment's primary button and hides its
                // progress bar. Either view may be null, and is then skipped.
                val anchorFragment = callback as AnchorFragment
                anchorFragment.primaryButton?.let{
                    AppUtils.setVisibleOrGone(it,true)
                }

                anchorFragment.progressBar?.let{
                    AppUtils.setVisibleOrGone(it,false)
                }
            }
        }

    }

    override fun accept(value: Any?) {
        when(action){
            // Action 1 forwards to a ModuleCallbackAdapter, which either shows loading or binds a
            // module.
            1 -> {
                val module = callback as ModuleCallbackAdapter
                module.invoke(value)
            }

            2 -> {
                val proxy = callback as Presenter
                proxy.invoke(value)
            }

            4 ,6,7,8-> {
                val logCompanion = AnchorFragment.companion
                val screen = callback as ScreenActionHandler
                screen.invoke(value)
            }

            12,13,16,17 -> {
                val throable = callback as LocationResultMapper
                throable.invoke(value)
            }

            26-> {
                val boolean = callback as CheckoutActionFunction
                boolean.invoke(value)

            }

            else ->{
                // Every code not listed above goes to a Presenter.
                val booleanBod = callback as Presenter
                booleanBod.invoke(value)
            }
        }
    }

    override fun apply(value: Any): Any {
        when(action){
            9 -> {
                val action = callback as ActionHandler
                // Each case casts the delegate's result to the type its Rx step expects, so a
                // result of another type throws here rather than downstream.
                return action.invoke(value) as Pair<*, *>
            }

           10 -> {
               val action = callback as LocationResultMapper
               return action.invoke(value) as ScreenState
           }
            11 -> {
                // Action 11 turns an error into an ErrorState carrying a PepperError with the
                // localized vouchers error message, keeping the original throwable as its cause.
                val throwable = value as Throwable
                val action = callback as AwardsViewModel
                val errMessage = PepperError(action.resourceManager.get().getString(R.string.action_user_vouchers_error_message)).initCause(throwable)
                return ErrorState(errMessage)
            }
            23,28-> {
                val completableBod = callback as Presenter
                return completableBod.invoke(value) as CompletableSource
            }
            20->{
                val nearbyBod = callback as LocationResultMapper
                return nearbyBod.invoke(value) as SingleSource<*>
            }
            21 ->{
                val listBod = callback as Presenter
                return listBod.invoke(value) as List<*>
            }
            22 -> {
                val booleanBod = callback as CheckoutActionFunction
                return booleanBod.invoke(value) as Boolean
            }
        }
        // Any code not matched by the cases above reaches this PreOrderActionHandler path.
        val action = callback as PreOrderActionHandler
        return action.invoke(value) as CompletableSource
    }

    override fun apply(first: Any, second: Any, third: Any, fourth: Any): Any {
        // Combines four Rx values into a Pair through a CheckoutConditionCombiner, whatever the
        // action code is.
        val action = callback as CheckoutConditionCombiner
        return action.invoke(first, second, third, fourth) as Pair<*, *>
    }

    override fun test(first: Any, second: Any): Boolean {
        // The two-value predicate and the two-value function both expect callback to be a
        // two-argument Kotlin function; its result is cast to Boolean here and to Pair in apply
        // below.
        val action = callback as (Any, Any) -> Any
        return action.invoke(first, second) as Boolean
    }

    override fun apply(first: Any, second: Any): Any {
        val action = callback as (Any, Any) -> Any
        return action.invoke(first, second) as Pair<*, *>
    }

    override fun test(value: Any): Boolean {
        // The single-value predicate always asks a Presenter.
        val bod = callback as Presenter
        return bod.invoke(value) as Boolean
    }
}
