package com.elnono.tenants.tenantname.ui.customViews.v4

/**
 * One callback per lifecycle event that a Google MapView must be told about. kind picks the
 * event: 0 create, 1 start, 2 resume, 3 pause, 4 stop, 5 destroy. MapView hands the six to a
 * ViewLifecycleBinder in that order.
 */
class MapLifecycleCallback(
    @JvmField val target: com.google.android.gms.maps.MapView,
    @JvmField val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // No state was saved for a map inside a home-screen module, so it is created afresh.
            0 -> target.onCreate(null)
            1 -> target.onStart()
            2 -> target.onResume()
            3 -> target.onPause()
            4 -> target.onStop()
            else -> target.onDestroy()
        }
    }
}
