/*
 * Implements two callbacks, selected by the constructor used. With a LocationProvider it maps a
 * permission state, asking for fine location when skipFirst is set and the state is limited, and
 * otherwise passing the state on. With an X7.a_2 it ignores the first load-state event, then may
 * allow state restoration and removes itself from the differ's j_2 collection.
 */
package app.checkin

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Single

class LoadStateObserver private constructor(
    val kind: Int,
    var skipFirst: Boolean,
    val owner: Any
) : Function1<Any?, Any?> {

    constructor(skipFirst: Boolean, owner: LocationProvider) : this(0, skipFirst, owner)
    /**
     * Always starts with skipFirst true, so the first event is only consumed.
     */
    constructor(owner: X7.a_2) : this(1, true, owner)

    override fun invoke(p1: Any?): Any? {
        val source = owner
        when (kind) {
            0 -> {
                val state = p1 as PermissionState
                return if (skipFirst && state is LimitedPermissionState) {
                    val permission = LocationPermission.LOCATION_FINE
                    (source as LocationProvider).permissionsManager
                        .request(permission, permission.permissions, permission.rationale)
                } else {
                    Single.just(state)
                }
            }

            else -> {
                // Skips the first event; afterwards allows state restoration and unregisters itself
                val loadStates = p1 as i2.t_2
                if (skipFirst) {
                    // Cleared here, so only one event is ever skipped.
                    skipFirst = false
                } else if (loadStates.d.a is app.core.M_2) {
                    val adapter = source as X7.a_2
                    // Restoration is switched to ALLOW only from PREVENT and only while the
                    // adapter's a flag is false.
                    if (adapter.getStateRestorationPolicy() ==
                        RecyclerView.Adapter.StateRestorationPolicy.PREVENT &&
                        !adapter.a
                    ) {
                        adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.ALLOW)
                    }
                    val differ = adapter.b
                    differ.j_2.remove(this)
                    // Once j_2 is empty, the snapshot held in g, if any, is also removed from h's
                    // e.b collection.
                    if (differ.j_2.isEmpty()) {
                        val snapshot = differ.g.get()
                        if (snapshot != null) {
                            val pd = differ.h as i2.e_2
                            pd.e.b.remove(snapshot)
                        }
                    }
                }
                return Unit
            }
        }
    }
}
