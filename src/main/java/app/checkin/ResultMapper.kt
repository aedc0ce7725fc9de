/*
 * Maps one input value to a result picked by the integer kind fixed at construction, so a single
 * function object can serve many different callbacks. Some kinds transform the input (a cast,
 * regex quoting, hex formatting, an iterator), some wrap it in an Rx Single or Completable, and
 * others log analytics events or errors, or show a dialog on a fragment, and return Unit. Kinds
 * that read the input cast it first, so an input of the wrong type fails at the cast.
 */
package app.checkin

import app.analytics.AnalyticsTracker
import app.cards.RemoveCardListener
import app.dialog2.SetDefaultTipAmountDialog
import app.dialog3.DialogType
import app.maps.DialogFactory
import app.fragment2.PreferencesFragment
import app.fragment2.TipAmountSelectedListener
import app.fragments.LoginFragment
import app.logging.ErrorLogger
import app.signin.GoogleSignInFragment
import app.ui.paymentmethod.RegisteredPaymentMethodFragment
import app.userdetails.UserDetailsFragment
import com.elnono.tenants.tenantname.R
import com.dorvono.peppersdk.model.common.OperationResult
import com.dorvono.peppersdk.model.referal.CreateReferralResponse
import io.reactivex.Completable
import io.reactivex.Single
import java.util.regex.Pattern

