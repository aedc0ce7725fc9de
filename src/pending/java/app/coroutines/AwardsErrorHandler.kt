/*
 * Shows a failure on whichever screen receives it, or turns it into a failed Single, with the
 * branch picked by index. Each branch casts the incoming view to one concrete screen type, so the
 * index must match the screen it is invoked with or the cast throws ClassCastException. Many
 * branches show e.message, some with a general error string as fallback, while others cast e to a
 * specific error type and read its fields. Branches that show a dialog on a fragment manager
 * themselves swallow IllegalStateException, so that dialog is dropped once state is saved. Display
 * branches return Unit; branches 17, 19 and the default return Single.error.
 */
package app.coroutines

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import account.AccountFragment
import app.billmain.BillMainAction
import app.bill.ui.BillMainView
import app.billpayment.BillPaymentFragment
import app.billpayment.BillPaymentView
import app.billpayment.OverpaymentDialogAction
import app.bills.BillDetails
import app.fragment2.PreferencesFragment as CardDetailsFragment
import app.cardlist.CardListFragment
import app.cards.AddCardView
import app.cards.add.AddCardFragment
import app.checkout3.CurrencyFormatter
import app.dialog3.DialogType
import app.maps.DialogFactory
import app.flows.ValueHolder
import app.mainview.MainView
import app.payments.PaymentResult
import app.preorder.PreOrderRequest
import app.response.AppUtils
import app.signup.state.SignUpView
import app.startorder.StartOrderDialogAction
import app.flows.StartOrderInputDialog as StartOrderFragment
import app.flows.BaseView as StartOrderView
import app.strings.NamedArg
import com.elnono.payments.base.payment_method_manager.PaymentMethodManager
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.features.auth.sign_up.main.SignUpActivity
import com.elnono.tenants.tenantname.features.bill.main.BillMainActivity
import com.elnono.tenants.tenantname.features.bill.model.BillJourney
import com.elnono.tenants.tenantname.features.bill.model.BillUseCase
import com.elnono.tenants.tenantname.features.main.MainActivity
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderJourney
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase
import com.elnono.tenants.tenantname.features.start_order.start.main.StartOrderInputDialogPresenter
import com.elnono.tenants.tenantname.managers.SignUpManager
import io.reactivex.Single

/**
 * Only e and index are stored; every constructor ends up here.
 */
class AwardsErrorHandler(private val e: Throwable, private val index: Int) : (Any?) -> Any {

    /**
     * Only e is kept, and journey, details and result are dropped. Index 17 makes invoke return a
     * Single failing with e.
     */
    constructor(journey: BillJourney, details: BillDetails, result: PaymentResult, e: Throwable) : this(e, 17)

    /**
     * Index 20 has no branch of its own, so this handler takes the else branch, which behaves like
     * 17.
     */
    constructor(journey: PreOrderJourney, request: PreOrderRequest, e: Throwable) : this(e, 20)

