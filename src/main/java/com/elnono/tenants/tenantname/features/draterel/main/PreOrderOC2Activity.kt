/*
 * Hosts the pre-order menu screen. On a first start it reads location, mode, table, delivery
 * location, order id and an optional focus request from the intent and feeds them into the
 * presenter's use case. On recreation it rebuilds the same use-case state, the backstack and the
 * basket from the saved bundle instead. Both paths then start data loading, mode application and
 * the session. View setup waits for the presenter's first navigation event before it builds the
 * app bar and the menu list; each of these sections clears its own CompositeDisposable on entry,
 * so running a setup again does not stack subscriptions.
 */
package com.elnono.tenants.tenantname.features.draterel.main

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.features.draterel.main.HiltPreOrderOC2Activity as BaseActivity
import basket.BasketItem
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase
import app.util.OptionalValue
import compat.getParcelableArrayListCompat
import compat.getParcelableCompat
import compat.getSerializableCompat
import app.analytics.AnalyticsTracker
import app.analytics.ResourceManager
import dagger.hilt.android.AndroidEntryPoint
import com.elnono.tenants.tenantname.databinding.ActivityPreorderOc2Binding as ActivityPreOrderOc2Binding
import databinding.PreOrderActivityOc2AppBarBinding
import databinding.PreOrderActivityOc2Binding
import decoration.SpacingItemDecoration
import extensions.dispatchToUI
import extensions.openUrl
import extensions.setVisibleOrGone
import extensions.subscribeAndForget
import extensions.subscribeOnUI
import extensions.subscribeSingleOnUI
import extensions.toListOrNull
import focus.FocusType
import app.basket2.OrderingUIFocusAction
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import com.elnono.tenants.tenantname.features.draterel.main.addTo
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import app.menu.MenuFilterGroupAdapter
import navigation.ActivityBackCallback
import ordering.OrderOption
import preorder.PreOrderPresenter
import app.bill.mapping.CategoryFilter as PreOrderStep
import app.bill.mapping.ViewHost
import timeslots.showTimeSlotDialog
import usecase.PreOrderUseCaseState
import utils.applyPadding
import utils.getBoundsCapped
import utils.getWindowBounds
import utils.isLargeScreen
import java.util.Stack
import javax.inject.Inject

@AndroidEntryPoint
class PreOrderOC2Activity : BaseActivity<PreOrderPresenter, ActivityPreOrderOc2Binding>(), ViewHost {

    /**
     * The activity serves as its own ViewHost host.
     */
    override val host = this

    @Inject internal lateinit var preOrderUseCase: PreOrderUseCase
    @Inject internal lateinit var resourceManager: ResourceManager

    /**
     * App bar, layout and toolbar subscriptions are kept in three separate composites, each passed
     * to addTo(disposables), so each setup method can clear only its own subscriptions before it
     * subscribes again.
     */
    private val appBarDisposables = CompositeDisposable().addTo(disposables)
    private val layoutDisposables = CompositeDisposable().addTo(disposables)
    private val toolbarDisposables = CompositeDisposable().addTo(disposables)

    /**
     * Set to true when the time-slot dialog is shown and on every recreation. The dialog's dismiss
     * callback sets it back to false.
     */
    private var timeSlotPickerShown = false

    override val screen = this
    override val layoutId = 2131362286
    override val logTag: String = "PreOrderOC2Activity"

    /**
     * One adapter instance is created on first use and reused whenever the list's layout manager
     * is rebuilt, so submitted filter groups are not lost.
     */
    private val adapterLazy = lazy { MenuFilterGroupAdapter(this) }

