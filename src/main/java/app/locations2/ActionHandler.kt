package app.locations2

import app.actions.OrderCoordinator
import app.buttons.ButtonType
import app.disposal.Optional2
import com.dorvono.peppersdk.model.locations.Location
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.util.ArrayList

/**
 * The table-order steps of OrderCoordinator.loadTableOrder, chosen by [kind]:
 * - 2, a refresh with a stored check-in: the checked-in venue when it may take the order (an
 *   Optional holding it); without one the venue is searched or picked like a first order
 *   ([arg] the order ids to bind, [flag] whether a new order may be created);
 * - 1, the result of the start-order sheet: a started order opens as a bill on an empty back stack
 *   (as the coordinator's own ActionHandler kind 6); [arg] is the screen the journey started on.
 */
class ActionHandler(
    val coordinator: OrderCoordinator,
    val arg: Any?,
    val flag: Boolean,
    val kind: Int,
) : (Any?) -> Any?, Function<Any, ObservableSource<Any>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): ObservableSource<Any> = invoke(value) as ObservableSource<Any>

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        2 -> {
            val venue = (p1 as Optional2<*>).value as Location?
            if (venue != null) {
                Observable.just<Any>(venue)
            } else {
                coordinator.fetchOrderObservable(arrayOf(ButtonType.TABLE_ORDER), arg as ArrayList<Int>?, flag)
            }
        }
        1 -> app.actions.ActionHandler(coordinator, 6).invoke(p1)
        else -> throw IllegalStateException("ActionHandler kind $kind has no use")
    }
}
