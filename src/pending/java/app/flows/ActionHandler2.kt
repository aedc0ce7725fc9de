/*
 * Turns each value a flow emits into one side effect on `target`, with `kind` choosing which
 * effect and what type `target` must be. Some effects write view-model state, others forward the
 * value to a channel, an Rx emitter or an adapter. Any kind without its own branch falls through
 * to setting the current session.
 */
package app.flows

import app.location.details.LocationDetailsViewModel
import app.locations2.LocationViewModel
import app.locations2.MultiCallback
import app.locations2.SessionHandler
import app.userdetails.UserDetailsViewModel
import app.util2.BooleanFlag
import app.phone.countries.CountryAdapter
import app.rx.subscribeSafely
import app.sessions.Session
import app.sessions.SessionHolder
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.users.User
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.rxkotlin.plusAssign
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// Flow collector whose behaviour is selected by `kind`; `target` is the object values are forwarded to.
class ActionHandler2(val kind: Int, val target: Any?) : FlowCollector<Any?> {

    /**
     * Builds a collector that forwards every value into the given channel.
     */
    constructor(channel: SendChannel<*>) : this(9, channel)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Kinds 1, 2, 6, 7, 8, 10 and 11 were R8-merged library internals (Compose interactions,
        // lifecycle and channel plumbing) that no project caller builds, so they are left out.
        when (kind) {
            // Loads the emitted location's id into the repository.
            0 -> (target as LocationRepository).load((value as Location).id)

            3 -> {
                val viewModel = target as LocationDetailsViewModel
                // Publishes whether the emitted location is stored as a favourite.
                viewModel.navigationCallback.value = viewModel.storageHelper.isFavourite((value as Location).id)
            }

            4 -> {
                // Expects four booleans in fixed order: Bluetooth support, location enabled, fine
                // and coarse permission.
                val snapshot = value as List<*>
                val bluetoothSupported = snapshot[0] as Boolean
                val locationEnabled = snapshot[1] as Boolean
                val fineLocation = snapshot[2] as Boolean
                val coarseLocation = snapshot[3] as Boolean
                // Needs location services on and at least one of the two location permissions.
                val hasPermissions = locationEnabled && (fineLocation || coarseLocation)
                val viewModel = target as LocationViewModel
                val flag = BooleanFlag(true)
                val disposable = CompositeDisposable()
                if (hasPermissions) {
                    // The permission check is subscribed only when permissions are already
                    // present.
                    disposable += viewModel.permissionsManager.check().subscribeSafely()
                }
                disposable += viewModel.currentSession.observe()
                    .subscribe(MultiCallback(4, SessionHandler(viewModel, bluetoothSupported, flag, 0)), Functions.emptyConsumer())
                // The combined subscriptions are stored on the view model, which holds them from
                // here on.
                viewModel.combinedState = disposable
            }

            5 -> {
                val viewModel = target as UserDetailsViewModel
                val user = value as User
                // Null names become empty strings; the birthdate is copied as is.
                viewModel.firstNameState.value = user.firstName.orEmpty()
                viewModel.lastNameState.value = user.lastName.orEmpty()
                viewModel.dateOfBirthState.setValue(user.birthdate)
            }

            // Suspends until the channel accepts the value.
            9 -> (target as SendChannel<Any?>).send(value)

            12 -> (target as ObservableEmitter<Any?>).onNext(value)

            // The emitted value must be a list of countries.
            13 -> (target as CountryAdapter).setCountries(value as List<*>)

            else -> (target as SessionHolder).current.set(value as Session)
        }
    }
}
