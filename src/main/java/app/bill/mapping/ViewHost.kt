package app.bill.mapping

import android.app.Activity

/**
 * The view of the ordering journey: the activity that hosts its screens (PreOrderOC2Activity, whose
 * [host] is itself). The journey's handlers get it as their view and reach the activity through
 * it.
 */
interface ViewHost {
    val host: Activity
}

/** The name the journey's step and error handlers use for [ViewHost]. */
typealias PreOrderOC2View = ViewHost
