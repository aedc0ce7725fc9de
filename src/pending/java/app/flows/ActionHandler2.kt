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
     * A bare channel always uses kind 9, which sends each value into it.
     */
    constructor(channel: SendChannel<*>) : this(9, channel)

    // The channel may already be closed; the event is dropped then.
    suspend fun forwardEvent(event: i2.c0_2) {
        try {
            (target as i2.m1_2).a.u(event)
        } catch (ignored: ClosedSendChannelException) {
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> (target as LocationRepository).load((value as Location).id)

            // The number is narrowed to a float, so large or very precise values lose precision.
            1 -> (target as C0.x0_2).a.g((value as Number).toFloat())

            2 -> {
                val interactions = target as a0.q
                // The f, d and k variants are added as themselves; g, e, l and j remove the value
                // held in their `a`.
                when (val interaction = value as B.h_2) {
                    is B.f_2 -> interactions.add(interaction)
                    is B.g_2 -> interactions.remove(interaction.a)
                    is B.d_2 -> interactions.add(interaction)
                    is B.e_2 -> interactions.remove(interaction.a)
                    is B.k_2 -> interactions.add(interaction)
                    is B.l_2 -> interactions.remove(interaction.a)
                    is B.j -> interactions.remove(interaction.a)
                }
            }

            3 -> {
                val viewModel = target as LocationDetailsViewModel
                viewModel.navigationCallback.value = viewModel.storageHelper.isFavourite((value as Location).id)
            }

            4 -> {
                val snapshot = value as List<*>
                // The snapshot must hold four booleans in this order: Bluetooth support, location
                // services enabled, fine and coarse location permission.
                val bluetoothSupported = snapshot[0] as Boolean
                val locationEnabled = snapshot[1] as Boolean
                val fineLocation = snapshot[2] as Boolean
                val coarseLocation = snapshot[3] as Boolean
                // Either permission is enough, but only while location services are on.
                val hasPermissions = locationEnabled && (fineLocation || coarseLocation)
                val viewModel = target as LocationViewModel
                val flag = BooleanFlag(true)
                val disposable = CompositeDisposable()
                // Permissions are only rechecked when already granted; the session subscription is
                // made either way.
                if (hasPermissions) {
                    disposable += viewModel.permissionsManager.check().subscribeSafely()
                }
                disposable += viewModel.currentSession.observe()
                    .subscribe(MultiCallback(4, SessionHandler(viewModel, bluetoothSupported, flag, 0)), Functions.emptyConsumer())
                // Each emission replaces combinedState with a new disposable.
                viewModel.combinedState = disposable
            }

            5 -> {
                val viewModel = target as UserDetailsViewModel
                val user = value as User
                // Missing names are shown as empty strings; the birthdate is passed on as it is,
                // null included.
                viewModel.firstNameState.value = user.firstName.orEmpty()
                viewModel.lastNameState.value = user.lastName.orEmpty()
                viewModel.dateOfBirthState.setValue(user.birthdate)
            }

            6 -> {
                val scope = target as androidx.lifecycle.M_2
                withContext(scope.b, androidx.lifecycle.L_2(scope, value, null))
            }

            // Null values are sent as a placeholder object.
            7 -> ((target as fe.u_2) as fe.t_2).d.u(value ?: he.b_2.b)

            8 -> emitIndexed(value as IndexedValue<*>)

            // send suspends while the channel has no room and throws if the channel is closed.
            9 -> (target as SendChannel<Any?>).send(value)

            10 -> forwardEvent(value as i2.c0_2)

            11 -> (target as fe.h_2).t(value as Unit)

            12 -> (target as ObservableEmitter<Any?>).onNext(value)

            13 -> (target as CountryAdapter).setCountries(value as List<*>)

            else -> (target as SessionHolder).current.set(value as Session)
        }
    }

    /**
     * The value goes to `c` before `b`.
     */
    suspend fun emitIndexed(value: IndexedValue<*>) {
        (((target as J0.k_2).c) as ge.i0_2).b(value)
        (((target as J0.k_2).b) as D4.a_2).m(value)
    }
}
