/*
 * Maps values in the check-in flow according to kind, and signals failure by throwing
 * CheckInError. Kind 0 checks that a location list is not empty when check-in is enabled. Kind 1
 * fetches a location by id. Kind 2 checks whether a location supports check-in; on the offline and
 * unavailable paths it shows a dialog and then throws. Any other kind filters a paged search
 * response down to the closest few results.
 */
package app.checkin

import android.os.Bundle
import app.analytics.AnalyticsTracker
import app.dialog2.BarcodeDialogFragment as InfoDialog
import app.dialog3.CustomDialogFragment
import app.dialog3.DialogType
import app.sorting2.SortingComparator
import app.text.NamedValue
import app.checkin.CheckInManager.CheckInError
import com.dorvono.peppersdk.model.common.PagedItemsListResponse
import com.dorvono.peppersdk.model.locations.Location

class LocationListMapper(
    val manager: CheckInController,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // The list is read only when check-in is enabled; with check-in disabled, a null
                // or empty list passes through and Unit is returned.
                val list = value as List<*>?
                if (manager.configDataManager.isCheckInEnabled) {
                    if (list!!.isEmpty()) {
                        throw CheckInError(manager.resourceManager.getString(2131952384), false)
                    }
                }
                return Unit
            }
            1 -> {
                val location = value as Location
                return manager.sdkHelper.fetchLocation(location.id, null)
            }
            2 -> {
                val location = value as Location
                val services = location.services
                val navigationCallback = manager.navigationCallback
                val resourceManager = manager.resourceManager
                // If services is null or check-in is off for the location, control falls through
                // to the unavailable path below.
                if (services != null && services.isCheckInEnabled) {
                    // Offline check-in needs both the location flag and the config flag. The info
                    // dialog is shown first, and then the throw ends the caller's flow with an
                    // error that carries true.
                    if (services.isOfflineCheckInEnabled && manager.configDataManager.isOfflineCheckinEnabled) {
                        val title = resourceManager.getString(2131952237)
                        val description = resourceManager.getString(2131952236)
                        val dialog = InfoDialog()
                        val bundle = Bundle(4)
                        bundle.putString("title", title)
                        bundle.putString("description", description)
                        dialog.arguments = bundle
                        navigationCallback.activity.showDialog(dialog)
                        throw CheckInError("Offline check in", true)
                    }
                    return Unit
                }
                // Unavailable path: logs the error, shows the unable-to-check-in dialog with the
                // location name, then throws an error built from the same name.
                AnalyticsTracker.logError("LOCATION_NOT_AVAILABLE")
                // toString on a null name gives the text "null", which then appears in the dialog
                // and the error message.
                val name = location.name
                val message = resourceManager.getString(2131952174, NamedValue("location", name.toString()))
                val dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_UNABLE_TO_CHECKIN, null, null, message)
                navigationCallback.activity.showDialog(dialog)
                throw CheckInError(
                    resourceManager.getString(2131952371, NamedValue("location", name.toString())),
                    true,
                )
            }
            else -> {
                // Reached for any kind other than 0, 1 or 2.
                val response = value as PagedItemsListResponse<*>
                val checkInEnabled = manager.configDataManager.isCheckInEnabled
                val locations = response.items
                val nearby = ArrayList<Any?>()

                for (element in locations) {
                    val location = element as Location?
                    if (checkInEnabled) {
                        val distance = location?.distance
                        // The distance is multiplied by 1000 and compared with 80. For example,
                        // 0.05 gives 50 and is kept, while 0.1 gives 100 and is skipped. A null
                        // distance counts as 0.0 and is kept. The negated comparison also skips
                        // NaN.
                        val meters = if (distance != null) distance.toDouble() * 1000 else 0.0
                        if (!(meters <= 80.0)) {
                            continue
                        }
                    }

                    nearby.add(element)
                }

                // The comparator orders the kept items before at most three are taken; fewer
                // remain if fewer passed the filter.
                return nearby.sortedWith(SortingComparator(13)).take(3)
            }
        }
    }
}
