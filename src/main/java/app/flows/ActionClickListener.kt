/*
 * Routes a click to one of several unrelated actions chosen by an integer code fixed at
 * construction. The actions are navigating, opening a link, joining a tab with a typed code,
 * unlocking a debug panel, copying text, setting or clearing a layout override, finishing a
 * pre-order screen, or passing an item to an adapter's callback. Target and argument are held as
 * Any and are only cast inside the chosen branch, so whoever builds a listener must pair each code
 * with objects of the matching types. The listener keeps no state of its own between clicks;
 * anything that persists, such as the AtomicBoolean used by code 25, lives in the target.
 */
package app.flows

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.flows.ActionHandler3
import app.actions.ui.ActionsAdapter
import app.anchor.AnchorFragment
import app.basket.BasketFragment
import app.checkout2.CheckoutPresenter
import app.checkout.CheckoutOrderNote
import app.checkout.CheckoutTip
import app.checkout.CheckoutTipAdapter
import app.checkout.DetailedOrderItemAdapter
import app.checkout.DetailedOrderItemViewHolder
import app.checkout.OrderInfo
import app.checkout.OrderItemAdapter
import app.checkout.OrderItemViewHolder
import app.checkout.OrderNoteAdapter
import app.analytics.AnalyticsTracker as AnalyticsComponentImpl
import app.ui.dialog.MessageDialog
import app.consumers.TipConsumer
import app.credentials.Credential
import app.ui.base.DebugFragment
import app.ui.base.DebugPanelFragment
import app.flags.LayoutKey
import app.flags.StateRegistry
import android.app.Dialog as MessageDialogHolder
import app.errors.ErrorConsumer
import app.filters.FilterAdapter
import app.filters.FilterViewHolder
import app.fragments.LoginCallback
import app.fragments.LoginFragment
import app.fragments.LoginPresenter
import app.dranolio.DranoLioFragment
import app.links.LinkOpener
import app.checkin.CancellableTask
import app.locations.LocationsAdapter
import app.menu.MenuAdapter
import app.menu.MenuCategory
import app.menu.MenuFilterAdapter
import app.menu.MenuFilterItem
import menu.product.ActionSummary
import menu.product.CustomisableProduct
import app.basket2.RecentOrder
import app.anchor.ToModuleItemState as ModuleState
import app.actions.OrderCoordinator
import app.phone.countries.CountryAdapter
import app.phone.countries.CountryHolder
import actions.TabActions
import app.text.StringChecks
import app.fragment2.TipPresenter
import app.util2.StringUtils
import app.databinding.CtaBinding
import app.databinding.DranoLioBinding
import com.elnono.tenants.tenantname.features.draterel.main.PreOrderOC2Activity
import com.elnono.tenants.tenantname.features.startup.boot.BootActivity
import com.elnono.tenants.tenantname.features.tabs.start_tab.OpenOrDranoLioFragment
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.order.OrderV4
import com.dorvono.peppersdk.model.users.Tip
import io.reactivex.MaybeEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import java.util.concurrent.atomic.AtomicBoolean

/** Click listener shared by several screens; [action] selects what a click on [target] does with [argument]. */
class ActionClickListener(val target: Any, val action: Int, val argument: Any) : View.OnClickListener {

