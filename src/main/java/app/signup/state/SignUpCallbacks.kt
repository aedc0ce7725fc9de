/*
 * Packs many small callbacks into one Function1: the kind fixed at construction picks which branch
 * invoke runs on its single argument. Error branches log, report or print a Throwable and return
 * Unit. The other branches turn a list, an order modifier or a product modifier into a Boolean, a
 * count, an id, a hash or a label. Each branch casts p1 to the type it expects, so a caller must
 * pair each kind with that argument type or the cast throws ClassCastException. The class keeps no
 * state besides kind.
 */
package app.signup.state

import app.analytics.AnalyticsTracker
import app.basket2.HierarchicalMenuPart
import app.basket2.OrderHelper
import app.checkin.GrantedPermissions
import app.checkin.UiMarker
import app.coroutines.ClickHandler
import app.dialog3.DialogType
import app.logging.ErrorLogger
import app.maps.DialogFactory
import app.response.AppUtils
import com.elnono.tenants.tenantname.features.auth.sign_up.main.SignUpActivity
import com.dorvono.peppersdk.model.menu.ProductModifier
import com.dorvono.peppersdk.model.order.OrderV4ItemModifier
import com.dorvono.peppersdk.model.order.OrderV4ItemModifierOption

class SignUpCallbacks : Function1<Any?, Any?> {
    /**
     * Picks the branch that invoke runs. Values 0 to 28 have their own branch, and any other value
     * falls through to returning p1 as a String.
     */
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    override fun invoke(p1: Any?): Any? {
        // Starts as Unit so that branches run only for their side effects (logging, printing,
        // dialogs) return Unit. The value branches overwrite it.
        var result: Any? = Unit
        when (this.kind) {
            0 -> {
                val error = p1 as Throwable
                // Reports the referral failure as an analytics event, with the error message
                // attached under the key Error. A null message is passed on as it is.
                AnalyticsTracker.logEvent("Referral_Code_Failed", Pair("Error", error.message))
            }
            1 -> {
                val error = p1 as Throwable
                ErrorLogger.log(error, null)
            }
            2 -> {
                val view = p1 as PaymentInputParams
                val activity = view as SignUpActivity
                // Builds an error dialog that cannot be cancelled and whose first button runs
                // ClickHandler kind 25 with the activity, so the user can only leave it through
                // that button.
                val dialog = DialogFactory.createErrorDialog(DialogType.DIALOG_ERROR, null, null, activity.getString(2131952392))
                dialog.setCancelable(false)
                dialog.buttonOneListener = ClickHandler(25, activity)
                activity.showDialog(dialog)
            }
            3 -> {
                val error = p1 as Throwable
                error.printStackTrace()
            }
            4 -> {
                val error = p1 as Throwable
                error.printStackTrace()
            }
            5 -> {
                val error = p1 as Throwable
                error.printStackTrace()
            }
            6 -> {
                val error = p1 as Throwable
                error.printStackTrace()
            }
            7 -> {
                result = (p1 as List<*>).isNotEmpty()
            }
            8 -> {
                result = (p1 as List<*>).size
            }
            9 -> {
                val error = p1 as Throwable
                error.printStackTrace()
            }
            10 -> {
                val parts = p1 as List<*>
                // Maps each element to its categoryGroup and keeps the list order. An element of
                // any other type throws during the cast.
                result = parts.map { (it as HierarchicalMenuPart).categoryGroup }
            }
            11 -> {
                val error = p1 as Throwable
                error.printStackTrace()
            }
            12 -> {
                result = (p1 as List<*>).isNotEmpty()
            }
            13 -> {
                // Kinds 13 and 14 do the same thing: each returns the option's hashCode.
                result = (p1 as OrderV4ItemModifierOption).hashCode()
            }
            14 -> {
                result = (p1 as OrderV4ItemModifierOption).hashCode()
            }
            15 -> {
                val error = p1 as Throwable
                error.printStackTrace()
            }
            16 -> {
                result = (p1 as List<*>).isEmpty()
            }
            17 -> {
                result = (p1 as List<*>).isNotEmpty()
            }
            18 -> {
                result = (p1 as List<*>).isNotEmpty()
            }
            19 -> {
                result = (p1 as List<*>).size
            }
            20 -> {
                val error = p1 as Throwable
                ErrorLogger.log(error, "Unable to process menu for search")
            }
            21 -> {
                // Any marker other than GrantedPermissions is logged as denied.
                if ((p1 as UiMarker) is GrantedPermissions) {
                    AnalyticsTracker.logEvent("Onboarding_Notification_Perms_Granted")
                } else {
                    AnalyticsTracker.logEvent("Onboarding_Notification_Perms_Denied")
                }
            }
            22 -> {
                result = (p1 as OrderV4ItemModifier).id == ""
            }
            23 -> {
                result = (p1 as ProductModifier).id
            }
            24 -> {
                result = (p1 as ProductModifier.ModifierOption).id
            }
            25 -> {
                // Expects a Pair of a Number and a ModifierOption. The count is truncated to Int
                // before it is passed with the option title to prefixWithCount, so a count of 2.0
                // becomes 2.
                val (count, option) = p1 as Pair<*, *>
                result = AppUtils.prefixWithCount((count as Number).toInt(), (option as ProductModifier.ModifierOption).title)
            }
            26 -> {
                result = (p1 as ProductModifier.ModifierProduct).id
            }
            27 -> {
                // A null products list gives a null result, not an empty list.
                val modifier = p1 as OrderV4ItemModifier
                // One entry per unit of quantity for each product
                result = modifier.products?.flatMap { option -> AppUtils.createRepeatedList(option.quantity, option.id) }
            }
            28 -> {
                // As in kind 27, a null options list gives null.
                val modifier = p1 as OrderV4ItemModifier
                // One entry per unit of quantity for each option
                result = modifier.options?.flatMap { option -> AppUtils.createRepeatedList(option.quantity, option.id) }
            }
            else -> {
                // Any kind outside 0 to 28 returns the argument unchanged. A null or non-String
                // argument makes the cast throw.
                result = p1 as String
            }
        }
        return result
    }
}
