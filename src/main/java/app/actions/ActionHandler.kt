/*
 * Turns one integer `kind`, fixed at construction, into one of many callbacks for the ordering and
 * check-in flows. Each branch casts the incoming value to the type it expects. It then does one of
 * two things: shows an error dialog, navigates or logs analytics through `presenter`, or returns
 * an Rx stream or value for the next operator in a chain. The class implements Kotlin `Function1`
 * and Rx `Function` and `Consumer`, so one instance can be passed to `map`/`flatMap` or to
 * `subscribe`. Every branch reads the shared `presenter` (navigator, resources, orderApi, feature
 * flags) and keeps no state of its own.
 */
package app.actions

import app.analytics.AnalyticsTracker
import app.awards.AwardType
import app.checkin.GrantedPermissions
import app.checkin.UiMarker
import app.coroutines.ClickHandler
import app.dialog3.CustomDialogFragment
import app.dialog3.DialogType
import app.disposal.Optional
import app.flows.OrderMode
import app.flows.StartOrderInputDialog
import app.maps.DialogFactory
import app.modules.MultiTask
import app.ordering.OrderResult
import app.ordering.OrderSuccess
import com.elnono.secretdj.ui.activity.SecretDjActivity
import com.elnono.tenants.tenantname.R
import app.checkin.CheckInManager
import com.dorvono.peppersdk.model.awards.Award
import com.dorvono.peppersdk.model.checkin.CheckIn
import com.dorvono.peppersdk.model.common.PagedItemsListResponse
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.users.User
import io.reactivex.Maybe
import io.reactivex.Single
import android.content.Intent

/**
 * A value of the wrong type for the chosen kind fails the cast with ClassCastException before any
 * dialog or navigation happens.
 */
