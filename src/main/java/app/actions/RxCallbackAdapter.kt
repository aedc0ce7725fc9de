/*
 * Stands in for an Rx Function, BiFunction, Function3 or Consumer, or for a map click listener,
 * and forwards each call to the wrapped target cast to the type that kind selects; a kind that
 * doesn't fit the target's class fails with ClassCastException at call time.
 */
package app.actions

import com.elnono.tenants.tenantname.features.draterel.main.PreOrderOC2Activity

class RxCallbackAdapter(val kind: Int, val target: Any) : io.reactivex.functions.Function<Any, Any?>, io.reactivex.functions.Consumer<Any>, io.reactivex.functions.BiFunction<Any, Any, Any?>, io.reactivex.functions.Function3<Any, Any, Any, Any?>, com.google.android.gms.maps.GoogleMap.OnMapClickListener {
    /**
     * Kinds 4 and 5 assume MultiTapData and kind 6 an ActionHandler; every other kind, listed or
     * not, assumes ChildListProvider.
     */
    override fun apply(arg: Any): Any? {
        return when (kind) {
            0 -> {
                (target as app.actions.ChildListProvider).invoke(arg)
            }
            4 -> {
                (target as app.actions.MultiTapData).invoke(arg)
            }
            5 -> {
                (target as app.actions.MultiTapData).invoke(arg)
            }
            6 -> {
                (target as app.locations2.ActionHandler).invoke(arg)
            }
            20, 23 -> {
                (target as app.actions.ChildListProvider).invoke(arg)
            }
            26 -> {
                (target as app.actions.ChildListProvider).invoke(arg)
            }
            else -> {
                (target as app.actions.ChildListProvider).invoke(arg)
            }
        }
    }

    /**
     * Kinds 13 and 14 combine through PairCombiner; any other kind goes to SwitchFunction2.
     */
    override fun apply(arg: Any, bArg: Any): Any? {
        return when (kind) {
            13 -> {
                (target as app.credential.secondary.PairCombiner).invoke(arg, bArg)
            }
            14 -> {
                (target as app.credential.secondary.PairCombiner).invoke(arg, bArg)
            }
            else -> {
                // The pre-order screen's class is looked up before the call
                PreOrderOC2Activity::class.java
                (target as app.basket.SwitchFunction2).invoke(arg, bArg)
            }
        }
    }

    /**
     * Every kind assumes a MenuStateCombiner.
     */
    override fun apply(arg: Any, bArg: Any, cArg: Any): Any? {
        return when (kind) {
            else -> {
                (target as app.bill.filter.MenuStateCombiner).invoke(arg, bArg, cArg)
            }
        }
    }

    override fun accept(arg: Any) {
        // Kinds 1–3, 7 and 8 assume MultiTapData; 9, 11 and 12 ZoomState; 10 ChildListProvider; 16
        // PreOrderNavigator; all other kinds JourneyStepHandler.
        when (kind) {
            1, 2, 3, 7, 8 -> (target as app.actions.MultiTapData).invoke(arg)
            9, 11, 12 -> (target as app.actions.ZoomState).invoke(arg)
            10 -> (target as app.actions.ChildListProvider).invoke(arg)
            16 -> {
                // The pre-order screen's class is looked up before the call
                PreOrderOC2Activity::class.java
                (target as app.bill.mapping.PreOrderNavigator).invoke(arg)
            }
            18, 19, 21, 22, 24, 25 -> (target as app.bill.mapping.JourneyStepHandler).invoke(arg)
            else -> (target as app.bill.mapping.JourneyStepHandler).invoke(arg)
        }
    }

    /** Kind 15 (the map view's own adapter): a tap on the map reaches the view's click listener. */
    override fun onMapClick(point: com.google.android.gms.maps.model.LatLng) {
        // The tapped point is ignored; the target must be a MapView whatever the kind, and a null
        // mapClickListener makes the tap do nothing.
        val mapView = target as com.elnono.tenants.tenantname.ui.customViews.v4.MapView
        mapView.mapClickListener?.onClick(mapView)
    }
}