    /**
     * Each branch casts target and argument to the types its code expects, so a wrong pairing
     * throws ClassCastException on click, not when the listener is built. Any other code falls
     * to the else branch, which treats target as a CountryHolder.
     */
    override fun onClick(view: View?) {
        when (action) {
            1 -> {
                val navigator = target as StartOrderInputDialog
                // The argument string is passed unchanged to the dialog's navigation callback,
                // which decides where to go.
                with(navigator.navigationCallback) { navigate(argument as String) }
            }
            2 -> {
                with(target as BootActivity) {
                    // The flag is set only after open returns, so if opening the link throws,
                    // openedExternalLink stays as it was.
                    LinkOpener.open(navigator().activity, argument as String, true)
                    openedExternalLink = true
                }
            }
            3 -> {
                val view = target as DranoLioFragment
                val listener = view.listener
                // With no listener attached, the click does nothing and the typed code is ignored.
                if (listener != null) {
                    val binding: DranoLioBinding = argument as DranoLioBinding
                    // A null text becomes an empty string, so join is still called, with "" rather
                    // than null, when the field holds nothing.
                    val tabCode = binding.codeInput.text?.toString() ?: ""
                    ((listener.target as OpenOrDranoLioFragment).presenter() as TabActions).join(tabCode)
                }
            }
            4 -> {
                // The pin is read from the binding's input field at click time, not when the
                // listener is created.
                val pin: String = ((argument as CtaBinding).input as PepperEditText).text.toString()
                val debugPanelFragment = target as DebugPanelFragment
                // Only when the hash of the typed pin equals the stored value is the label
                // supplier run and the panel dismissed; any other pin leaves the panel open with
                // no feedback.
                if (StringUtils.hash(pin) == "79d5bf9cfa9afc9a33d319851f0fdf916b1034f72ac34fcfe236b3ad09721ec79bf5bae3ddcd6a17fc4be9ee8bd50737ec3bdea8fa221f3bb5e87d8419ecadb9") {
                    debugPanelFragment.labelSupplier.invoke()
                    // dismissAllowingStateLoss lets the panel close even if the host's state has
                    // already been saved, where a plain dismiss would throw.
                    debugPanelFragment.dismissAllowingStateLoss()
                }
            } 
            5 -> {
                with(target as DebugFragment) {
                    // The clipboard service is treated as nullable; if it is null, nothing is
                    // copied but the "Copied" toast is still shown.
                    val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                    val clip = ClipData.newPlainText("fingerptints", argument as String)
                    clipboard?.setPrimaryClip(clip)
                    Toast.makeText(requireContext(), "Copied", Toast.LENGTH_SHORT).show()
                }
            }
            6 -> {
                val customId = with(target as EditText) {
                    this.text.toString()
                }
                // Any non-blank text is stored as the active layout id. Blank text removes the key
                // so that readers of the registry see no override at all, rather than an empty id.
                if (!StringChecks.isBlank(customId)) {
                    StateRegistry.values[LayoutKey.ACTIVE_LAYOUT_ID] = customId
                } else {
                    StateRegistry.values.remove(LayoutKey.ACTIVE_LAYOUT_ID)
                }
                // The dialog is dismissed in both cases, after the registry has been updated.
                with(argument as MessageDialogHolder) {
                    this.dismiss()
                }
            }
            8 -> {
                val listener = target as ActionsAdapter
                // The adapter's callback receives the clicked ActionSummary; the adapter itself
                // does nothing further here.
                listener.onActionClick.invoke(argument as ActionSummary)
            }
            13 -> {
                // The analytics event is logged before the module action runs, so it is recorded
                // even if handling fails.
                AnalyticsComponentImpl.logEvent("Notification_Positive_Action")
                (target as AnchorFragment).handleModuleAction(argument as ModuleState)
            }
            16 -> {
                val locationAdapter = target as LocationsAdapter
                locationAdapter.actionHandler.invoke(argument as Location)
            }
            25 -> {
                // compareAndSet flips the shared flag once, so the analytics event is sent at most
                // once per flag even across repeated taps. The activity is still finished on every
                // click.
                if ((target as AtomicBoolean).compareAndSet(false, true)) {
                    AnalyticsComponentImpl.trackEvent("PreOrder_Cancel_Proceed_Tapped")
                }
                (argument as PreOrderOC2Activity).finish()
            }
            27 -> {
                val adapter = target as MenuFilterAdapter
                // clickListener is nullable; when no listener is set, the click is silently
                // dropped.
                adapter.clickListener?.invoke(argument as MenuFilterItem)
            }
            else -> {
                (target as CountryHolder).let { holder ->
                    holder.bindingAdapterPosition.takeIf { pos -> pos != RecyclerView.NO_POSITION }?.let {
                        val adapter = (argument as CountryAdapter)
                        // A null item at that position throws NullPointerException through the
                        // non-null assertion.
                        adapter.onCountrySelected.invoke(adapter.getItem(it)!!)
                    }
                }
            }
        }
    }
}
