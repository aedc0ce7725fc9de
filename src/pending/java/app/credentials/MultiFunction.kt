/*
 * Packs many small callbacks into one Function1 and picks one behaviour per instance from
 * caseIndex. Each branch casts its argument to the type it expects, so a mismatched argument
 * throws ClassCastException. Side-effect branches handle navigation, error routing and dialogs,
 * and return Unit. Other branches map models (a sorted Module copy, OptionalValue wrappers, list
 * extraction), test Action types, format timestamps, or turn a Boolean into a Completable for
 * checkout checks. No branch is written for 15, so 15 and any unlisted index fall into the else
 * branch, which requires a Boolean.
 */
package app.credentials

import account.support.UrlAndDateUtils
import app.alerts.Dialogs
import app.common.OptionalValue
import app.dialog3.DialogType
import model.ActionType
import app.layout.LayoutDialogListener
import app.layout.LayoutFragment
import app.loading.LoadingDialogFragment
import app.logging.ErrorLogger
import app.menu.ItemModifier
import app.modifiers.ModifierKeys
import app.sorting2.SortingComparator
import app.start.StartFragment
import com.elnono.tenants.tenantname.commons.journeys.checkout.mvp.BaseCheckoutContract
import com.dorvono.peppersdk.model.common.PagedItemsListResponse
import com.dorvono.peppersdk.model.events.Action
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.view.Module
import io.reactivex.Completable
import io.reactivex.exceptions.UndeliverableException
import java.io.InterruptedIOException

/**
 * Shared function implementation; [caseIndex] selects which behaviour [invoke] runs.
 */
class MultiFunction(val caseIndex: Int) : Function1<Any?, Any?> {

    /**
     * The result is typed Any?, so callers must cast it to what the chosen branch returns.
     */
    override fun invoke(o: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val fragment = o as OnboardingFragment
                val activity = fragment.activity
                // A detached fragment has no activity, so the extras are then not handled.
                if (activity != null) {
                    fragment.navigator.handleExtras(activity.intent.extras)
                }
                return Unit
            }
            1 -> {
                ErrorLogger.log(o as Throwable, "OnboardingPresenter")
                return Unit
            }
            2 -> {
                // Routing rules: an UndeliverableException logs only its cause, if it has one. An
                // InterruptedIOException is ignored. Any other throwable goes to the default
                // uncaught handler, or is dropped if none is set.
                val throwable = o as Throwable
                if (throwable is UndeliverableException) {
                    val cause = throwable.cause
                    if (cause != null) {
                        ErrorLogger.log(cause, null)
                    }
                } else if (throwable !is InterruptedIOException) {
                    val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                    defaultUncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), throwable)
                }
                return Unit
            }
            3 -> {
                (o as LoadingDialogFragment).dismissAllowingStateLoss()
                return Unit
            }
            4 -> {
                val module = o as Module
                // A null item list stays null. Otherwise a sorted copy replaces it in a new Module
                // that keeps every other field.
                val items = module.items?.sortedWith(SortingComparator(4))
                return Module(
                    module.id,
                    module.position,
                    module.type,
                    module.title,
                    module.display,
                    module.secondaryAction,
                    items,
                    module.properties
                )
            }
            5 -> return (o as Pair<*, *>).first as Module
            6 -> {
                val fragment = o as StartFragment
                val navigator = fragment.navigator
                val layoutFragment = LayoutFragment()
                layoutFragment.arguments = null
                val fragmentNavigator = navigator.fragmentNavigator
                val fragmentManager = fragmentNavigator.fragmentManager
                // Clear the whole back stack before showing the new screen.
                val count = fragmentManager.backStackEntryCount
                // The count is read once before popping, so the loop pops exactly the entries
                // present at that moment.
                for (i in 0 until count) {
                    fragmentManager.popBackStack()
                }
                fragmentNavigator.show(layoutFragment, false)
                return Unit
            }
            // Returns the argument unchanged.
            7 -> return o
            8 -> {
                // A missing location, address or first line gives an empty OptionalValue.
                val location = (o as OptionalValue<*>).value as Location?
                return OptionalValue(location?.address?.line1)
            }
            9 -> return OptionalValue(null)
            10 -> {
                val action = o as Action
                return OptionalValue(action.context?.location?.id)
            }
            11 -> return OptionalValue(o as Location)
            12 -> {
                val type = (o as Action).type
                // TYPE_PURCHASE passes both this check and the next one, while TYPE_TOPUP passes
                // only this one and TYPE_ORDER_COMPLETED only the next.
                return type == ActionType.TYPE_TOPUP || type == ActionType.TYPE_PURCHASE
            }
            13 -> {
                val type = (o as Action).type
                return type == ActionType.TYPE_PURCHASE || type == ActionType.TYPE_ORDER_COMPLETED
            }
            14 -> {
                val date = (o as Action).timestamp.date
                val day = UrlAndDateUtils.formatDate(date, true)
                val time = UrlAndDateUtils.formatTime(date, true)
                // The day and time are joined with " at ", giving the formatted day, then " at ",
                // then the formatted time.
                return day.toString() + " at " + time
            }
            // Cases 16 to 18 ignore the argument and return constants.
            16 -> return true
            17 -> return Unit
            18 -> return Unit
            19 -> {
                val modifier = o as ItemModifier
                return ModifierKeys.build(modifier.groupId, modifier.id)
            }
            // Case 20 tests whether a value is present; cases 21 and 22 pass a Boolean through
            // after the cast.
            20 -> return (o as OptionalValue<*>).value != null
            21 -> return o as Boolean
            22 -> return o as Boolean
            23 -> {
                val fragment = o as LayoutFragment
                val dialog = Dialogs.create(DialogType.DIALOG_ERROR_UPDATING_LAYOUT, null, null, null)
                dialog.primaryListener = LayoutDialogListener(fragment, 0)
                dialog.secondaryListener = LayoutDialogListener(fragment, 1)
                val childFragmentManager = fragment.childFragmentManager
                try {
                    dialog.show(childFragmentManager, "dialog")
                } catch (e: IllegalStateException) {
                    // The dialog is skipped when the fragment state is already saved.
                }
                return Unit
            }
            24 -> {
                val navigator = (o as LayoutFragment).navigator
                val startFragment = StartFragment()
                val fragmentNavigator = navigator.fragmentNavigator
                val fragmentManager = fragmentNavigator.fragmentManager
                // Clear the whole back stack before showing the new screen.
                val count = fragmentManager.backStackEntryCount
                // As in case 6, the back stack is emptied first, so the new start screen is shown
                // with no earlier entries.
                for (i in 0 until count) {
                    fragmentManager.popBackStack()
                }
                fragmentNavigator.show(startFragment, false)
                return Unit
            }
            25 -> {
                (o as LayoutFragment).navigator.goBack()
                return Unit
            }
            // Drops the paging wrapper and keeps only its items.
            26 -> return (o as PagedItemsListResponse<*>).items
            27 -> {
                val aboveLimit = o as Boolean
                // True maps to a TransactionAmountTooHigh error, and false to an immediate
                // completion.
                return if (aboveLimit) {
                    Completable.error(BaseCheckoutContract.CheckoutConditionError.TransactionAmountTooHigh())
                } else {
                    Completable.complete()
                }
            }
            28 -> {
                (o as Throwable).printStackTrace()
                return Unit
            }
            else -> {
                // This is the reverse of case 27: true completes, and false fails with
                // TipUpdateRequested.
                return if (o as Boolean) {
                    Completable.complete()
                } else {
                    Completable.error(BaseCheckoutContract.CheckoutConditionError.TipUpdateRequested())
                }
            }
        }
    }
}
