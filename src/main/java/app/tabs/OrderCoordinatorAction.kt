package app.tabs

import app.actions.OrderCoordinator
import com.dorvono.peppersdk.model.checkin.CheckIn
import com.dorvono.peppersdk.model.locations.Location
import io.reactivex.functions.Consumer

/**
 * A home action's step that receives a venue; [kind] selects what is done with it. The check-in
 * and the venue the action was started with are kept for the step.
 */
class OrderCoordinatorAction(
    @JvmField val host: OrderCoordinator,
    @JvmField val checkIn: CheckIn?,
    @JvmField val location: Location?,
    @JvmField val kind: Int
) : Consumer<Any?> {

    override fun accept(p1: Any?) {
        when (kind) {
            // Already checked in at this venue (or none was named): the tab is opened at the venue
            // received, the given one or the check-in's, loaded.
            6 -> host.navigator.openStartTab((p1 as Location).id)
        }
    }
}
