/*
 * Shows the bill for one order. onCreate takes either a whole order or an order id, reading saved
 * state first and intent extras second, and hands it to the presenter; with neither, it finishes.
 * setupViews styles the views and then subscribes consumers to the presenter's Rx streams: screen
 * changes, bill and split items, amounts, errors, the close signal and the order message. Every
 * subscription is added to disposables. showScreen swaps fragments in the container that
 * fragmentBackStackWatcher exposes, and any dialog still held in pendingDialog is dismissed in
 * onDestroy.
 */
package com.elnono.tenants.tenantname.features.bill.main

import app.maps.DialogFactory as AlertDialogFragment
import app.dialog3.DialogType
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.transition.Fade
import androidx.transition.Slide
import actions.ActionCallback as BackPressedHandler
import app.base.BaseFragmentContract as BaseView
import app.base.ShutdownProvider as Refreshable
import app.order.users.BillUserAdapter as BillItemsAdapter
import app.bill.ui.HiltBaseActivity as BillBaseActivity
import app.bill.ui.BillFabVisibilityUpdater as BillBindingConsumer
import app.bill.ui.ActivityBillMainBindingInflater as BillMainBindingInflater
import app.bill.ui.BillMainClickListener
import app.bill.ui.BillMainObserver as BillMainConsumer
import app.bill.ui.BillMainLambda as BillMainFunctions
import app.bill.ui.BillMainPresenter
import app.bill.ui.BillViewModel as BillMainPresenterImpl
import app.bill.ui.BillMainView
import app.bill.ui.FragmentBackStackWatcher as BillNavigationCallbacks
import app.bill.ui.BillViewMode as BillScreen
import app.fenrotec.FenroTecByItemFragment as SplitBillFragment
import app.bill.checkout.BillCheckoutFragment as BillSummaryFragment
import app.bill.checkout.BillMainCallback as FunctionAdapter
import app.billview.BillFragment as ViewBillFragment
import app.util.BundleUtils
import com.dorvono.peppersdk.model.order.OrderV4
import app.analytics.ResourceManager
import app.analytics.DialogFactory
import app.databinding.ActivityBillMainBinding
import app.checkout3.WindowUtils as ScreenUtils
import app.bill.ui.ActivityBillMainBindingInflater as BindingInflater
import io.reactivex.Observable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import app.checkout2.CheckoutConditionCombiner as QuadCombiners
import lists.ListCallbacks
import app.basket2.BillMainCallback as StateMappers
import app.bill.filter.MenuStateCombiner as TripleCombiners
import app.bill.mapping.BillPairFunction as PairCombiners
import app.modules.MultiTask as RefreshHandler
import com.elnono.tenants.tenantname.features.bill.main.BillSubscriptions as RxSubscriptions
import java.util.concurrent.atomic.AtomicReference