class ResultMapper(
    private val kind: Int
) : (Any?) -> Any? {

    /**
     * Every branch returns. Any kind outside 0 to 28 falls to the last branch, which only reports
     * whether the input is null, e.g. kind 99 with null gives true.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return p1 as Boolean
            1 -> {
                AnalyticsTracker.logEvent("User_Activation_Started")
                return Unit
            }
            2 -> {
                AnalyticsTracker.logEvent("User_Activation_Success")
                return Unit
            }
            3 -> {
                // The throwable's message may be null and is logged under the Error key either
                // way.
                AnalyticsTracker.logEvent("User_Activation_Error", Pair("Error", (p1 as Throwable).message))
                return Unit
            }
            4 -> return Unit
            5 -> {
                (p1 as Throwable).printStackTrace()
                return Unit
            }
            // Quotes the token text so regex metacharacters match literally, e.g. a value of a.b
            // becomes \Qa.b\E.
            6 -> return Pattern.quote((p1 as MatchToken).value)
            7 -> {
                ErrorLogger.logError(p1 as Throwable, "Failed to check if app requires force update")
                return Unit
            }
            8 -> return Single.just(p1 as OperationResult)
            // The throwable goes through ErrorMapping first, so subscribers get the mapped error
            // rather than the one passed in.
            9 -> return Single.error<Any>(ErrorMapping.mapError(p1 as Throwable))
            // Uses the same mapping as kind 9, but for a Completable chain.
            10 -> return Completable.error(ErrorMapping.mapError(p1 as Throwable))
            11 -> {
                val fragment = p1 as RegisteredPaymentMethodFragment
                val dialog = DialogFactory.createDialog(DialogType.DIALOG_REMOVE_CARD)
                // Only button one gets a listener here, a RemoveCardListener built with kind 9 and
                // this fragment.
                dialog.buttonOneListener = RemoveCardListener(9, fragment)
                val childFragmentManager = fragment.childFragmentManager
                try {
                    // The dialog is added to the fragment's child fragment manager under the tag
                    // dialog, so it is tied to this fragment's lifecycle.
                    dialog.show(childFragmentManager, "dialog")
                } catch (e: IllegalStateException) {
                    // Showing fails once the fragment state is saved; the dialog is skipped then.
                }
                return Unit
            }
            12 -> {
                val fragment = p1 as PreferencesFragment
                val dialog = SetDefaultTipAmountDialog()
                dialog.listener = TipAmountSelectedListener(fragment, 2)
                // Unlike the other dialog kinds, this show is not wrapped in a try, so an
                // IllegalStateException thrown after state save reaches the caller.
                dialog.show(fragment.childFragmentManager, "TipAmountDialog")
                return Unit
            }
            // Returns a new empty list and ignores the input.
            13 -> return emptyList<Any>()
            14 -> {
                (p1 as Throwable).printStackTrace()
                return Unit
            }
            // Formats one byte as two lowercase hex digits, e.g. 10 gives 0a and -1 gives ff,
            // because the formatter treats a negative Byte as its unsigned value.
            15 -> return String.format("%02x", p1 as Byte)
            16 -> {
                AnalyticsTracker.logEvent("Referral_Code_Entered")
                return Unit
            }
            17 -> {
                AnalyticsTracker.logEvent("Referral_Code_Failed", Pair("Error", (p1 as Throwable).message))
                return Unit
            }
            18 -> {
                val fragment = p1 as GoogleSignInFragment
                val navigator = fragment.navigator
                // Safe calls mean a fragment without an activity, or an intent without extras,
                // passes null to setDialogShown rather than skipping it.
                val bundle = fragment.activity?.intent?.extras
                navigator.setDialogShown(bundle)
                return Unit
            }
            19 -> return (p1 as CreateReferralResponse).code
            20 -> {
                val fragment = p1 as LoginFragment
                val dialog = DialogFactory.createDialog(DialogType.DIALOG_FORM_INCOMPLETE)
                val childFragmentManager = fragment.childFragmentManager
                try {
                    dialog.show(childFragmentManager, "dialog")
                } catch (e: IllegalStateException) {
                    // Showing fails once the fragment state is saved; the dialog is skipped then.
                }
                return Unit
            }
            21 -> {
                val fragment = p1 as LoginFragment
                // Unlike kind 18, nothing is called when the fragment has no activity.
                fragment.activity?.let { activity ->
                    fragment.navigator.setDialogShown(activity.intent.extras)
                }
                return Unit
            }
            22 -> {
                val fragment = p1 as LoginFragment
                val dialog = DialogFactory.createDialog(DialogType.DIALOG_FORM_INCOMPLETE)
                val childFragmentManager = fragment.childFragmentManager
                try {
                    dialog.show(childFragmentManager, "dialog")
                } catch (e: IllegalStateException) {
                    // Showing fails once the fragment state is saved; the dialog is skipped then.
                }
                return Unit
            }
            23 -> {
                val fragment = p1 as UserDetailsFragment
                // getString resolves through the fragment's context, and this call sits outside
                // the try below.
                val dialog = DialogFactory.createDialog(
                    DialogType.DIALOG_GENERIC_MESSAGE,
                    message = fragment.getString(R.string.support_email_generic_text)
                )
                val childFragmentManager = fragment.childFragmentManager
                try {
                    dialog.show(childFragmentManager, "dialog")
                } catch (e: IllegalStateException) {
                    // Showing fails once the fragment state is saved; the dialog is skipped then.
                }

                return Unit
            }
            24 -> {
                ErrorLogger.logError(p1 as Throwable, "Failed to delete user account")
                return Unit
            }
            25 -> {
                val fragment = p1 as UserDetailsFragment
                val dialog = DialogFactory.createDialog(DialogType.DIALOG_DELETE_USER_ACCOUNT_TAB_ERROR)
                val childFragmentManager = fragment.childFragmentManager
                try {
                    dialog.show(childFragmentManager, "dialog")
                } catch (e: IllegalStateException) {
                    // Showing fails once the fragment state is saved; the dialog is skipped then.
                }
                return Unit
            }
            // Returns a new iterator over the sequence; kind 27 does the same for an Iterable.
            26 -> return (p1 as Sequence<*>).iterator()
            27 -> return (p1 as Iterable<*>).iterator()
            // Returns the input unchanged, null included.
            28 -> return p1
            else -> return p1 == null
        }
    }
}
