/*
 * Adapts one delegate to several RxJava interfaces, so a single instance can act as a Consumer, an
 * Action or a Function of one to seven arguments. Each apply casts the delegate to the Kotlin
 * function type of the same arity and calls it, so a delegate of another shape fails with
 * ClassCastException only when called. run instead expects a BillMainActivity and stops its swipe
 * refresh.
 */
package app.bill.checkout

import com.elnono.tenants.tenantname.features.bill.main.BillMainActivity
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.functions.Function7

class BillMainCallback(
    private val callbackCode: Int,
    private val delegate: Any
) : Function<Any, Any>,
    Consumer<Any?>,
    Function7<Any, Any, Any, Any, Any, Any, Any, Any>,
    BiFunction<Any, Any, Any>,
    Function3<Any, Any, Any, Any>,
    Action,
    Function4<Any, Any, Any, Any, Any> {

    override fun apply(
        p0: Any,
        p1: Any,
        p2: Any,
        p3: Any,
        p4: Any,
        p5: Any,
        p6: Any,
    ): Any = (delegate as (Any, Any, Any, Any, Any, Any, Any) -> Any).invoke(
        p0,
        p1,
        p2,
        p3,
        p4,
        p5,
        p6
    )

    override fun accept(o: Any?) {
        when (callbackCode) {
            6 -> (delegate as (Any?) -> Any?)(o)
            10, 15 -> (delegate as (Any?) -> Any?)(o)
            // Codes 1 and 2 expect a BillCheckoutCallback, and every other code calls the delegate
            // as a one-argument function.
            1, 2 -> (delegate as BillCheckoutCallback)(o)
            else -> (delegate as (Any?) -> Any?)(o)
        }
    }

    override fun apply(p0: Any): Any = (delegate as (Any) -> Any)(p0)

    override fun apply(p0: Any, p1: Any): Any = (delegate as (Any, Any) -> Any)(p0, p1)

    override fun apply(p0: Any, p1: Any, p2: Any): Any = (delegate as (Any, Any, Any) -> Any)(p0, p1, p2)

    override fun apply(p0: Any, p1: Any, p2: Any, p3: Any): Any = (delegate as (Any, Any, Any, Any) -> Any)(p0, p1, p2, p3)

    override fun run() {
        (delegate as BillMainActivity).binding.swipeRefresh.isRefreshing = false
    }
}
