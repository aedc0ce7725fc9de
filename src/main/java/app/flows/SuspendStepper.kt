/*
 * Adapts one flow into another: the integer kind, fixed at construction, picks one conversion or
 * filter that is applied to every value. Each emit casts the untyped value to the shape that kind
 * expects. It then sends a derived value downstream, passes the original through, or drops it. No
 * state is kept between values, so each is handled alone and in arrival order.
 */
package app.flows

import app.auth.model.LoginForm
import app.auth.model.LoginStep
import payment.BillRetrievalMode
import app.credential.EnterCredential
import app.credential.ResetPassStep
import app.location.LocationUpdate
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.settings.TenantSettings
import com.dorvono.peppersdk.model.users.User
import com.dorvono.peppersdk.model.users.UserCredential
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * Collector that maps or filters each value according to [kind] and forwards the result to [downstream].
 */
class SuspendStepper(val downstream: FlowCollector<Any?>, val kind: Int) : FlowCollector<Any?> {

    /**
     * Branches cast without checking, so a value of the wrong type for the kind throws rather than
     * being skipped.
     */
    override suspend fun emit(value: Any?) {
        // There is no else branch, so a kind with no matching case drops every value.
        when (kind) {
            0 -> {
                // a false value is only passed on after a short pause
                var shown = true
                // Because delay suspends this emit, the upstream producer waits through the pause
                // before its next value.
                if (!(value as Boolean)) {
                    delay(400L)
                    shown = false
                }
                downstream.emit(shown)
            }
            1 -> {
                // For example, PAT with settings whose payAtTable is null yields null, OTT yields
                // TABLE whatever the settings, and any other mode yields null.
                val pair = value as Pair<*, *>
                val settings = pair.first as TenantSettings?
                val mode = pair.second as OrderMode?
                var retrievalMode: BillRetrievalMode? = null
                if (mode == OrderMode.PAT && settings != null) {
                    val payAtTable = settings.payAtTable
                    if (payAtTable != null) {
                        retrievalMode = payAtTable.retrievalBy
                    }
                } else if (mode == OrderMode.OTT) {
                    retrievalMode = BillRetrievalMode.TABLE
                }
                downstream.emit(retrievalMode)
            }
            // A count of 0 or less gives false; 3 gives true.
            2 -> downstream.emit((value as Number).toInt() > 0)
            // Kinds 3, 4 and 24 were R8-merged library internals (DataStore state, paging multicast)
            // that no project caller builds, so they are left out.
            5 -> if (value as Boolean) downstream.emit(value)
            // The true flag here is set against the false flag that kind 7 pairs with a saved
            // location.
            6 -> downstream.emit(Pair((value as LocationUpdate).location, true))
            7 -> {
                // Only latitude and longitude are copied into a new platform Location; a null
                // saved location still emits a pair holding null.
                val saved = (value as Pair<*, *>).second as Location?
                val location: android.location.Location?
                if (saved != null) {
                    location = android.location.Location("app")
                    location.latitude = saved.latitude
                    location.longitude = saved.longitude
                } else {
                    location = null
                }
                downstream.emit(Pair(location, false))
            }
            8 -> {
                val code = (value as Number).toInt()
                // Only codes 3 and 4 pass through; every other code is dropped.
                if (code == 3 || code == 4) downstream.emit(value)
            }
            9 -> if ((value as Number).toInt() != 0) downstream.emit(value)
            10 -> if ((value as Triple<*, *, *>).first as Boolean) downstream.emit(value)
            11 -> downstream.emit((value as List<*>).isNotEmpty())
            // A string of only whitespace counts as blank and is dropped.
            12 -> if (!(value as String).isBlank()) downstream.emit(value)
            13 -> if (!(value as Boolean)) downstream.emit(value)
            14 -> if (value as Boolean) downstream.emit(value)
            15 -> if (value as Boolean) downstream.emit(value)
            16 -> downstream.emit((value as Number).toInt() > 0)
            17 -> downstream.emit((value as Number).toInt() > 0)
            18 -> {
                // A null user gives false.
                val user = value as User?
                downstream.emit(user != null && user.hasAgreedToReceiveMarketing)
            }
            19 -> {
                val credentials = (value as User).credentials
                var found: UserCredential? = null
                if (credentials != null) {
                    for (credential in credentials) {
                        // The first verified, non-primary credential ends the search; a null list
                        // or no match gives false.
                        if (!credential.isPrimary && credential.isVerified) {
                            found = credential
                            break
                        }
                    }
                }
                downstream.emit(found != null)
            }
            20 -> downstream.emit((value as User).birthdate == null)
            21 -> downstream.emit((value as LoginStep) is LoginForm)
            22 -> downstream.emit((value as ResetPassStep) is EnterCredential)
            23 -> if (value != null) downstream.emit(value)
            25 -> {
                val second = (value as Pair<*, *>).second
                // Only the pair's second element is forwarded, and only when it is not null.
                if (second != null) downstream.emit(second)
            }
            26 -> downstream.emit(!(value as Boolean))
            27 -> if (!(value as String).isBlank()) downstream.emit(value)
        }
    }
}