    private val backPressedCallback = ActivityBackCallback(this, false, 6)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation the saved bundle wins over the intent extras. If both are null the
        // activity finishes and onCreate returns before the back callback is registered.
        val extras = savedInstanceState ?: intent.extras ?: return finish()

        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // A non-null saved bundle means recreation. In that branch extras is only the null check
        // above, and all state is read from savedInstanceState.
        if (savedInstanceState != null) {
            timeSlotPickerShown = true
            // Activity recreation
            val presenter = presenter
            // The backstack is restored in list order, so the last saved step ends up on top of
            // the Stack. If the key is absent, the presenter's backstack subject is left
            // untouched.
            val steps = savedInstanceState.getParcelableArrayListCompat(
                "PreOrderOC2Presenter:state:backstack",
                PreOrderStep::class.java
            )
            if (steps != null) {
                val backstack = Stack<PreOrderStep>()
                backstack.addAll(steps)
                presenter.backstack.onNext(backstack)
            }

            val useCase = presenter.useCase
            val state = savedInstanceState.getParcelableCompat("PreOrderUseCase:state", PreOrderUseCaseState::class.java)
            // Without the saved use-case state, nothing else is restored and no loading or session
            // starts; a FatalError is pushed to journeyErrors instead.
            if (state == null) {
                useCase.journeyErrors.onNext(
                    PreOrderUseCase.JourneyError.FatalError("Failed to recover the session state", null)
                )
            } else {
                useCase.orderMode.onNext(state.mode)
                useCase.tableId.onNext(OptionalValue(state.tableId))
                useCase.deliveryLocation.onNext(OptionalValue(state.deliveryLocation))
                useCase.orderId = state.orderId
                useCase.locationDetails.onNext(state.location)
                useCase.slotSubject.onNext(OptionalValue(state.deliveryTime))
                useCase.timeSlotOptions.onNext(state.timeSlotOptions)
                useCase.giftCardSubject.onNext(OptionalValue(state.giftCardResponse))
                useCase.giftCardSuggestions.onNext(state.giftCardSuggestions)

                // The basket is saved as a Serializable ArrayList, so it comes back untyped and is
                // cast to List<BasketItem> unchecked. It is pushed to the basket manager only when
                // the result is non-null.
                @Suppress("UNCHECKED_CAST")
                val basketItems = (savedInstanceState.getSerializableCompat(
                    "PreOrderLocalBasketManager:basketItems",
                    ArrayList::class.java
                ) as List<BasketItem>?).toListOrNull()
                if (basketItems != null) {
                    useCase.basketManager.basketItems.onNext(basketItems)
                }

                // The start sequence matches the initial-start branch below: data loading, then a
                // subscription that applies each emitted order mode, then the session start.
                useCase.disposables += useCase.loadData().subscribeBy(onError = { useCase.onLoadFailed(it) })
                useCase.disposables += useCase.orderMode
                    .flatMapCompletable { orderMode -> useCase.applyMode(orderMode) }
                    .subscribeAndForget()
                // The saved startedAt is passed on, so the session keeps its original start time
                // across recreation instead of restarting the clock.
                useCase.startSession(state.startedAt)
            }
        } else {
            // Initial start
            val location = extras.getString("location") as String
            val mode = extras.getSerializableCompat("mode", OrderOption::class.java)!!
            val tableId = extras.getString("tableId")
            val deliveryLocation = extras.getString("deliveryLocation")
            val orderId = extras.getString("order_id")
            val focusAction = extras.getParcelableCompat("focusAction", OrderingUIFocusAction::class.java)

            val presenter = presenter
            val useCase = presenter.useCase
            useCase.orderMode.onNext(mode)
            useCase.tableId.onNext(OptionalValue(tableId))
            useCase.deliveryLocation.onNext(OptionalValue(deliveryLocation))
            useCase.orderId = orderId

            // The progress dialog is handed to fetchLocation. Success goes to onLocationLoaded and
            // failure to onLocationFailed, independently of the loadData subscription below.
            val progress = useCase.loadingManager.createDialog(R.string.progress_location)
            useCase.disposables += useCase.sdkHelper.fetchLocation(location, progress)
                .subscribeBy(
                    onError = { useCase.onLocationFailed(it) },
                    onSuccess = { useCase.onLocationLoaded(it) }
                )
            useCase.disposables += useCase.loadData().subscribeBy(onError = { useCase.onLoadFailed(it) })
            useCase.disposables += useCase.orderMode
                .flatMapCompletable { orderMode -> useCase.applyMode(orderMode) }
                .subscribeAndForget()
            useCase.startSession(System.currentTimeMillis())

            // Focus the menu on the requested entry
            if (focusAction != null) {
                // Focus lookups are tied to the presenter's disposables, not the activity's, so
                // their lifetime follows the presenter.
                val presenterDisposables = presenter.disposables
                val target = focusAction.target
                when (focusAction.type) {
                    // A product is focused only when both ids are non-blank. For example,
                    // categoryId "c1" with productId "" skips the lookup entirely, and
                    // onFocusFailed is not called.
                    FocusType.PRODUCT -> {
                        val categoryId = target?.categoryId
                        val productId = target?.productId
                        if (!categoryId.isNullOrBlank() && !productId.isNullOrBlank()) {
                            presenter.findMenuEntry { it.id == productId && it.categoryId == categoryId }
                                .flatMap { entry -> Single.just(entry) }
                                .subscribeBy(
                                    onError = { presenter.onFocusFailed(it) },
                                    onSuccess = { presenter.focusOn(it) }
                                )
                                .addTo(presenterDisposables)
                        }
                    }
                    FocusType.PRODUCT_GROUP -> {
                        val categoryId = target?.categoryId
                        val modifierId = target?.modifierId
                        if (!categoryId.isNullOrBlank() && !modifierId.isNullOrBlank()) {
                            presenter.findMenuEntry { it.categoryId == categoryId && it.id == modifierId }
                                .flatMap { entry -> Single.just(entry) }
                                .subscribeBy(
                                    onError = { presenter.onFocusFailed(it) },
                                    onSuccess = { presenter.focusOn(it) }
                                )
                                .addTo(presenterDisposables)
                        }
                    }
                    // Unlike the two cases above, the category id is checked only for null, so a
                    // blank id still starts a lookup that matches entries whose categoryId is
                    // blank.
                    FocusType.CATEGORY -> {
                        val categoryId = target?.categoryId
                        if (categoryId != null) {
                            presenter.findMenuEntry { it.categoryId == categoryId }
                                .flatMap { entry -> Single.just(entry) }
                                .subscribeBy(
                                    onError = { presenter.onFocusFailed(it) },
                                    onSuccess = { presenter.focusOn(it) }
                                )
                                .addTo(presenterDisposables)
                        }
                    }
                }
            }
        }

