package app.source

import app.actions.OrderCoordinator
import app.buttons.ButtonType
import app.search.Filter
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * The venue the user picks for a home action when the venue must be searched for
 * (OrderCoordinator.fetchOrderObservable): the venue picker opens for the venues offering
 * [buttonTypes], with the module's location tags [preSelected] as its filters, and each venue
 * picked is emitted as its id; clearing the picker completes. [searchRequired] is why the picker
 * is shown rather than a direct lookup.
 */
class CheckInOnSubscribe(
    private val coordinator: OrderCoordinator,
    private val buttonTypes: Array<ButtonType>,
    private val preSelected: List<*>?,
    searchRequired: Boolean,
) : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        @Suppress("UNCHECKED_CAST")
        coordinator.navigator.openItemFilter(
            buttonTypes,
            preSelected as List<Filter>?,
            // The tenant's check-in settings say whether the venue list is limited to the
            // user's range.
            coordinator.configManager.isCheckInEnabled,
            { location -> emitter.onNext(location.id) },
            { emitter.onComplete() },
        )
    }
}
