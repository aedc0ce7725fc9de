/*
 * Runs one of many small actions chosen by caseIndex, each taking one untyped argument. Each case
 * casts the argument to the type it expects and returns Unit or a value. The cases cover home
 * navigation, referral analytics, screens and dialogs opened from the about and account fragments,
 * building checkout awards from an order, and error logging. An argument of the wrong type fails
 * with a ClassCastException. Indexes with no branch of their own, such as 22, 23 and 27, fall to
 * the else branch, which expects a Throwable.
 */
package app.home

import account.AccountClickListener as AccountCallback
import account.AccountFragment
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.about.AboutCallback
import app.pepper.about.AboutFragment
import app.analytics.AnalyticsTracker
import app.callbacks.ActionCallback
import app.checkout.CheckoutAward
import app.checkin.AssetPage as AssetType
import app.debug.DebugConfirmationDialog
import app.dialog3.DialogType
import app.maps.DialogFactory
import app.history.HistoryFragment
import app.logging.ErrorLogger
import app.navigation.Navigator
import app.payment.TagKind
import app.fragment2.PreferencesFragment
import app.render.MarkdownPages as AssetScreens
import app.sorting2.SortingComparator
import app.ui.GdprFragment
import app.userdetails.UserDetailsFragment
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.features.main.MainActivity
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.menu.MenuV4
import com.dorvono.peppersdk.model.order.OrderV4
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Callbacks of the home screens, selected by [caseIndex]. */
class MainActivityActions(val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val activity = p as MainActivity
                val navigator = activity.navigationCallback
                val fragment = GdprFragment()
                val fragmentStack = navigator.fragmentStack
                val fragmentManager = fragmentStack.fragmentManager
                // Clear the back stack before showing the new root screen
                repeat(fragmentManager.backStackEntryCount) {
                    fragmentManager.popBackStack()
                }
                fragmentStack.show(fragment, false)
                Unit
            }
            1 -> {
                val activity = p as MainActivity
                // withResumed suspends until the activity is resumed, so the start screen is never
                // shown while the activity is in the background. lifecycleScope is cancelled on
                // destroy, so the block may never run.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    activity.lifecycle.withResumed {
                        activity.navigationCallback.showStartScreen()
                    }
                }
                Unit
            }
            2 -> {
                AnalyticsTracker.logEvent("Referral_Code_Entered")
                Unit
            }
            3 -> {
                // Throwable.message can be null, so the Error parameter may carry null.
                AnalyticsTracker.logEvent("Referral_Code_Failed", Pair("Error", (p as Throwable).message))
                Unit
            }
            4 -> {
                (p as Throwable).printStackTrace()
                Unit
            }
            5 -> {
                val navigator = (p as AboutFragment).navigator
                // Pushes the terms page on top of the about screen, as case 6 does for the FAQ
                // page.
                val fragment = AssetScreens.newTypedFragment(AssetType.ASSET_TERMS)
                navigator.fragmentStack.show(fragment, true)
                Unit
            }
            6 -> {
                val navigator = (p as AboutFragment).navigator
                val fragment = AssetScreens.newTypedFragment(AssetType.ASSET_FAQ)
                navigator.fragmentStack.show(fragment, true)
                Unit
            }
            7 -> {
                val fragment = p as AboutFragment
                val childFragmentManager = fragment.childFragmentManager
                val callback = AboutCallback(fragment, 1)
                val dialog = DebugConfirmationDialog()
                // Not cancelable, so back presses and outside touches don't dismiss it; the choice
                // is reported to AboutCallback case 1.
                dialog.isCancelable = false
                dialog.listener = callback
                dialog.show(childFragmentManager, "DebugConfirmationDialog")
                Unit
            }
            8 -> {
                (p as AboutFragment).navigator.showAppInfo()
                Unit
            }
            9 -> {
                val fragment = p as AboutFragment
                val navigator = fragment.navigator
                val email = fragment.getString(R.string.feedback_email)
                // ACTION_SENDTO with a mailto URI only matches apps that handle email, with the
                // feedback address as recipient.
                val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null))
                val context = navigator.context
                context.startActivity(Intent.createChooser(intent, context.getString(2131952903)))
                Unit
            }
            10 -> {
                (p as AboutFragment).navigator.openUrl("https://www.company.example")
                Unit
            }
            11 -> p as Nothing
            12 -> {
                val fragment = p as AccountFragment
                // The positive and negative buttons route to AccountCallback cases 5 and 6 on the
                // same fragment.
                val dialog = DialogFactory.create(DialogType.DIALOG_CHANGE_PHOTO, null, null, null)
                dialog.positiveAction = AccountCallback(fragment, 5)
                dialog.negativeAction = AccountCallback(fragment, 6)
                val childFragmentManager = fragment.childFragmentManager
                try {
                    dialog.show(childFragmentManager, "dialog")
                } catch (e: IllegalStateException) {
                    // Ignored: the fragment state is already saved
                }
                Unit
            }
            13 -> {
                val navigator = (p as AccountFragment).navigator
                navigator.fragmentStack.show(UserDetailsFragment(), true)
                Unit
            }
            14 -> {
                val navigator = (p as AccountFragment).navigator
                navigator.fragmentStack.show(HistoryFragment(), true)
                Unit
            }
            15 -> {
                val navigator = (p as AccountFragment).navigator
                navigator.fragmentStack.show(PreferencesFragment(), true)
                Unit
            }
            16 -> {
                Navigator.openSheet((p as AccountFragment).navigator)
                Unit
            }
            17 -> {
                val fragment = p as AccountFragment
                val dialog = DialogFactory.create(DialogType.DIALOG_ERROR_LOGOUT_OPEN_TAB, null, null, null)
                val childFragmentManager = fragment.childFragmentManager
                try {
                    dialog.show(childFragmentManager, "dialog")
                } catch (e: IllegalStateException) {
                    // Ignored: the fragment state is already saved
                }
                Unit
            }
            18 -> {
                val fragment = p as AccountFragment
                // Confirming logout goes to AccountCallback case 0, and declining goes to
                // ActionCallback case 6.
                val dialog = DialogFactory.create(DialogType.DIALOG_LOGOUT, null, null, null)
                dialog.positiveAction = AccountCallback(fragment, 0)
                dialog.negativeAction = ActionCallback(6)
                val childFragmentManager = fragment.childFragmentManager
                try {
                    dialog.show(childFragmentManager, "dialog")
                } catch (e: IllegalStateException) {
                    // Ignored: the fragment state is already saved
                }
                Unit
            }
            // Case 19 deliberately does nothing and returns Unit.
            19 -> Unit
            20 -> {
                // Unlike most cases, this returns a List of CheckoutAward, or an empty list when
                // adjustments is null. For example, amount 200, tax 40, extraAmount 50, extraTax
                // 10 and quantity 3 give an amount of 250, a tax of 50 and a total of
                // (200+40+50+10)*3 = 900.
                val order = p as OrderV4
                // Only adjustments linked to an award are listed
                order.adjustments?.mapNotNull { adjustment ->
                    adjustment.awardId?.let { awardId ->
                        val title = adjustment.title
                        CheckoutAward(
                            adjustment.id,
                            awardId,
                            if (title.isNullOrBlank()) "Unknown Award" else title,
                            adjustment.quantity,
                            adjustment.amount + adjustment.extraAmount,
                            adjustment.tax + adjustment.extraTax,
                            (adjustment.amount + adjustment.tax + adjustment.extraAmount + adjustment.extraTax) *
                                adjustment.quantity
                        )
                    }
                } ?: emptyList<CheckoutAward>()
            }
            21 -> {
                // Cases 21, 25, 26 and 28 match the else branch and log the Throwable with no
                // extra data.
                ErrorLogger.instance.log(p as Throwable, null)
                Unit
            }
            // Returns the location's id instead of Unit.
            24 -> (p as Location).id
            25 -> {
                ErrorLogger.instance.log(p as Throwable, null)
                Unit
            }
            26 -> {
                ErrorLogger.instance.log(p as Throwable, null)
                Unit
            }
            28 -> {
                ErrorLogger.instance.log(p as Throwable, null)
                Unit
            }
            else -> {
                ErrorLogger.instance.log(p as Throwable, null)
                Unit
            }
        }
    }
}
