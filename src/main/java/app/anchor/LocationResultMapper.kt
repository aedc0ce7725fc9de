/*
 * Runs one of six callbacks for NearbyLocationViewModel, with caseIndex fixed at construction
 * choosing the branch on every invoke. Input and result are untyped, so each branch casts its
 * input, and an input of any other type throws ClassCastException. Branches 0, 2, 3 and 4 act
 * through the owner's bus, dispatch or managers and return Unit. Branch 1 returns a Result, and
 * the last branch returns a location search.
 */
package app.anchor

import android.location.Location
import app.disposal.Optional2
import app.location.LocationEnabledEvent
import app.location.LocationsEvent
import com.elnono.tenants.tenantname.R
import com.dorvono.peppersdk.model.error.PepperError
import com.dorvono.peppersdk.model.users.User
import com.dorvono.peppersdk.model.view.Module
import com.dorvono.peppersdk.model.view.ModuleItem

// callbacks of NearbyLocationViewModel, chosen by caseIndex
class LocationResultMapper(
    val owner: NearbyLocationViewModel,
    val caseIndex: Int
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        return when(caseIndex) {
            0 -> {
                // Case 0 gets the debounced nearby list and posts it on the bus unchanged.
                val locations = input as List<*>
                owner.eventBus.post(LocationsEvent(locations))
                return Unit
            }
            1 -> {
                val pair = input as Pair<Module, ModuleItem?>
                val (model, graphic) = pair
                if (graphic != null) {
                    // A module is passed on only together with its item. A missing item becomes a
                    // failure carrying the localised pepper_error text.
                    Result.success(model to graphic)
                } else {
                    Result.failure<Pair<Module, ModuleItem>>(PepperError(owner.resourceManager.get().getString(R.string.pepper_error)))
                }
            }
            2 -> {
                val isLoaded = input as Boolean
                if (!isLoaded) {
                    owner.dispatch { RetailerDetailsViewState.ReviewOverlay }
                }
                return Unit
            }
            3 -> {
                val isEnabled = input as Boolean
                if (isEnabled) {
                    owner.eventBus.post(LocationEnabledEvent())
                }
                return Unit
            }
            4 -> {
                val user = input as User
                // Without data-sharing consent, only LocationsNotFetched is dispatched and no push
                // token is fetched.
                if(!user.hasAgreedToShareData) {
                    owner.dispatch { RetailerDetailsViewState.LocationsNotFetched }
                } else {
                    owner.fcmTokenManager.fetchPushToken(false)
                    if (user.birthdate == null) {
                        val settings = owner.configDataManager
                        if (settings.hasAppSettingsId() && settings.isAppEnabled) {
                            owner.dispatch { RetailerDetailsViewState.ResetQuery }
                        }
                    }
                }
                return Unit
            }
            else -> {
                // Every caseIndex outside 0 to 4 lands here. NearbyLocationViewModel uses 5 and
                // casts the result to a Single of a list for switchMapSingle. The location may be
                // null, because the stream it comes from is not filtered for nulls.
                val (loc) = input as Optional2<Location>
                owner.sdkHelper.searchLocations(null, null, false, null, loc, null, 50, null).map { it.items }
            }
        }
    }
}
