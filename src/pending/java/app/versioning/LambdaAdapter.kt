package app.versioning

import app.action.ActionHandler
import app.checkin.DispatchingCallback
import app.checkin.ResultMapper
import app.checkout2.OrderActionFunction
import app.fragment2.UserResultHandler
import app.markdown3.MarkdownCallback
import app.pepper.about.AboutFragment
import app.ui.paymentmethod.PaymentMethodCallbacks
import app.ui.paymentmethod.RegisteredPaymentMethodViewModel
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * The mode decides which type the target is cast to and called as; a mode paired with another
 * target type fails with ClassCastException.
 */
class LambdaAdapter(private val mode: Int, private val target: Any) :
    Consumer<Any>, Action, Function<Any, Any> {

    override fun accept(p0: Any) {
        when (mode) {
            0 -> (target as VersionCheckFunction).invoke(p0)
            6, 7, 8, 10, 11, 12 -> (target as MarkdownCallback).invoke(p0)
            // PaymentMethodCallbacks, or the about screen's AboutCallback showing the loader.
            15, 16, 18 -> (target as (Any?) -> Any?).invoke(p0)
            // UserResultHandler, and the presenter, binding and error callbacks of the screens.
            else -> (target as (Any?) -> Any?).invoke(p0)
        }
    }

    override fun apply(t: Any): Any? {
        return when (mode) {
            2 -> (target as ActionHandler).invoke(t)
            3 -> (target as (Any?) -> Any?).invoke(t)
            4 -> (target as OrderActionFunction).invoke(t)
            9 -> (target as MarkdownCallback).invoke(t)
            // The error fallbacks of onErrorResumeNext: ResultMapper, ErrorMapper, DispatchingCallback.
            13, 14 -> (target as (Any?) -> Any?).invoke(t)
            // The about screen renders the loaded text.
            15 -> (target as (Any?) -> Any?).invoke(t)
            else -> {
                (target as ResultMapper).invoke(t)
                emptyList<Any>()
            }
        }
    }

    override fun run() {
        when (mode) {
            // Mode 1 turns checking back on, 17 ends the about screen's loading; every other mode
            // clears the view model's cards.
            1 -> (target as VersionChecker).checking.set(true)
            // The about screen hides its loader once the text is shown or failed.
            17 -> (target as AboutFragment).toggleLoading(false)
            else -> (target as RegisteredPaymentMethodViewModel).cards.value = null
        }
    }
}
