/*
 * Wraps one callback object as several RxJava functional interfaces (Consumer, Function,
 * BiFunction, Function3, Action) plus ReactiveCallback. For each method, kind chooses how the
 * callback is cast and called. The callback is stored as Any and cast only when invoked, so
 * pairing a kind with the wrong callback type compiles but throws ClassCastException at call time.
 * Many listed kinds share behaviour with the default branch, so only some kinds actually change
 * what happens.
 */
package rx

import draterel.basket.ui.BasketResultHandler
import app.bill.journey.BillMapper
import fenrotec.FenroTecPresenter
import fenrotec.MapperFunction
import core.TaskClient
import app.fenrotec.custom.FenroTecConfirmFunction
import app.fenrotec.custom.FenroTecCustomPresenter
import app.bill.filter.MenuStateCombiner
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import app.basket2.BillMainCallback
import app.basket2.DispatchingFunction
import app.bill.mapping.BillPairFunction
import app.recentorders.RecentOrderSelectionFunction
import app.basket2.RecentOrderItem
import app.bill.ui.BillViewModel

class RxLambdaAdapter(
    val kind: Int,
    val callback: Any,
) : ReactiveCallback,
    Consumer<Any>,
    Function<Any, Any?>,
    BiFunction<Any, Any, Any?>,
    Function3<Any, Any, Any, Any?>,
    Action {

    /**
     * Kinds other than 5, 17 and 18 all hand the item to a BasketResultHandler; 27 and 28 do
     * exactly what the default does.
     */
    override fun accept(t1: Any) {
        when (kind) {
            5 -> (callback as DispatchingFunction).invoke(t1)
            // The list cast is unchecked, so element types are only checked when the callee reads
            // them.
            17 -> (callback as RecentOrderSelectionFunction).onMenuItemSelection(t1 as List<Pair<RecentOrderItem, Boolean>>)
            18 -> (callback as MapperFunction).invoke(t1)
            27 -> (callback as BasketResultHandler).invoke(t1)
            28 -> (callback as BasketResultHandler).invoke(t1)
            else -> (callback as BasketResultHandler).invoke(t1)
        }
    }

    override fun apply(t1: Any): Any? {
        return when (kind) {
            1 -> (callback as BillMapper).invoke(t1)
            // Kinds 3, 22 and the default call the mapper only for its effect and return a fixed
            // value (1, 0.0 or an empty list) instead of its result.
            3 -> {
                (callback as MapperFunction).invoke(t1)
                1
            }

            4 -> (callback as BillMapper).invoke(t1)
            9 -> (callback as BillMapper).invoke(t1)
            11 -> (callback as BillMapper).invoke(t1)
            14 -> (callback as MapperFunction).invoke(t1)
            15 -> (callback as RecentOrderSelectionFunction).computeTotals(t1 as List<Pair<RecentOrderItem, Boolean>>)
            16 -> (callback as MapperFunction).invoke(t1)
            20 -> (callback as FenroTecConfirmFunction).invoke(t1)
            21 -> (callback as MapperFunction).invoke(t1)
            22 -> {
                (callback as MapperFunction).invoke(t1)
                0.0
            }

            24 -> (callback as FenroTecConfirmFunction).invoke(t1)
            else -> {
                (callback as MapperFunction).invoke(t1)
                listOf<Any>()
            }
        }
    }

    /**
     * Ignores the TaskClient and returns the wrapped callback itself.
     */
    override fun provide(v: TaskClient): Any? {
        return callback
    }

    /**
     * Every kind, listed or not, calls BillPairFunction with both items.
     */
    override fun apply(t1: Any, t2: Any): Any? {
        return when (kind) {
            6 -> (callback as BillPairFunction).invoke(t1, t2)
            7 -> (callback as BillPairFunction).invoke(t1, t2)
            8 -> (callback as BillPairFunction).invoke(t1, t2)
            12 -> (callback as BillPairFunction).invoke(t1, t2)
            13 -> (callback as BillPairFunction).invoke(t1, t2)
            else -> (callback as BillPairFunction).invoke(t1, t2)
        }
    }

    override fun apply(t1: Any, t2: Any, t3: Any): Any? {
        return when (kind) {
            // Every kind calls MenuStateCombiner with the three items.
            2 -> (callback as MenuStateCombiner).invoke(t1, t2, t3)
            else -> (callback as MenuStateCombiner).invoke(t1, t2, t3)
        }
    }

    override fun run() {
        // kind 10 expects a FenroTecPresenter and every other kind a FenroTecCustomPresenter.
        // Both then dispatch BillMainCallback(12) to a parent that must be a BillViewModel.
        when (kind) {
            10 -> {
                val f = MapperFunction(0)
                val b = callback as FenroTecPresenter
                // In both branches, the presenter's runWhenReady call comes before the dispatch to
                // the parent.
                b.runWhenReady(f)
                (b.parentPresenter as BillViewModel).dispatch(BillMainCallback(12))
            }

            else -> {
                val f = MapperFunction(9)
                val b = callback as FenroTecCustomPresenter
                b.runWhenReady(f)
                (b.parentPresenter as BillViewModel).dispatch(BillMainCallback(12))
            }
        }
    }
}
