/*
 * Maps an integer `kind`, fixed at construction, to one of many small callbacks for the pre-order
 * menu, bill and password-reset screens. Each branch casts its argument to the expected type, then
 * logs an error, records an analytics event, shows a dialog on a PreOrderOC2Activity, tweaks a
 * view, or returns a value or Rx stream for a chain. Several branches turn an empty Optional into
 * a typed JourneyError, so a failed lookup arrives downstream as a distinct error. The class holds
 * no state beyond `kind`.
 */
package app.actions

import app.analytics.AnalyticsTracker
import app.award.view.BillItemHolder
import app.basket2.MenuEntry
import app.bill.mapping.CategoryFilter
import app.bill.mapping.OrderExpiryListener
import app.bill.mapping.UndefinedDestination
import app.bill.mapping.ViewHost
import app.dialog3.CustomDialogFragment
import app.dialog3.DialogType
import app.disposal.Optional
import app.maps.DialogFactory
import app.resetpassword.ResetPasswordFragment
import app.resetpassword.ResetStep
import app.response.AppUtils
import app.checkout3.CurrencyFormatter
import app.logging.ErrorLogger
import app.strings.NamedValue
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.features.draterel.main.PreOrderOC2Activity
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase
import com.dorvono.peppersdk.model.users.UserLoginResponse
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.Stack
import android.widget.TextView

/**
 * Only Kotlin `Function1` is implemented, so instances are passed where a plain function is
 * expected.
 */