        // Every navigation event is forwarded to navigate on the UI thread; errors from the
        // subject are ignored.
        disposables += presenter.navigationSubject.subscribeOnUI({ navigation -> navigate(navigation) }, { })
    }

    /**
     * Uses the toolbar as the support action bar, colours it and removes its elevation. The up
     * arrow then follows the backstack depth.
     */
    fun setupToolbar(toolbar: Toolbar) {
        toolbarDisposables.clear()

        // Set toolbar and apply colors
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        viewColorizer.applyToolbarColors(toolbar)
        // Remove elevation
        ViewCompat.setElevation(toolbar, 0f)

        // Setup back button behavior
        toolbarDisposables += presenter
            .backstack
            .map { steps -> steps.size > 1 }
            .dispatchToUI { hasBackItems ->
                supportActionBar?.setDisplayHomeAsUpEnabled(hasBackItems)
            }
    }

    /**
     * Binds the shared adapter to the group list and chooses a layout by screen size. The cart
     * header acts as a back press through the dispatcher, so it goes through backPressedCallback.
     */
    fun setupMenuList(binding: PreOrderActivityOc2Binding) {
        layoutDisposables.clear()

        val adapter = adapterLazy.value

        binding.groupList.adapter = adapter

        // Large screens get a two-column vertical staggered grid with spacing; other screens get a
        // single vertical linear list.
        if (isLargeScreen) {
            binding.groupList.layoutManager =
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            binding.groupList.addItemDecoration(SpacingItemDecoration(this, -16))
        } else {
            binding.groupList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        }

        viewColorizer.applyTextAccentColors(binding.cartHeader)
        binding.cartHeader.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // On every load-state emission, whether success or error, the layout manager and adapter
        // are detached and then reattached with a fresh layout manager. This forces a full
        // relayout with the same adapter.
        layoutDisposables += presenter.loadState.subscribeOnUI({
            // Both, error and success states need UI updates
            binding.groupList.layoutManager = null
            binding.groupList.adapter = null
            binding.groupList.layoutManager = if (isLargeScreen) {
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            } else {
                LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            }
            binding.groupList.adapter = adapterLazy.value
        }, { })

        // Posting the scroll to the root view delays it to a later pass on the UI thread, after
        // the list set up above.
        viewBinding.root.post {
            binding.groupList.scrollToPosition(0)
        }

        // Release the adapter once the list leaves the window
        binding.groupList.doOnAttach {
            binding.groupList.doOnDetach { view -> (view as RecyclerView).adapter = null }
        }
    }

    /**
     * Shows the tinted progress indicator at full opacity right away, while the app bar and list
     * are built only after navigation is ready.
     */
    override fun setupViews() {
        viewColorizer.applyProgressTint(viewBinding.progressIndicator)
        setVisibleOrGone(viewBinding.progressIndicator, true)
        viewBinding.progressIndicator.alpha = 1f

        // Don't do any work until navigation is ready
        disposables += presenter
            .navigationSubject
            .take(1)
            .singleOrError()
            .subscribeSingleOnUI(Consumer {
                setupAppBar(viewBinding.appBar)
                setupMenuList(viewBinding.menuList)
            }, Functions.emptyConsumer())
    }

    override fun onReady() {}

    /** The filter groups the menu offers (with the guest's ticks), shown in the filter list. */
    fun showFilterGroups(groups: List<Any>) = adapterLazy.value.submitList(groups)

    /** The menu search's basket bar was tapped: the basket opens, as from the menu. */
    fun onSearchBarResultClicked() = presenter.onCheckoutRequested()

    /**
     * Builds the app bar: toolbar, colours, checkout button, location name, status text and
     * time-slot button. The button setup at the end can return early from this method.
     */
    fun setupAppBar(binding: PreOrderActivityOc2AppBarBinding) {
        appBarDisposables.clear()

        setupToolbar(binding.toolbar)

        // Set colors
        viewColorizer.applyAppBarColors(binding.root)
        binding.root.elevation = 0f

        viewColorizer.applyTextButtonColors(binding.orderToTableButton)
        viewColorizer.applyTextButtonColors(binding.dineInButton)
        viewColorizer.applyTextSecondaryColors(binding.locationView)

        viewColorizer.applyTextSecondaryColors(binding.statusText)

        // Outlined button colors and shape
        val colorizer = viewColorizer
        val checkoutButton = binding.checkoutButton
        // The lambda asks the colorizer for a new accent ColorStateList on each of its three uses.
        val buttonColors: () -> ColorStateList = { colorizer.accentColorStateList() }
        checkoutButton.setTextColor(buttonColors())
        checkoutButton.iconTint = buttonColors()
        checkoutButton.strokeColor = buttonColors()
        checkoutButton.shapeAppearanceModel =
            checkoutButton.shapeAppearanceModel.withCornerSize(colorizer.buttonCornerSize())
        checkoutButton.isAllCaps = false

        if (isLargeScreen) {
            // On large screens the checkout button is inset by half the difference between the
            // window width and the capped bounds width. For example, a window 1600 wide with
            // capped bounds 1000 gives (1600 - 1000) / 2 = 300 on each side.
            val horizontalMarguault = (getWindowBounds().width() - getBoundsCapped().width()) / 2

            binding.checkoutButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                leftMargin = horizontalMarguault
                rightMargin = horizontalMarguault
            }
        }

        // Show allergen button if settings allow
        val allergenUrl = settingsRepository.getTenantSettings()
            ?.menu
            ?.allergenUrl

        // The checkout button's visibility and click action depend only on the tenant's allergen
        // URL. It is hidden when the URL is null or blank; otherwise, tapping it opens that URL.
        if (allergenUrl.isNullOrBlank()) {
            setVisibleOrGone(binding.checkoutButton, false)
        } else {
            setVisibleOrGone(binding.checkoutButton, true)
            binding.checkoutButton.setOnClickListener {
                openUrl(host, allergenUrl)
            }
        }

        // Additional padding around the app bar
        binding.root.applyPadding(7)

        // The location label follows every locationDetails emission for as long as the app bar
        // subscriptions live.
        appBarDisposables += presenter.useCase
            .locationDetails
            .dispatchToUI { location -> binding.locationView.text = location.name }

        // The mode is read once, so the status text and time-slot button reflect the order mode at
        // setup time, not later changes.
        val mode = presenter.useCase.currentOrderMode()

        // Status text
        when (mode) {
            OrderOption.ORDER_TO_TABLE -> {
                // In order-to-table mode the status text appears only with a non-blank table id,
                // which is read from the OptionalValue currently held by the tableId subject.
                if (!presenter.useCase.tableId.value?.value.isNullOrBlank()) {
                    setVisibleOrGone(binding.statusText, true)
                    binding.statusText.text = getString(
                        2131952492,
                        app.text.NamedValue("tableNumber", (presenter.useCase.tableId.value?.value ?: "").toString())
                    )
                } else {
                    setVisibleOrGone(binding.statusText, false)
                    binding.statusText.text = null
                }
            }
            else -> {
                setVisibleOrGone(binding.statusText, false)
                binding.statusText.text = null
            }
        }

        val preOrderButton = binding.timeSlotButton

        preOrderButton.apply {
            // apply is inline, so the return below leaves setupAppBar itself. That keeps the hide
            // call at the end from running in pre-order mode.
            if (mode == OrderOption.PREORDER) {
                setCompoundDrawablesWithIntrinsicBounds(
                    2131230899,
                    0,
                    0,
                    0)
                viewColorizer.applyTextAccentColors(this)
                this.setOnClickListener {
                    showTimeSlotPicker()
                }

                setVisibleOrGone(this, true) // Show button for pre-order mode
                text = resourceManager.getString(2131952818)

                // Observe both the time slots and selected time to update the button label
                appBarDisposables += Observable.combineLatest(
                    preOrderUseCase.deliveryTimes,
                    preOrderUseCase.selectedTimeObservable,
                    BiFunction { deliveryTime, selectedTime ->
                        if (deliveryTime.value == null || selectedTime.value == null) {
                            // An empty delivery-time list or an unset selection falls back to the
                            // default label. Otherwise the label is the slot text built with the
                            // longest item preparation time.
                            resourceManager.getString(2131952818)
                        } else {
                            app.basket2.OrderHelper.getSlotTimeText(selectedTime.value, resourceManager, configDataManager, preOrderUseCase.maxItemPrepTime())
                        }
                    }
                ).subscribeOnUI({ label ->
                    binding.timeSlotButton.text = label
                }, { })
                return
            }
            setVisibleOrGone(this, false) // Hide button for all other modes
        }
    }

    /**
     * Opens the time-slot dialog only if delivery times and selected items are both present. The
     * analytics event is logged before the item count check, so it is recorded even when no dialog
     * follows.
     */
    private fun showTimeSlotPicker() {
        val slot = preOrderUseCase.deliveryTimes.value?.value ?: return
        val items = preOrderUseCase.selectedItemsSubject.value ?: return
        AnalyticsTracker.logEvent("Order_Timeslot_Button_Tapped")

        // The dialog is shown only for more than one selected item. With exactly one item, the tap
        // logs the event and does nothing else.
        if (items.size > 1) {
            showTimeSlotDialog(
                slot,
                items,
                preOrderUseCase.maxItemPrepTime(),
                null,
                null,
                null,
                true,
                { timeSlotPickerShown = false },
                { picked -> app.bill.mapping.PreOrderCallbacks(this, 1).invoke(picked) },
            ).show(supportFragmentManager, "TimeSlotPickerFragment")
            timeSlotPickerShown = true
        }
    }

    /**
     * onCreate treats a non-null saved bundle as recreation and reads the backstack, use-case
     * state and basket keys from it. The presenter writes its state before the framework saves its
     * own.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        presenter.saveState(outState)
        super.onSaveInstanceState(outState)
    }

}