    override fun invoke(view: Any?): Any {
        return when (index) {
            0 -> {
                val fragment = view as AwardsListFragment
                val message = e.message
                // A null message falls back to the general error string. The dialog's button runs
                // ErrorDismissAction for this fragment.
                fragment.showErrorDialog(
                    message ?: fragment.resourceManager.getString(R.string.general_error_string),
                    ErrorDismissAction(0, fragment)
                )
                Unit
            }
            1 -> {
                // Branches 1, 2 and 6 are identical: an inline error with the raw message, which
                // may be null.
                val startOrderView = view as StartOrderView
                (startOrderView as StartOrderFragment).showError(e.message)
                Unit
            }
            2 -> {
                val startOrderView = view as StartOrderView
                (startOrderView as StartOrderFragment).showError(e.message)
                Unit
            }
            3 -> {
                (view as StartOrderFragment).showError(e.message)
                Unit
            }
            4 -> {
                val startOrderView = view as StartOrderView
                (startOrderView as StartOrderFragment).showErrorDialog(e.message, true)
                Unit
            }
            5 -> {
                val startOrderView = view as StartOrderView
                val message = e.message
                // The cast requires e to be a PaymentMethodRequiredException, and any other
                // throwable makes this branch throw ClassCastException.
                val exception = e as StartOrderInputDialogPresenter.OrderStartException.PaymentMethodRequiredException
                val fragment = startOrderView as StartOrderFragment
                val dialog = DialogFactory.create(DialogType.DIALOG_REST_ERROR, null, null, message)
                dialog.positiveText = fragment.getString(2131951797)
                // The positive button runs StartOrderDialogAction with the exception's payment
                // method. The negative button gets only a label and no action here.
                dialog.positiveAction = StartOrderDialogAction(fragment, 0, exception.paymentMethod)
                dialog.negativeText = fragment.getString(2131951801)
                // The same guard as showErrorDialog: if the fragment manager has saved state, the
                // dialog is not shown.
                try {
                    dialog.show(fragment.childFragmentManager, "dialog")
                } catch (stateError: IllegalStateException) {
                    // The fragment manager may already have saved its state
                }
                Unit
            }
            6 -> {
                val startOrderView = view as StartOrderView
                (startOrderView as StartOrderFragment).showError(e.message)
                Unit
            }
            7 -> {
                val startOrderView = view as StartOrderView
                // A cancelled payment method flow shows nothing; any other error shows its
                // message.
                if (e !is PaymentMethodManager.CanceledError) {
                    (startOrderView as StartOrderFragment).showError(e.message)
                }
                Unit
            }
            8 -> {
                val cardView = view as AddCardView
                val message = e.message
                (cardView as AddCardFragment).showDialog(
                    DialogFactory.create(
                        if (TextUtils.isEmpty(message)) DialogType.DIALOG_CARD_ERROR_GENERIC
                        else DialogType.DIALOG_CARD_ERROR,
                        null, null, message
                    )
                )
                Unit
            }
            9 -> {
                val fragment = view as CardListFragment
                val message = e.message
                // Goes through the navigator with a title from a string resource. A null or blank
                // message becomes the general error string.
                fragment.screenHost.showMessage(
                    fragment.getString(2131952762),
                    if (message.isNullOrBlank()) fragment.getString(R.string.general_error_string) else message
                )
                Unit
            }
            10 -> {
                val fragment = view as CardListFragment
                val message = e.message
                val dialog = DialogFactory.create(
                    if (!message.isNullOrBlank()) DialogType.DIALOG_CARD_ERROR
                    else DialogType.DIALOG_CARD_ERROR_GENERIC,
                    null, null, message
                )
                fragment.screenHost.dialogs.show(dialog)
                Unit
            }
            11 -> {
                val fragment = view as CardDetailsFragment
                val message = e.message
                // Branches 11 and 12 differ only in the fragment type: the message, or the general
                // error string, goes into that fragment's error dialog.
                fragment.showErrorDialog(message ?: fragment.resourceManager.getString(R.string.general_error_string))
                Unit
            }
            12 -> {
                val fragment = view as AccountFragment
                val message = e.message
                fragment.showErrorDialog(message ?: fragment.resourceManager.getString(R.string.general_error_string))
                Unit
            }
            13 -> {
                val signUpView = view as SignUpView
                // Requires e to be a CredentialValidationError and shows its reason, not
                // e.message.
                val reason = (e as SignUpManager.SignUpError.CredentialValidationError).reason
                (signUpView as SignUpActivity).showMessage(reason)
                Unit
            }
            14 -> {
                val paymentView = view as BillPaymentView
                // Requires an OverpaymentError. Its tip and amount are formatted as currency with
                // the fragment's config and filled into the tip and amount arguments of the two
                // button labels.
                val overpayment = e as BillUseCase.JourneyError.OverpaymentError
                val fragment = paymentView as BillPaymentFragment
                val dialog = DialogFactory.create(DialogType.DIALOG_OVERPAYMENT_ERROR, null, null, null)
                // Not cancelable, so only the two buttons close it. OverpaymentDialogAction gets
                // the error with 0 for the positive button and 1 for the negative.
                dialog.isCancelable = false
                dialog.positiveText = fragment.resourceManager.getString(
                    2131952248,
                    NamedArg("tip", CurrencyFormatter.format(overpayment.tip, fragment.configDataManager).toString())
                )
                dialog.negativeText = fragment.resourceManager.getString(
                    2131952251,
                    NamedArg("amount", CurrencyFormatter.format(overpayment.amount, fragment.configDataManager).toString())
                )
                dialog.positiveAction = OverpaymentDialogAction(fragment, overpayment, 0)
                dialog.negativeAction = OverpaymentDialogAction(fragment, overpayment, 1)
                fragment.showDialog(dialog)
                Unit
            }
            15 -> {
                val billView = view as BillMainView
                // Requires a GeneralError and shows its reason inline on the activity.
                val reason = (e as BillUseCase.JourneyError.GeneralError).reason
                (billView as BillMainActivity).showError(reason)
                Unit
            }
            16 -> {
                val billView = view as BillMainView
                // Requires a FatalError and shows its reason in a non-cancelable dialog whose
                // positive button runs BillMainAction 3 on the activity.
                val reason = (e as BillUseCase.JourneyError.FatalError).reason
                val activity = billView as BillMainActivity
                val dialog = DialogFactory.create(DialogType.DIALOG_REST_ERROR, null, null, reason)
                dialog.isCancelable = false
                dialog.positiveAction = BillMainAction(activity, 3)
                activity.showDialog(dialog)
                Unit
            }
            17 -> {
                // The view is read as a ValueHolder. With a null value this returns a Single
                // failing with e; a non-null value throws ClassCastException instead.
                if ((view as ValueHolder).value != null) {
                    throw ClassCastException()
                }
                Single.error<Any>(e)
            }
            18 -> {
                val mainView = view as MainView
                val message = e.message
                val activity: FragmentActivity = mainView as MainActivity
                // Uses the activity's own fragment manager, not a child one. As in branch 5,
                // IllegalStateException drops the dialog.
                val dialog = DialogFactory.create(DialogType.DIALOG_REFERRAL_FAILURE, null, null, message)
                try {
                    dialog.show(activity.supportFragmentManager, "dialog")
                } catch (stateError: IllegalStateException) {
                    // The fragment manager may already have saved its state
                }
                Unit
            }
            19 -> {
                // Ignores the view and returns a failed Single whose error is a
                // TimeSlotNotAvailableError with e as its cause.
                Single.error<Any>(
                    PreOrderUseCase.JourneyError.TimeSlotNotAvailableError("Time Slot Not Available", e)
                )
            }
            else -> {
                // Reached by index 20 and any other unlisted index; it behaves exactly like branch
                // 17.
                if ((view as ValueHolder).value != null) {
                    throw ClassCastException()
                }
                Single.error<Any>(e)
            }
        }
    }
}