class ScreenActionHandler(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val error = p1 as Throwable
                ErrorLogger.log(error, "Failed to pick a scenario")
                return Unit
            }

            1 -> {
                p1 as Throwable
                // The incoming error is dropped and replaced by AddCredentialException, which
                // ActionHandler kind 17 recognises and does not show to the user.
                return Completable.error(AddCredentialException())
            }

            2 -> {
                val error = p1 as Throwable
                ErrorLogger.log(error, "Failed to handle loyalty balance module state")
                return Unit
            }

            3 -> {
                val error = p1 as Throwable
                ErrorLogger.log(error, "Failed to set pickup time text")
                return Unit
            }

            4 -> {
                val error = p1 as Throwable
                ErrorLogger.log(error, "Failed to submit order filters")
                return Unit
            }

            5 -> {
                val error = p1 as Throwable
                ErrorLogger.log(error, "Error during order screen change")
                return Unit
            }

            6 -> {
                val optional = p1 as Optional<*>
                // A present value succeeds as `Single.just`, and an empty Optional fails with
                // FocusedProductNotAvailableError. Kind 7 does the same, and kind 18 fails with
                // FocusedCategoryNotAvailableError instead.
                return optional.value?.let { menuSubCategory ->
                    Single.just<Any>(menuSubCategory)
                } ?: Single.error<Any>(
                    PreOrderUseCase.JourneyError.FocusedProductNotAvailableError()
                )
            }

            7 -> {
                val optional = p1 as Optional<*>
                return optional.value?.let { menuProduct ->
                    Single.just<Any>(menuProduct)
                } ?: Single.error<Any>(
                    PreOrderUseCase.JourneyError.FocusedProductNotAvailableError()
                )
            }

            8 -> {
                val filterStack = p1 as Stack<CategoryFilter>
                // True only for exactly one filter: a stack of size 1 gives true, while 0 or 2
                // gives false.
                return filterStack.isNotEmpty() && filterStack.size == 1
            }

            9 -> {
                val cats = p1 as Stack<CategoryFilter>
                // UndefinedDestination is used only when the top element is null. `peek` on an
                // empty Stack throws EmptyStackException.
                return cats.peek() ?: UndefinedDestination
            }

            10 -> {
                val error = p1 as Throwable
                ErrorLogger.log(error, null)
                return Unit
            }

            11 -> {
                // Both branches succeed, so an empty Optional becomes `Single` of `Optional(null)`
                // rather than an error, unlike kinds 6, 7 and 18.
                val entry =
                    ((p1 as Optional<*>).value as MenuEntry?)
                return if (entry != null) {
                    Single.just(Optional(entry))
                } else {
                    Single.just(Optional(null))
                }
            }

            12 -> {
                // Kinds 12–17 require the ViewHost to be a PreOrderOC2Activity, and any other host
                // throws ClassCastException.
                val receiver = (p1 as ViewHost) as PreOrderOC2Activity

                CustomDialogFragment.activeDialogTypes

                val dialog = DialogFactory.create(
                    DialogType.DIALOG_PREORDER_BASKET_INVALIDATED, null, null, null
                )

                receiver.showOrQueueDialog(dialog)
                return Unit
            }

            13 -> {
                val receiver = (p1 as ViewHost) as PreOrderOC2Activity

                CustomDialogFragment.activeDialogTypes

                val dialog = DialogFactory.create(DialogType.DIALOG_PREORDER_INFO, null, null, null)
                // Only button one's text is set; the dialog relies on DialogFactory defaults for
                // the rest.
                dialog.buttonOneText = receiver.resourceManager.getString(R.string.location_menu_ok_text)
                receiver.showOrQueueDialog(dialog)
                return Unit
            }

            14 -> {
                val receiver = (p1 as ViewHost) as PreOrderOC2Activity

                CustomDialogFragment.activeDialogTypes

                val dialog = DialogFactory.create(
                    DialogType.DIALOG_FOCUSED_PRODUCT_UNAVAILABLE, null, null, null
                )
                receiver.showOrQueueDialog(dialog)
                return Unit
            }

            15 -> {
                val receiver = (p1 as ViewHost) as PreOrderOC2Activity

                CustomDialogFragment.activeDialogTypes

                val dialog = DialogFactory.create(
                    DialogType.DIALOG_FOCUSED_CATEGORY_UNAVAILABLE, null, null, null
                )
                receiver.showOrQueueDialog(dialog)
                return Unit
            }

            16 -> {
                val receiver = (p1 as ViewHost) as PreOrderOC2Activity

                CustomDialogFragment.activeDialogTypes

                // The low-balance message always shows a balance of 0.0, formatted through the
                // activity's configDataManager and inserted as the named value "balance".
                val dialog = DialogFactory.create(
                    DialogType.DIALOG_GIFTCARD_NO_BALANCE,
                    null,
                    null,
                    receiver.getString(
                        R.string.buy_gift_card_low_balance_dialog_message,
                        NamedValue(
                            "balance",
                            CurrencyFormatter.format(
                                0.0,
                                receiver.configDataManager
                            ).toString()
                        )
                    )
                )
                receiver.showOrQueueDialog(dialog)
                return Unit
            }

            17 -> {
                val receiver = (p1 as ViewHost) as PreOrderOC2Activity
                // The event is logged before the dialog is built, so it is recorded even if the
                // dialog is only queued.
                AnalyticsTracker.logEvent("Order_Expiry_Dialog_Shown")

                CustomDialogFragment.activeDialogTypes
                val dialog = DialogFactory.create(
                    DialogType.DIALOG_ERROR,
                    null,
                    receiver.resourceManager.getString(R.string.location_menu_order_expired_title),
                    receiver.resourceManager.getString(R.string.location_menu_order_expired_desc)
                ).apply {
                    // With `setCancelable(false)` the dialog can't be dismissed by back or by an
                    // outside tap, so button one's OrderExpiryListener kind 1 is the way out.
                    buttonOneListener = OrderExpiryListener(
                        receiver,
                        1
                    )
                    setCancelable(false)
                }
                receiver.showOrQueueDialog(dialog)
                return Unit
            }

            18 -> {
                val optional = p1 as Optional<*>
                return optional.value?.let { menuProductTag ->
                    Single.just<Any>(menuProductTag)
                } ?: Single.error<Any>(
                    PreOrderUseCase.JourneyError.FocusedCategoryNotAvailableError()
                )
            }

            19 -> {
                val receiver = (p1 as TextView)
                // Returns the visibility check as a Boolean, for use as a filter predicate.
                return AppUtils.isVisible(receiver)
            }

            20 -> {
                val receiver = (p1 as TextView)
                // Alpha 0 hides the text but keeps its layout space.
                receiver.alpha = 0F
                return Unit
            }

            21 -> {
                val receiver = (p1 as BillItemHolder)
                // Kinds 21 and 22 behave identically: they unbind the holder.
                receiver.unbind()
                return Unit
            }

            22 -> {
                val receiver = (p1 as BillItemHolder)
                receiver.unbind()
                return Unit
            }

            23 -> {
                val error = p1 as Throwable
                // The error is only printed, with no logger or analytics.
                error.printStackTrace()
                return Unit
            }

            25 -> {
                p1 as ResetPasswordFragment
                // The fragment shows its error dialog for the reset-code step.
                p1.showErrorDialog(ResetStep.RESET_CODE)
                return Unit
            }

            26 -> {
                // The login response is only type-checked; only the success event is recorded.
                p1 as UserLoginResponse
                AnalyticsTracker.logEvent("Reset_Password_Success")
                return Unit
            }

            27 -> {
                val message = (p1 as Throwable).message
                // The message may be null and is still sent as the "Error" value.
                AnalyticsTracker.logEvent("Reset_Password_Error", Pair("Error", message))
                return Unit
            }

            28 -> {
                // The Disposable at subscription time marks the start of the forgot-password flow.
                p1 as Disposable
                AnalyticsTracker.logEvent("Forgot_Password_Started")
                return Unit
            }

            else -> {
                // Kinds 24 and any other number not listed end here and log the forgot-password
                // error with the Throwable's message.
                val message = (p1 as Throwable).message
                AnalyticsTracker.logEvent("Forgot_Password_Error", Pair("Error", message))
                return Unit
            }
        }
    }
}