class BillMainActivity :
    BillBaseActivity(),
    BillMainView {
    lateinit var dialogManager: DialogFactory
    lateinit var resourceManager: ResourceManager
    lateinit var fragmentBackStackWatcher: BillNavigationCallbacks
    /**
     * Only an alias for fragmentBackStackWatcher, so reading it before that lateinit field is set
     * throws UninitializedPropertyAccessException.
     */
    val billNavigationCallbacks: BillNavigationCallbacks get() = fragmentBackStackWatcher

    val activity: BillMainActivity = this
    override val layoutId: Int = 2131362286
    override val screenName: String = "BillMainActivity"
    private val bindingInflater: BindingInflater = BillMainBindingInflater

    override fun createBindingInflater(): BindingInflater = bindingInflater

    /**
     * activity is this, so the activity acts as its own state holder.
     */
    override fun createStateHolder(): BaseView = activity

    /**
     * Starts at false, and BehaviorSubject replays its latest value, so the subscription made in
     * setupViews gets false at once.
     */
    val additionalInfoShown: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * The adapter is built on the first read of itemsAdapter, which happens in setupViews when it
     * is attached to the list. Kotlin's default lazy is synchronized, so it is built once.
     */
    internal val adapterLazy: Lazy<BillItemsAdapter> = lazy(BillMainFunctions(this, 0) as () -> BillItemsAdapter)
    private val itemsAdapter: BillItemsAdapter by adapterLazy

    /**
     * The only read shown here is in onDestroy, which takes the dialog out and dismisses it.
     */
    val pendingDialog = AtomicReference<Dialog?>(null)

    var dismissFlag: Boolean = false

    val onBackPressedCallback = BackPressedHandler(11, this)

    /**
     * Non-cancelable, so back and outside touches do not close the error dialog, and it is routed
     * through showOrQueueDialog rather than shown directly.
     */
    fun showError(message: String) {
        val dialog =
            AlertDialogFragment.newInstance(DialogType.DIALOG_REST_ERROR, null, null, message)
        dialog.isCancelable = false
        showOrQueueDialog(dialog)
    }

    fun showScreen(screen: BillScreen) {
        when (screen) {
            BillScreen.MAIN -> {
                val callbacks = billNavigationCallbacks
                val fragmentManager = callbacks.fragmentManager
                // ViewBillFragment is the root screen. It is added with replace but without
                // addToBackStack, so it is created only when no fragment carries its tag.
                if (fragmentManager.findFragmentByTag("ViewBillFragment") == null) {
                    val fragment: Fragment = ViewBillFragment()
                    fragment.enterTransition = Slide(Gravity.BOTTOM)
                    fragment.exitTransition = Fade()
                    val transaction = fragmentManager.beginTransaction()
                    transaction.replace(callbacks.containerId, fragment, "ViewBillFragment")
                    transaction.setReorderingAllowed(true)
                    transaction.commit()
                } else {
                    // Return to the bill that is already shown
                    repeat(fragmentManager.backStackEntryCount) { fragmentManager.popBackStack() }
                }
            }
            // Pushed onto the back stack, so Back returns to the bill. The tag of a fragment not
            // yet added is null, so the back stack entry is unnamed.
            BillScreen.SPLIT_BY_ITEM -> {
                val callbacks = billNavigationCallbacks
                val fragment: Fragment = SplitBillFragment()
                fragment.enterTransition = Slide(Gravity.BOTTOM)
                fragment.exitTransition = Slide(Gravity.BOTTOM)
                val fragmentManager = callbacks.fragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(callbacks.containerId, fragment, null)
                transaction.setReorderingAllowed(true)
                transaction.addToBackStack(fragment.tag)
                transaction.commit()
            }
            BillScreen.CHECKOUT -> {
                val callbacks = billNavigationCallbacks
                val fragment: Fragment = BillSummaryFragment()
                fragment.enterTransition = Slide(Gravity.BOTTOM)
                fragment.exitTransition = Slide(Gravity.BOTTOM)
                val fragmentManager = callbacks.fragmentManager
                // Clears every entry before pushing checkout, so the stack holds only checkout and
                // Back skips any split screen back to the root.
                repeat(fragmentManager.backStackEntryCount) { fragmentManager.popBackStack() }
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(callbacks.containerId, fragment, null)
                transaction.setReorderingAllowed(true)
                transaction.addToBackStack(fragment.tag)
                transaction.commit()
            }
            // UNDEFINED closes the host activity, using any exit transition it has set.
            BillScreen.UNDEFINED -> billNavigationCallbacks.activity.finishAfterTransition()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence over the extras, so a recreated activity reads the bundle
        // passed through onSaveInstanceState, where the presenter's saveState also wrote.
        val bundle = savedInstanceState ?: intent.extras

        val orderId: String? = bundle?.getString(ARG_ORDER_ID)
        val order: OrderV4? =
            if (bundle != null) BundleUtils.getSerializable(bundle, ARG_ORDER, OrderV4::class.java) else null

        // A full order wins over an id, and a blank id counts as missing. With neither, the
        // activity finishes and returns before the back callback is registered.
        when {
            order != null -> (presenter as BillMainPresenter).loadOrder(order)
            !orderId.isNullOrBlank() -> (presenter as BillMainPresenter).loadOrderById(orderId)
            else -> {
                finish()
                return
            }
        }

        onBackPressedDispatcher.addCallback(
            this,
            onBackPressedCallback,
        )
    }

    override fun onReady() {}

    /**
     * Unlike onCreate, a non-blank id is checked before a full order here. With neither, nothing
     * happens and the current bill stays.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val orderId = intent.getStringExtra(ARG_ORDER_ID)
        val order =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                intent.getSerializableExtra(ARG_ORDER, OrderV4::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra(ARG_ORDER) as? OrderV4
            }
        when {
            !orderId.isNullOrBlank() -> (presenter as BillMainPresenter).loadOrderById(orderId)
            order != null -> (presenter as BillMainPresenter).loadOrder(order)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        (presenter as BillMainPresenter).saveState(outState)
    }

    override fun onDestroy() {
        // getAndSet(null) empties the slot, so the dialog is dismissed at most once, and this
        // happens before super.onDestroy tears down the window.
        pendingDialog.getAndSet(null)?.dismiss()
        super.onDestroy()
    }

    override fun setupViews() {
        val binding = binding as ActivityBillMainBinding
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        uiDecorator.styleToolbar(binding.toolbar)
        binding.toolbar.elevation = 0f
        ScreenUtils.applyBottomPadding(binding.mainLayout, 0, 7)
        if (ScreenUtils.isLargeScreen(this)) {
            // Centre the content on wide screens
            val diffWidth = (ScreenUtils.getWindowBounds(this).width() - ScreenUtils.getBoundsCapped(this).width()) / 2
            binding.contentContainer.setPadding(
                binding.contentContainer.paddingLeft + diffWidth,
                binding.contentContainer.paddingTop,
                binding.contentContainer.paddingRight + diffWidth,
                binding.contentContainer.paddingBottom,
            )
        }
        uiDecorator.styleTitle(binding.titleText)
        uiDecorator.styleTitle(binding.headerText)
        uiDecorator.styleBody(binding.bodyText)
        uiDecorator.styleBody(binding.infoText)
        uiDecorator.styleBody(binding.totalText)
        uiDecorator.styleContainer(binding.bottomContainer, showContainer = false)
        uiDecorator.styleIcon(binding.closeButton)
        // Alpha 150 of 255, so the scrim shows the shadow colour at about 59% opacity.
        binding.scrim.setBackgroundColor(ColorUtils.setAlphaComponent(uiDecorator.colors.shadow, 150))

        binding.itemsList.adapter = itemsAdapter
        binding.itemsList.addItemDecoration(
            ListCallbacks(this, 8),
        )

        val decorator = uiDecorator
        val swipeRefresh = binding.swipeRefresh
        // The refresh colours are applied only when the binding provides a swipeRefresh view.
        if (swipeRefresh != null) {
            swipeRefresh.setProgressBackgroundColorSchemeColor(decorator.colors.surface)
            swipeRefresh.setColorSchemeColors(decorator.colors.primary, decorator.colors.secondary)
        }
        uiDecorator.styleFab(binding.actionButton)

        // Every presenter stream is read through a cast to BillMainPresenterImpl, so presenter
        // must be that type or a ClassCastException is thrown.
        disposables += RxSubscriptions.subscribeNext(
            (presenter as BillMainPresenterImpl).screenChanges,
            BillMainConsumer(this, 0),
        )
        // combineLatest emits nothing until both bill and splitItems have emitted. After that it
        // emits the combined pair on each change to either.
        disposables += RxSubscriptions.subscribeNext(
            Observable.combineLatest(
                (presenter as BillMainPresenterImpl).bill,
                (presenter as BillMainPresenterImpl).splitItems,
                FunctionAdapter(11, PairCombiners(14, 0.toByte())),
            ),
            BillMainConsumer(this, 2),
        )
        // The consumer gets one combined value only after total, paid and remaining amounts have
        // each emitted at least once.
        disposables += RxSubscriptions.subscribeNext(
            Observable.combineLatest(
                (presenter as BillMainPresenterImpl).totalAmount,
                (presenter as BillMainPresenterImpl).paidAmount,
                (presenter as BillMainPresenterImpl).remainingAmount,
                FunctionAdapter(13, TripleCombiners(10)),
            ),
            BillMainConsumer(this, 3),
        )
        disposables += RxSubscriptions.subscribeNext(additionalInfoShown, BillMainConsumer(this, 4))
        disposables += RxSubscriptions.subscribeNext(
            (presenter as BillMainPresenterImpl).errorMessages,
            BillMainConsumer(this, 5),
        )
        // Each amount is mapped before combining, and the fragment watcher's visibleState is the
        // fourth input, so this binding update waits for all four.
        disposables += RxSubscriptions.subscribeNext(
            Observable.combineLatest(
                (presenter as BillMainPresenterImpl).totalAmount.map(FunctionAdapter(12, StateMappers(8))),
                (presenter as BillMainPresenterImpl).paidAmount.map(FunctionAdapter(14, StateMappers(9))),
                (presenter as BillMainPresenterImpl).remainingAmount.map(FunctionAdapter(17, StateMappers(10))),
                billNavigationCallbacks.visibleState,
                FunctionAdapter(18, QuadCombiners(1)),
            ),
            BillBindingConsumer(binding, 1),
        )
        // closeSignal uses subscribeSignal instead of subscribeNext and is handled by a
        // BillMainFunctions instance rather than a consumer.
        disposables += RxSubscriptions.subscribeSignal(
            (presenter as BillMainPresenterImpl).closeSignal,
            BillMainFunctions(this, 1),
        )
        // startWith(false) gives the binding consumer an initial value before orderMessage and
        // visibleState have both emitted.
        disposables += RxSubscriptions.subscribeNext(
            Observable
                .combineLatest(
                    (presenter as BillMainPresenterImpl).orderMessage,
                    billNavigationCallbacks.visibleState,
                    FunctionAdapter(9, PairCombiners(13, 0.toByte())),
                ).startWith(false),
            BillBindingConsumer(binding, 0),
        )
        binding.closeButton.setOnClickListener(BillMainClickListener(this, 0))
        binding.scrim.setOnClickListener(BillMainClickListener(this, 1))
        binding.actionButton.setOnClickListener(BillMainClickListener(this, 2))
        // Subscribed directly rather than through RxSubscriptions, but still added to disposables.
        disposables += billNavigationCallbacks.visibleState.subscribe(FunctionAdapter(10, BillMainConsumer(this, 1)))
    }

    override fun onRefreshable(vararg refreshable: Refreshable) {
        // With no refreshables, pull-to-refresh is disabled and its listener removed. Otherwise it
        // is enabled and the RefreshHandler is given all of them.
        if (refreshable.size == 0) {
            (binding as ActivityBillMainBinding).swipeRefresh.setOnRefreshListener(null)
            (binding as ActivityBillMainBinding).swipeRefresh.isEnabled = false
        } else {
            (binding as ActivityBillMainBinding).swipeRefresh.isEnabled = true
            (binding as ActivityBillMainBinding).swipeRefresh.setOnRefreshListener(
                RefreshHandler(this, 17, refreshable),
            )
        }
    }

    /**
     * A null message sets the title text to null.
     */
    override fun onMessage(message: String?) {
        (binding as ActivityBillMainBinding).titleText.text = message
    }

    /**
     * The same keys are used for intent extras and for saved-state lookups in onCreate.
     */
    companion object {
        private const val ARG_ORDER_ID = "order_id"
        private const val ARG_ORDER = "order"
    }
}
