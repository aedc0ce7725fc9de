/*
 * Hosts the menu category list of the pre-order flow. Its binding comes from
 * PreOrderMenuCategoriesBindingInflater, and setupViews styles the views and wires presenter
 * streams to the PreOrderMenuCategoriesObserver kinds and the click listener. Filters panel
 * visibility is kept in filtersVisibleSubject: clicks write to it, and subscriptions read it to
 * drive the toolbar button, the panel layout and the back-press callback. Every subscription made
 * in setupViews is added to disposables.
 */
package app.preorder.presenter

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import app.analytics.AnalyticsTracker
import app.bill.filter.MenuStateCombiner
import app.checkin.DispatchingCallback
import app.checkout3.WindowUtils
import app.menu.adapter.MenuAdapter
import app.response.AppUtils
import app.signup.state.SignUpCallbacks
import actions.ActionCallback
import decoration.SpacingItemDecoration
import com.google.android.material.card.MaterialCardView
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.databinding.FragmentPreorderMenuCategoriesBinding
import com.elnono.tenants.tenantname.features.draterel.main.PreOrderOC2Activity
import com.robinhood.ticker.TickerView
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import preorder2.PreOrderCallback

class PreOrderMenuCategoriesFragment :
    DobClickListener<PreOrderMenuCategoriesFragment, PreOrderPresenter, FragmentPreorderMenuCategoriesBinding>() {
    override val fragmentTag: String = "PreOrderMenuCategoriesFragment"
    override val self: PreOrderMenuCategoriesFragment = this
    /**
     * It starts as false, so each subscriber, including the combineLatest calls in setupViews,
     * gets a value at once and the panel begins closed.
     */
    val filtersVisibleSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    
    /**
     * The adapter is built on first access, which is the categoriesRv assignment in setupViews.
     * Its observer is kind 3, which navigates to the category it receives.
     */
    val adapter by lazy {
        MenuAdapter(uiDecorator, PreOrderMenuCategoriesObserver(this, 3))
    }
    /**
     * Observer kind 5 sets its enabled flag to follow filtersVisibleSubject.
     */
    val onBackPressedCallback = ActionCallback(this, false, 9)

    override fun createBindingFactory(): Function3<LayoutInflater, ViewGroup?, Boolean, FragmentPreorderMenuCategoriesBinding> {
        return PreOrderMenuCategoriesBindingInflater
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        AnalyticsTracker.logEvent("view_item_list", "item_list_id" to "menu_cat_groups")
        this.getPresenter().onStop()
        // The callback is registered with the fragment as lifecycle owner, so the dispatcher only
        // considers it while the fragment is started and removes it when the fragment is
        // destroyed.
        this.requireActivity().onBackPressedDispatcher.addCallback(
            this,
            this.onBackPressedCallback
        )
    }

    override val title: String?
        get() = null

    override fun setupViews() {
        super.setupViews()
        
        val binding = this.getBinding()
        val categoriesRv = binding.categoriesRv
        WindowUtils.applyBottomPadding(categoriesRv, 0, 23)
        val basket = binding.basket
        val basketCard = basket.card as MaterialCardView
        WindowUtils.applyBottomPadding(basketCard, 0, 22)
        
        val hostActivity = this.getActivity()
        val preOrderActivity = if (hostActivity is PreOrderOC2Activity) hostActivity else null
        
        if (preOrderActivity != null) {
            preOrderActivity.setupAppBar(binding.toolbar)
        }
        
        val secondHostActivity = this.getActivity()
        val secondPreOrderActivity = if (secondHostActivity is PreOrderOC2Activity) secondHostActivity else null
        
        if (secondPreOrderActivity != null) {
            secondPreOrderActivity.setupMenuList(binding.filters)
            // This runs only under a PreOrderOC2Activity host; under any other activity the app
            // bar, filter list and filter groups are left unset.
            disposables.add(AppUtils.subscribeObservable(getPresenter().observeFilterAvailability()) { secondPreOrderActivity.showFilterGroups(it) })
        }
        
        this.getUiDecorator().styleText(binding.placeholderTv)
        AppUtils.setVisibleOrGone(basketCard, false)
        // Tapping the card runs click kind 1, which opens the basket through the presenter's
        // basketActions.
        basketCard.setOnClickListener(PreOrderMenuCategoriesClickListener(this, 1))
        val presenter = this.getPresenter()
        val basketCallback = DispatchingCallback(binding, 28, this)
        val basketErrorCallback = SignUpCallbacks(5)
        val basketDisposable = AppUtils.subscribeObservableWithError(presenter.listenForFilters(), basketCallback, basketErrorCallback)
        val compositeDisposable = this.disposables
        compositeDisposable.add(basketDisposable)
        basketCard.setCardBackgroundColor(this.getUiDecorator().getColors().cardBackground)
        this.getUiDecorator().decorateCard(basketCard, false)
        
        (basket.icon as ImageView).imageTintList = ColorStateList.valueOf(this.getUiDecorator().getColors().contentColor)
        (basket.countTicker as TickerView).setTextColor(this.getUiDecorator().getColors().contentColor)
        (basket.label as PepperTextView).setTextColor(this.getUiDecorator().getColors().contentColor)
        (basket.totalTicker as TickerView).setTextColor(this.getUiDecorator().getColors().contentColor)
        // Elevation is cleared after decorateCard, so any elevation that decorateCard set is
        // overridden.
        basketCard.cardElevation = 0.0f
        
        this.getUiDecorator().styleHeaderCard(binding.headerCard, false)
        
        // setHasFixedSize(true) tells RecyclerView that item changes don't alter its own size, so
        // it can skip re-measuring itself on adapter updates.
        categoriesRv.adapter = this.adapter
        categoriesRv.setHasFixedSize(true)
        val menuPresenter = this.getPresenter()
        val menuObserver = PreOrderMenuCategoriesObserver(this, 2)
        val menuErrorCallback = SignUpCallbacks(6)
        // Observer kind 2 passes each menu update list to adapter.setItems.
        compositeDisposable.add(AppUtils.subscribeObservableWithError(menuPresenter.listenForMenuUpdates(), menuObserver, menuErrorCallback))
        
        val context = this.requireContext()
        
        if (WindowUtils.isLargeScreen(context)) {
            val decorationContext = this.requireContext()
            // Extra item spacing is added only on large screens.
            categoriesRv.addItemDecoration(SpacingItemDecoration(decorationContext, -16))
        }
        
        // Semi-transparent overlay behind the filters panel
        val overlayColor = androidx.core.graphics.ColorUtils.setAlphaComponent(this.getUiDecorator().getColors().backgroundColor, 150)
        val overlay = binding.overlay
        // An alpha of 150 out of 255 leaves the background colour about 59% opaque.
        overlay.setBackgroundColor(overlayColor)
        // Tapping the dimmed area runs click kind 0, which closes the panel only when it is open.
        overlay.setOnClickListener(PreOrderMenuCategoriesClickListener(this, 0))
        
        // distinctUntilChanged lets only changes in availability through, so repeated equal values
        // don't re-emit the combined button state.
        val filtersAvailable = this.getPresenter().observeFilterAvailability()
            .map(PreOrderCallback(21, SignUpCallbacks(7)))
            .distinctUntilChanged()
        val activeFilterCount = this.getPresenter().observeNavigationEvents()
            .map(PreOrderCallback(22, SignUpCallbacks(8)))
        val filtersVisible: Observable<Boolean> = this.filtersVisibleSubject
        // combineLatest emits nothing until all three sources have emitted once, then emits again
        // on each change. The order (available, visible, count) is what observer kind 4 reads back
        // from the Triple.
        val filterButtonState = Observable.combineLatest(
            filtersAvailable,
            filtersVisible,
            activeFilterCount,
            PreOrderCallback(23, MenuStateCombiner(7))
        )
        compositeDisposable.add(
            AppUtils.subscribeObservableWithError(
                filterButtonState,
                PreOrderMenuCategoriesObserver(this, 4),
                SignUpCallbacks(9)
            )
        )
        
        // This stream is not deduplicated, so every write to the subject, including a repeated
        // false, sets the back-press callback's enabled flag again.
        compositeDisposable.add(
            AppUtils.subscribeObservable(
                filtersVisible, PreOrderMenuCategoriesObserver(
                    this, 5
                )
            )
        )
        
        val loadingPresenter = this.getPresenter()
        // Observer kind 6 falls to the progress bar branch, so values from
        // observeDisabledCategories act as the loading flag.
        compositeDisposable.add(
            AppUtils.subscribeObservable(
                loadingPresenter.observeDisabledCategories(), PreOrderMenuCategoriesObserver(
                    this, 6
                )
            )
        )
        
        val sectionsPresenter = this.getPresenter()
        val filtersPresenter = this.getPresenter()
        val statePresenter = this.getPresenter()
        // Builds the Triple that observer kind 0 reads as empty list, filters applied and loading,
        // in that order; the combiner must keep that order.
        val placeholderState = Observable.combineLatest(
            sectionsPresenter.listenForMenuUpdates(),
            filtersPresenter.observeNavigationEvents(),
            statePresenter.observeDisabledCategories(),
            PreOrderCallback(24, MenuStateCombiner(8))
        )
        compositeDisposable.add(
            AppUtils.subscribeObservableWithError(
                placeholderState,
                PreOrderMenuCategoriesObserver(this, 0),
                SignUpCallbacks(3)
            )
        )
        // Deduplicated so the panel transition and basket animation run only when visibility
        // actually flips. For example, click kind 4 emitting false while the panel is already
        // closed changes nothing here.
        compositeDisposable.add(
            AppUtils.subscribeObservableWithError(
                filtersVisible.distinctUntilChanged(),
                PreOrderMenuCategoriesObserver(this, 1),
                SignUpCallbacks(4)
            )
        )
    }
}