class ActionHandler(
    val presenter: OrderCoordinator,
    val kind: Int
) : Function1<Any?, Any?>, io.reactivex.functions.Function<Any, Any>, io.reactivex.functions.Consumer<Any> {
    // Rx takes the same callback as a Function (its result) or a Consumer (result dropped).
    override fun apply(t: Any): Any = invoke(t) ?: Unit

    /**
     * The value `invoke` returns is dropped here, so the kinds that return a stream (1, 5, 15, 16,
     * 21) only take effect when used through `apply` or `invoke`.
     */
    override fun accept(t: Any) {
        invoke(t)
    }

    /**
     * Side-effect-only branches return Unit. The others return the next value or stream of the
     * chain.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val error = p1 as Throwable
                // A Throwable with a null message shows the generic error string instead. Kinds 2,
                // 7, 9, 11, 13, 23 and the fallback branch use this same pattern.
                val message = error.message
                    ?: presenter.resources.getString(R.string.error_generic)
                presenter.navigator.activity.showErrorDialog(message)
                return Unit
            }

            1 -> {
                val selectedHostLocation = p1 as Location

                // `show` runs inside `apply` before `resultSubject` is handed back, so the sheet
                // is already on screen when the caller subscribes to the user's OTT-mode input.
                return StartOrderInputDialog
                    .newOrderSheet(selectedHostLocation, OrderMode.OTT, null, null)
                    .apply { show(this@ActionHandler.presenter.navigator.host.fragmentManager, screenTag) }
                    .resultSubject
            }

            2 -> {
                val error = p1 as Throwable
                val message = error.message
                    ?: presenter.resources.getString(R.string.error_generic)
                presenter.navigator.activity.showErrorDialog(message)
                return Unit
            }

            3 -> {
                val award = p1 as Award

                presenter.navigator.showAwardDetails(award, false)
                return Unit
            }

            4 -> {
                val error = p1 as Throwable
                // Unlike kind 0, `error.message` is passed unchanged, so a null message is not
                // replaced by a fallback string.
                presenter.navigator.showCustomDialog(
                    presenter.resources.getString(R.string.error_generic2),
                    error.message
                )
                return Unit
            }

            5 -> {
                val selectedHostLocation = p1 as Location

                // Same as kind 1, but the order sheet opens in PAT mode.
                return StartOrderInputDialog
                    .newOrderSheet(selectedHostLocation, OrderMode.PAT, null, null)
                    .apply { show(this@ActionHandler.presenter.navigator.host.fragmentManager, screenTag) }
                    .resultSubject
            }

            6 -> {
                val ofoOrderResult = p1 as OrderResult

                // Only an OrderSuccess navigates, and other OrderResult values are ignored.
                // `popAllFragments` runs first so the bill opens on a cleared back stack.
                if (ofoOrderResult is OrderSuccess) {
                    presenter.navigator.popAllFragments()
                    presenter.navigator.openBillForOrder(ofoOrderResult.order)
                }

                return Unit
            }

            7 -> {
                val ofoOrderError = p1 as Throwable

                val message = ofoOrderError.message
                    ?: presenter.resources.getString(R.string.error_generic)
                presenter.navigator.activity.showErrorDialog(message)
                return Unit
            }

            8 -> {
                val locationCheckIn = p1 as CheckIn

                // Kinds 10 and 24 do the same thing: they open the start tab for the check-in's
                // location.
                presenter.navigator.openStartTab(locationCheckIn.locationId)
                return Unit
            }

            9 -> {
                val error = p1 as Throwable

                val message = error.message
                    ?: presenter.resources.getString(R.string.error_generic)
                presenter.navigator.activity.showErrorDialog(message)
                return Unit
            }

            10 -> {
                val checkIn = p1 as CheckIn

                presenter.navigator.openStartTab(checkIn.locationId)
                return Unit
            }

            11 -> {
                val error = p1 as Throwable

                val message = error.message
                    ?: presenter.resources.getString(R.string.error_generic)
                presenter.navigator.activity.showErrorDialog(message)
                return Unit
            }

            12 -> {
                val error = p1 as Throwable
                // A CheckInError flagged `silent` shows nothing. Every other Throwable, including
                // a non-silent CheckInError, gets the error_generic3 dialog.
                if (error is CheckInManager.CheckInError) {
                    if (!error.silent) {
                        presenter.navigator.showCustomDialog(
                            presenter.resources.getString(R.string.error_generic3),
                            error.message
                        )
                    }
                } else {
                    presenter.navigator.showCustomDialog(
                        presenter.resources.getString(R.string.error_generic3),
                        error.message
                    )
                }

                return Unit
            }

            13 -> {
                val error = p1 as Throwable

                val message = error.message
                    ?: presenter.resources.getString(R.string.error_generic)
                presenter.navigator.activity.showErrorDialog(message)
                return Unit
            }

            14 -> {
                val award = p1 as Award

                // The tap is logged with the award's perk id before the branch picks a screen.
                AnalyticsTracker.logEvent("Anchor_Award_Tapped", Pair("perkId", award.awardPerkId))

                // Only a stamp card with physical stamps enabled goes to the summary. A stamp card
                // with the flag off, or any other award type, gets the details screen.
                if (award.awardType == AwardType.STAMP_CARD &&
                    presenter.featureFlags.isPhysicalStampsEnabled
                ) {
                    presenter.navigator.showAwardSummary(award, false)
                } else {
                    presenter.navigator.showAwardDetails(award, false)
                }
                return Unit
            }

            15 -> {
                val locationId = p1 as String

                // Returns the fetch stream, with null as the second argument, for a `flatMap` to
                // follow.
                return presenter.orderApi.fetchOrderByLocation(locationId, null)
            }

            16 -> {
                val paginatedLocations = p1 as PagedItemsListResponse<*>

                // An empty page becomes a `Single.error` carrying start_error_invalid_response, so
                // downstream sees an error instead of an index failure. Otherwise only the first
                // item counts: with three locations, only `items[0].id` is fetched.
                if (paginatedLocations.items.isEmpty()) {
                    return Single.error<Any>(
                        RuntimeException(
                            presenter.resources.getString(R.string.start_error_invalid_response)
                        )
                    )
                }

                val location = paginatedLocations.items[0] as Location
                return presenter.orderApi.fetchOrderByLocation(location.id, null)
            }

            17 -> {
                val error = p1 as Throwable

                // An AddCredentialException is swallowed without a dialog; ScreenActionHandler
                // kind 1 produces that exception type.
                if (error !is AddCredentialException) {
                    val message = error.message
                        ?: presenter.resources.getString(R.string.error_generic)
                    presenter.navigator.activity.showErrorDialog(message)
                }

                return Unit
            }

            18 -> {
                // The value is first cast to UiMarker, then tested for GrantedPermissions. Only a
                // grant triggers the marketing opt-in.
                if (p1 as UiMarker is GrantedPermissions) {
                    AnalyticsTracker.logEvent("Notification_Permissions_Granted")
                    presenter.onMarketingOptIn()
                } else {
                    AnalyticsTracker.logEvent("Notification_Permissions_Denied")
                }
                return Unit
            }

            19 -> {
                // The activity launches for GrantedPermissions, or for a PermissionGranted with a
                // non-empty permission list. A ClassNotFoundException is caught by `return@let`,
                // so the branch still yields Unit.
                return if (p1 is GrantedPermissions || (p1 as? app.checkin.PermissionGranted)?.permissions?.isNotEmpty() == true) {
                    presenter.appContext.let { appContext ->
                        try {
                            appContext.startActivity(
                                Intent(appContext, SecretDjActivity::class.java)
                            )
                        } catch (e: ClassNotFoundException) {
                            return@let
                        }
                    }
                } else Unit
            }

            20 -> {
                val location = p1 as Location
                // The Boolean is true when the location is NOT within range. For example, an
                // out-of-range location gives `(location, true)`, which kind 21 then reads.
                return location to presenter.orderRepository.isWithinRange(location).not()
            }

            21 -> {
                val locationCheck = p1 as Pair<Location, Boolean>
                // When the flag is true, the result is a Maybe built by MultiTask kind 9. When it
                // is false, the location is emitted at once, wrapped in Optional.
                return locationCheck.first.let { location ->
                    if (locationCheck.second) {
                        Maybe.create(
                            MultiTask(presenter, 9, location)
                        )
                    } else {
                        Maybe.just(Optional(location))
                    }
                }
            }

            22 -> {
                // The User is only type-checked; none of its data is used.
                p1 as User

                CustomDialogFragment.activeDialogTypes

                val dialog = DialogFactory.create(DialogType.DIALOG_MARKETING_PREFS_ON, null, null, null)
                // Button two of the marketing-preferences dialog is wired to ClickHandler kind 18,
                // and the activity shows or queues the dialog.
                dialog.buttonTwoListener = ClickHandler(18, presenter)

                presenter.navigator.activity.showOrQueueDialog(dialog)
                return Unit
            }

            23 -> {
                val error = p1 as Throwable

                val message = error.message
                    ?: presenter.resources.getString(R.string.error_generic)
                presenter.navigator.activity.showErrorDialog(message)
                return Unit
            }

            24 -> {
                val checkIn =
                    p1 as CheckIn
                presenter.navigator.openStartTab(checkIn.locationId)
                return Unit
            }

            25 -> {
                val location = p1 as Location
                // The fragment stack is cleared before the location details open.
                presenter.navigator.popAllFragments()
                presenter.navigator.openLocationDetails(location.id)
                return Unit
            }

            else -> {
                // Every kind outside 0–25 lands here and expects a Throwable.
                val error = p1 as Throwable

                val message = error.message
                    ?: presenter.resources.getString(R.string.error_generic)
                presenter.navigator.activity.showErrorDialog(message)
                return Unit
            }
        }
    }
}
