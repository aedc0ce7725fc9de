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
import app.basket.checkout.CheckoutAction
import app.checkout2.CheckoutPresenter
import app.basket.checkout.CheckoutRxAdapter
import app.callbacks.ItemCallback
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
import app.handlers.PresenterAction
import app.dranolio.DranoLioFragment
import app.links.LinkOpener
import app.checkin.CancellableTask
import app.locations.LocationsAdapter
import app.menu.MenuAdapter
import app.menu.MenuCategory
import app.menu.MenuFilterAdapter
import app.menu.MenuFilterItem
import app.menu.adapter.MenuAdapterHolder
import menu.product.ActionSummary
import menu.product.CustomisableProduct
import app.menu.picker.CategoryChipView
import app.basket2.RecentOrder
import app.anchor.ToModuleItemState as ModuleState
import app.orders.CoordinatorAction
import app.orders.CoordinatorConsumer
import app.actions.OrderCoordinator
import app.orders.overlay.OrderInFlightOverlay
import app.orders.types.CountryOrderType
import app.phone.countries.CountryAdapter
import app.phone.countries.CountryHolder
import actions.TabActions
import app.text.StringChecks
import app.tips.TipCallback
import app.tips.TipFragment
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

    // Basket shortcut; the last argument is not used.
    constructor(fragment: BasketFragment<*, *, *>, value: String, ignored: String) : this(fragment, 15, value)

    /**
     * Each branch casts target and argument to the types its code expects, so a wrong pairing
     * throws ClassCastException on click, not when the listener is built. Any code above 28 falls
     * to the else branch, which treats target as a CountryHolder.
     */
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val presenter = (target as StartOrderFragment).startOrderPresenter() as StartOrderPresenter
                // Load errors go to the second consumer rather than crashing the click.
                val disposable: Disposable = presenter.startOrderRepository.get().load()
                    .subscribe(
                        ConsumerAdapter(13, ItemCallback(1, argument as StartOrderOption)),
                        ConsumerAdapter(14, StartOrderCallback(presenter, 10))
                    )
                // Kept in presenter.disposables so the load is disposed with the presenter instead
                // of outliving the screen.
                presenter.disposables.add(disposable)
            } 
            1 -> {
                val navigator = target as StartOrderInputDialog
                with(navigator.navigationCallback) { navigate(argument as String) }
            }
            2 -> {
                with(target as BootActivity) {
                    LinkOpener.open(navigator().activity, argument as String, true)
                    openedExternalLink = true
                }
            }
            3 -> {
                val view = target as DranoLioFragment
                val listener = view.listener
                if (listener != null) {
                    val binding: DranoLioBinding = argument as DranoLioBinding
                    // Null text becomes an empty code, which is still passed to join; with no
                    // listener the click does nothing.
                    val tabCode = binding.codeInput.text?.toString() ?: ""
                    ((listener.target as OpenOrDranoLioFragment).presenter() as TabActions).join(tabCode)
                }
            }
            4 -> {
                val pin: String = ((argument as CtaBinding).input as PepperEditText).text.toString()
                val debugPanelFragment = target as DebugPanelFragment
                // Only the hash of the entered pin is compared. On a mismatch the panel stays open
                // and nothing is shown.
                if (StringUtils.hash(pin) == "79d5bf9cfa9afc9a33d319851f0fdf916b1034f72ac34fcfe236b3ad09721ec79bf5bae3ddcd6a17fc4be9ee8bd50737ec3bdea8fa221f3bb5e87d8419ecadb9") {
                    debugPanelFragment.onUnlocked?.invoke()
                    // dismissAllowingStateLoss still closes the panel after onSaveInstanceState,
                    // where plain dismiss would throw IllegalStateException.
                    debugPanelFragment.dismissAllowingStateLoss()
                }
            } 
            5 -> {
                with(target as DebugFragment) {
                    val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                    val clip = ClipData.newPlainText("fingerptints", argument as String)
                    // The toast below is shown whether or not a clipboard service was returned.
                    clipboard?.setPrimaryClip(clip)
                    Toast.makeText(requireContext(), "Copied", Toast.LENGTH_SHORT).show()
                }
            }
            6 -> {
                val customId = with(target as EditText) {
                    this.text.toString()
                }
                // Blank input removes the stored layout id rather than storing whitespace; the
                // dialog is dismissed in both cases.
                if (!StringChecks.isBlank(customId)) {
                    StateRegistry.values[LayoutKey.ACTIVE_LAYOUT_ID] = customId
                } else {
                    StateRegistry.values.remove(LayoutKey.ACTIVE_LAYOUT_ID)
                }
                with(argument as MessageDialogHolder) {
                    this.dismiss()
                }
            }
            7 -> {
                val activity = target as OpenOrDranoLioFragment
                val presenter = activity.openOrDranoLioPresenter()
                presenter.clearSelection()
                activity.openOrDranoLioPresenter().select(argument as String)
            }
            8 -> {
                val listener = target as ActionsAdapter
                listener.onActionClick.invoke(argument as ActionSummary)
            }
            9 -> {
                (target as OrderItemAdapter).let {
                    // The position is read at click time, so a row that has moved since binding
                    // resolves to its current item; .first takes the first element of the stored
                    // pair.
                    it.onItemClick.invoke(it.getItem((argument as OrderItemViewHolder).bindingAdapterPosition).first)
                }
            }
            10 -> {
                with(target as DetailedOrderItemAdapter) {
                    this.onItemClick.invoke(getItem((argument as DetailedOrderItemViewHolder).bindingAdapterPosition))
                }
            }
            11 -> {
                val click = (target as OrderNoteAdapter).onNoteClick
                click?.invoke(argument as CheckoutOrderNote)
            }
            12 -> {
                val click = (target as CheckoutTipAdapter).onTipClick
                click.invoke(argument as CheckoutTip)
            }
            13 -> {
                // Logged before handing off, so the event is recorded even if the handler throws.
                AnalyticsComponentImpl.logEvent("Notification_Positive_Action")
                (target as AnchorFragment).handleModuleAction(argument as ModuleState)
            }
            14 -> {
                (target as BasketFragment<*, *, *>).showOrderInfo(argument as OrderInfo)
            }
            15 -> {
                val presenter = (target as BasketFragment<*, *, *>).presenter as CheckoutPresenter
                // singleOrError fails with NoSuchElementException if the source completes without
                // an item, and with IllegalArgumentException if it emits more than one.
                val single = presenter.basketUpdates().take(1L).singleOrError()
                val onSuccess = CheckoutRxAdapter(0, ActionHandler3(argument as String, 13, presenter))
                // The success handler runs on the basket value before it is flat-mapped to the
                // Completable, so both steps see the same update.
                val success = SingleDoOnSuccess(single, onSuccess)
                val mapper = CheckoutRxAdapter(2, CheckoutAction(presenter, 3))
                val disposable: Disposable = StringUtils.subscribeSafely(SingleFlatMapCompletable(success, mapper))
                // Stored with the presenter's disposables so the chain is disposed with the
                // presenter.
                presenter.disposables.add(disposable)
            }
            16 -> {
                val locationAdapter = target as LocationsAdapter
                locationAdapter.onLocationClick?.invoke(argument as Location)
            }
            17 -> {
                // Tracked before the callback so the tap is counted even if handling fails.
                AnalyticsComponentImpl.trackEvent("Anchor_Order_In_Flight_Overlay_Tapped")
                (target as OrderInFlightOverlay).callback.onOrderTapped(argument as OrderV4)
            }
            18 -> {
                val adapter = target as FilterAdapter
                adapter.onFilterClick?.invoke(adapter.getItem((argument as FilterViewHolder).bindingAdapterPosition))
            }
            19 -> {
                val presenter: TipPresenter = (target as TipFragment).let {
                    it.presenter() as TipPresenter
                }
                val tip: Tip = argument as Tip
                val obs = presenter.tipsRepository.updateTip(tip, MessageDialog.create(presenter.host, 2131952863))
                val consumer = TipConsumer(19, TipCallback(presenter, 1))
                val errorConsumer = TipConsumer(20, TipCallback(presenter, 2))
                // Success and failure are each routed back to the presenter through their own
                // TipCallback.
                val disposable: Disposable = obs.subscribe(consumer, errorConsumer)
                // Kept with the presenter's disposables so a pending tip update is disposed with
                // it.
                presenter.disposables.add(disposable)
            }
            20 -> {
                val presenter: LoginPresenter = (target as LoginFragment).let {
                    it.presenter() as LoginPresenter
                }
                val cred: Credential = argument as Credential
                val en = presenter.authRepository.login(cred.value(), MessageDialog.create(presenter.host, 2131952862))
                val dis = PresenterAction(presenter, 7, cred)
                val err = ErrorConsumer(11, LoginCallback(presenter, 2))
                // The credential is handed to the success action so it is available once login
                // succeeds.
                val disposable: Disposable = en.subscribe(dis, err)
                presenter.disposables.add(disposable)
            }
            21 -> {
                // With erasure the cast checks only that target is a one-argument function; a
                // lambda over another type fails when invoked, not here.
                @Suppress("UNCHECKED_CAST")
                val closure = target as (MenuCategory) -> Any?
                closure.invoke((argument as CategoryChipView).category)
            }
            22 -> {
                (target as MenuAdapterHolder).onProductClick?.invoke(argument as CustomisableProduct)
            }

            23 -> {
                // A Maybe emitter ignores values after its first terminal event, so repeat clicks
                // deliver only the first task.
                @Suppress("UNCHECKED_CAST")
                (target as MaybeEmitter<Any>).onSuccess(CancellableTask(argument as Location))
            }
            24 -> {
                val source: OrderCoordinator = (target as OrderCoordinator)
                source.ordersFor(CountryOrderType.TABS, argument as Location).subscribe(
                    CoordinatorConsumer(7, CoordinatorAction(source, 24)), Functions.emptyConsumer())
            }
            25 -> {
                // compareAndSet lets the cancel event be tracked at most once per AtomicBoolean,
                // while finish runs on every click.
                if ((target as AtomicBoolean).compareAndSet(false, true)) {
                    AnalyticsComponentImpl.trackEvent("PreOrder_Cancel_Proceed_Tapped")
                }
                (argument as PreOrderOC2Activity).finish()
            }
            26 -> {
                (target as PreOrderOC2Activity).let { it.navigator().navigate(argument as String) }
            }
            27 -> {
                val adapter = target as MenuFilterAdapter
                adapter.onFilterClick?.invoke(argument as MenuFilterItem)
            }
            28 -> {
                with(target as MenuAdapter) {
                    listener.onRecentOrderSelected(argument as RecentOrder)
                }
            }
            else -> {
                (target as CountryHolder).let { holder ->
                    holder.bindingAdapterPosition.takeIf { pos -> pos != RecyclerView.NO_POSITION }?.let {
                        // Reached only when the holder's position is not RecyclerView.NO_POSITION
                        // (-1), so a click while the row is detached or awaiting layout is
                        // ignored.
                        val adapter = (argument as CountryAdapter)
                        // The !! throws NullPointerException if the adapter has no item at that
                        // position.
                        adapter.onCountrySelected.invoke(adapter.getItem(it)!!)
                    }
                }
            }
        }
    }
}
