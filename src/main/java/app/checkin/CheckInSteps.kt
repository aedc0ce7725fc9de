package app.checkin

import android.app.Dialog
import com.dorvono.peppersdk.model.checkin.CheckIn
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The result of a silent check-in, and of a check-in whose error was already shown: no venue, no
 * id. Callers compare against it rather than reading its fields.
 */
@JvmField
val EMPTY_CHECK_IN: CheckIn = CheckIn("", "", "")

/**
 * The picker step's result after the tip screen when no venue is near: nothing to check in at,
 * and no empty picker is opened.
 */
object EmptyLocationResult

/**
 * Shows the check-in loader once the location request is subscribed; [shown] is shared with the
 * CallbackAction that hides it when the request ends. A null loader shows nothing. [kind] only
 * names the call site (8: the device-location step).
 */
class LoadingCallback(private val shown: AtomicBoolean, private val kind: Int, private val loader: Dialog?) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val dialog = loader ?: return
        if (shown.compareAndSet(false, true) && !dialog.isShowing) {
            dialog.show()
        }
    }
}

/**
 * The check-in steps' adapter to RxJava: kind 17 is a Consumer (doOnSubscribe of the picker), kinds
 * 20 and 21 are Functions (the picker after a device fix, and the error fallback). Each calls its
 * delegate with the element.
 */
class RxLambdaAdapter(private val kind: Int, private val delegate: Any) : Consumer<Any>, Function<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any) {
        (delegate as (Any?) -> Any?).invoke(t)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any {
        val result = (delegate as (Any?) -> Any?).invoke(t)
        return when (kind) {
            20, 21 -> result as io.reactivex.SingleSource<*>
            else -> result ?: Unit
        }
    }
}
