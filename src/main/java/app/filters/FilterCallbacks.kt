/*
 * Maps an integer code to one small callback, so one class can stand in for many different
 * lambdas. The constructor fixes consumer, and invoke casts its untyped argument to whatever the
 * chosen branch expects. Most codes print or log a Throwable and return Unit. The others transform
 * a value and return it: an award from a stamp response, a nearby-location check, a resized bitmap
 * or a permission classification. An argument of the wrong type fails with a ClassCastException at
 * the cast.
 */
package app.filters

import android.graphics.Bitmap
import app.analytics.AnalyticsTracker
import app.award.view.BillItemHolder
import app.checkin.DeniedPermissions
import app.checkin.GrantedPermissions
import app.checkin.PartiallyGrantedPermissions
import app.disposal.Optional2
import app.logging.ErrorLogger
import app.alrerio.dialog.AlreRioAwardDialog
import app.checkin.CheckInManager
import app.checkin.PermissionRequester as PermissionsManager
import com.dorvono.peppersdk.model.common.PagedItemsListResponse
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.stamps.ApplyStampCardEffectResponse
import io.reactivex.Single
import java.util.NoSuchElementException

class FilterCallbacks(
    val consumer: Int
) : Function1<Any?, Any?> {
    /**
     * Branches that end in an explicit return hand back a value; every other branch falls through
     * to the final Unit.
     */
    override fun invoke(p: Any?): Any? {
        when (consumer) {
            0 -> {
                val p2 = p as Throwable
                p2.printStackTrace()
            }
            1 -> {
                val p2 = p as Throwable
                p2.printStackTrace()
            }
            2 -> {
                val p2 = p as Throwable
                p2.printStackTrace()
            }
            3 -> {
                val p2 = p as Throwable
                p2.printStackTrace()
            }
            4 -> {
                val p2 = p as Throwable
                p2.printStackTrace()
            }
            5 -> {
                val p2 = p as Throwable
                p2.printStackTrace()
            }
            6 -> {
                val p2 = p as Throwable
                ErrorLogger.log(p2, null)
            }
            7 -> {
                val p2 = p as BillItemHolder
                p2.refresh()
            }
            8 -> {
                val p2 = p as Throwable
                p2.printStackTrace()
            }
            9 -> {
                (p as Throwable).printStackTrace()
            }
            10 -> {
                // Expects the award id first and the screen name second; the screen name is sent
                // as item_id.
                val it = p as Pair<*, *>
                val awardId = it.first as String
                val screenName = it.second as String
                AnalyticsTracker.logEvent(
                    "Physical_Stamp_Screen_Opened",
                    "item_id" to screenName,
                    "award_id" to awardId,
                )
            }
            11 -> {
                (p as AlreRioAwardDialog).run {
                    showStatusText(
                        getString(
                            R.string.launch_stamp_app_with_payment_success,
                        ),
                        2500L,
                    )
                }
            }
            12 -> {
                return (p as ApplyStampCardEffectResponse).award
            }
            13 -> {
                return (p as ApplyStampCardEffectResponse).award
            }
            14 -> {
                // True only when both elements are the same reference, not merely equal.
                return (p as Pair<*, *>).let { (o1, o2) -> o1 === o2 }
            }
            15 -> {
                return (p as Pair<*, *>).second
            }
            16 -> {
                // A null distance counts as 0.0 and so matches. A distance of 0.05 becomes 50.0
                // and matches, while 0.09 becomes 90.0 and does not. An empty item list gives
                // false.
                return (p as PagedItemsListResponse<Location>)
                    .items.any { (it?.distance?.toDouble()?.times(1000) ?: 0.0) <= 80.0 }
            }
            17 -> {
                val p2 = p as Throwable
                ErrorLogger.log(p2, null)
            }
            18 -> {
                val p2 = p as Throwable
                // A cancelled permission request returns early and is not logged.
                if (p2 is PermissionsManager.PermissionRequestCanceledException) {
                    return Unit
                }
                ErrorLogger.log(p2, "Failed to request camera permission")
            }
            19 -> {
                var bitmap = p as Bitmap
                // A bitmap that is already 200 by 200 is returned as given. Any other size, such
                // as 400 by 300, is rescaled without filtering, so its aspect ratio is not kept.
                if (bitmap.width != 200 || bitmap.height != 200) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, 200, 200, false)
                }
                return bitmap
            }
            20 -> {
                // A null message is logged as an empty string.
                AnalyticsTracker.logError((p as Throwable).message.orEmpty())
            }
            21 -> {
                val p2 = p as Throwable
                // Only a missing element becomes a CheckInError with a user-facing message; every
                // other error is passed on unchanged.
                return if (p2 is NoSuchElementException) {
                    Single.error<Location>(
                        CheckInManager.CheckInError("Sorry, we weren't able to get your location, please try again later.", false)
                    )
                } else {
                    Single.error<Location>(p2)
                }
            }
            22 -> return Optional2(
                p as String
            )
            23 -> {
                p as Throwable
                // Any error is swallowed and replaced by a successful empty Optional2.
                return Single.just(Optional2(null))
            }
            24 -> {
                val p2 = p as Throwable
                // The error is logged under the token manager's name.
                ErrorLogger.log(p2, "FcmTokenManager: Error updating token")
            }
            26 -> {
                val p2 = p as Throwable
                ErrorLogger.log(p2, null)
            }
            // For a map such as {a=true, b=false} the result is PartiallyGrantedPermissions. All
            // true gives GrantedPermissions and all false gives DeniedPermissions. An empty map
            // has no rejections, so it yields GrantedPermissions with an empty set.
            27 -> return (p as Map<out String, Boolean>).let {
                val (granted, rejected) = it.entries.partition { (_, granted) -> granted }
                val granted2 = granted.map { (permission, _) -> permission }.toSet()
                val rejected2 = rejected.map { (permission, _) -> permission }.toSet()
                when {
                    rejected2.isEmpty() -> GrantedPermissions(granted2)
                    // Map keys are unique, so the rejected set's size equals the number of false
                    // entries. It matches the map size only when nothing was granted.
                    rejected2.size == it.size -> DeniedPermissions(rejected2)
                    else -> PartiallyGrantedPermissions(granted2, rejected2)
                }
            }
            28 -> return (p as Boolean)
            else -> return (p as PagedItemsListResponse<*>).items
        }
        return Unit
    }
}
