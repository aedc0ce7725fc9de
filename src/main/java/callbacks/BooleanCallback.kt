package callbacks

import app.location.details.ErrorDisplayAction
import app.location.details.LocationBinder
import app.location.details.LocationDetailsViewModel
import app.location.details.LocationsDetailsFragment
import io.reactivex.functions.Consumer

/**
 * R8 lambda group carrying a target and a flag.
 *
 * kind 1: error consumer of the favourite toggle on the location details screen
 * (LocationLinkClickListener kind 8). target is the LocationDetailsViewModel and flag whether the
 * venue was a favourite before the request; the failed request leaves it so, so the favourite
 * button is shown in that state again and the error's message (or the generic text) is shown.
 *
 * kind 3 (app.checkout2.OrderActionFunction, stamp card dialog) needs app.alrerio.dialog.OrderCallback,
 * which nothing declares yet; it is not written here.
 */
class BooleanCallback(
    @JvmField val target: Any?,
    @JvmField val flag: Boolean,
    @JvmField val kind: Int,
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        when (kind) {
            1 -> {
                val viewModel = target as LocationDetailsViewModel
                viewModel.runWhenReady { view: Any? ->
                    LocationBinder(view as LocationsDetailsFragment, 1).invoke(flag)
                    ErrorDisplayAction(error, viewModel, 0).invoke(view)
                }
            }
        }
    }
}
