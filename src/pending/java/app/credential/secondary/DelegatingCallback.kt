/*
 * Adapts one delegate to four RxJava callback shapes (BiFunction, Consumer, Function and Action),
 * so a single class can be passed wherever a stream needs one of them. The kind chooses the type
 * the delegate is cast to before the call is forwarded. A delegate of another type throws
 * ClassCastException only when the callback runs, not at construction.
 */
package app.credential.secondary

import app.flows.FlowHandler
import app.checkin.FlowMapper
import app.resource.Resource
import app.settings.SettingsHandler
import app.settings.SettingsMapper
import app.tabs.TabAction
import app.tabs.TabViewModel
import io.reactivex.CompletableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class DelegatingCallback(val kind: Int, val delegate: Any?): BiFunction<Any, Any, Any>, Consumer<Any?>, Function<Any, Any>, Action {
    /**
     * Kind is ignored here: the two values always go to a PairFunction, and the result must be a
     * Pair.
     */
    override fun apply(t: Any, u: Any): Any = (delegate as PairFunction).invoke(t, u) as Pair<*, *>
    override fun accept(p: Any?) {
        // The delegate's return value is dropped. Kinds without their own branch, such as 3 or 13,
        // fall to the FlowHandler case.
        when(kind) {
            0 -> (delegate as ActionFunction).invoke(p)
            1 -> (delegate as ResultHandler).invoke(p)
            2 -> (delegate as ActionFunction).invoke(p)
            4 -> (delegate as ResultHandler).invoke(p)
            5 -> (delegate as ActionFunction).invoke(p)
            6 -> (delegate as ResultHandler).invoke(p)
            7 -> (delegate as EventHandler).invoke(p)
            8 -> (delegate as ActionFunction).invoke(p)
            9 -> (delegate as EventHandler).invoke(p)
            10 -> (delegate as EventHandler).invoke(p)
            11 -> (delegate as EventHandler).invoke(p)
            12 -> (delegate as EventHandler).invoke(p)
            15 -> (delegate as SettingsHandler).invoke(p)
            18 -> (delegate as TabAction).invoke(p)
            20 -> (delegate as TabAction).invoke(p)
            21 -> (delegate as TabAction).invoke(p)
            22 -> (delegate as FlowHandler).invoke(p)
            23 -> (delegate as FlowHandler).invoke(p)
            24 -> (delegate as FlowHandler).invoke(p)
            25 -> (delegate as FlowHandler).invoke(p)
            26 -> (delegate as FlowMapper).invoke(p)
            else -> (delegate as FlowHandler).invoke(p)
        }
    }
    override fun apply(p: Any): Any {
        // Each result is cast to what the stream expects, whether Resource, CompletableSource or
        // List. Any kind not listed is treated as a FlowMapper that returns a SingleSource.
        return when(kind) {
            13 -> (delegate as SettingsMapper).invoke(p) as Resource<*>
            14 -> (delegate as SettingsMapper).invoke(p) as Resource<*>
            16 -> (delegate as TabAction).invoke(p) as CompletableSource
            17 -> (delegate as ActionFunction).invoke(p) as List<*>
            else -> (delegate as FlowMapper).invoke(p) as SingleSource<*>
        }
    }
    /**
     * Clears the view model's in-progress flag by setting its value to false. The delegate must be
     * a TabViewModel whatever the kind.
     */
    override fun run() {
        (delegate as TabViewModel).inProgress.value = false
    }
}
