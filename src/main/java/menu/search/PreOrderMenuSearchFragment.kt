/*
 * Runs the pre-order menu search screen. Text typed into the search field goes to the presenter's
 * queryText, and each list the presenter emits on filteredMenu is handed to the adapter. The
 * searchBarExpanded subject mirrors the search field's focus. It is combined with presenter
 * streams to decide when the back-press callback is active, which icons show, whether the basket
 * bar is visible and whether the no-results text shows. Every subscription is added to
 * disposables. The presenter's streams are started in onCreate, before setUpViews subscribes to
 * them.
 */
package menu.search

import android.animation.LayoutTransition
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import app.analytics.AnalyticsTracker
import app.base.BaseFragmentContract
import app.base.BaseViewModelFragment
import app.databinding.PreOrderMenuSearchBinding
import app.menu.MenuAdapter
import app.menu.MenuFilterItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper as MenuItemTouchHelper
import app.menu.SwipeBackgroundCallback
import app.response.AppUtils
import app.ui.insets.InsetUtils
import app.util2.ColorUtils
import com.google.android.material.card.MaterialCardView
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.features.draterel.main.PreOrderOC2Activity
import com.robinhood.ticker.TickerView
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.functions.Function5
import io.reactivex.subjects.BehaviorSubject

class PreOrderMenuSearchFragment : BaseViewModelFragment<Any, MenuController, PreOrderMenuSearchBinding>(), BaseFragmentContract {

    val fragmentTag = "PreOrderMenuSearchFragment"
    val self = this
    /**
     * Starts at false so the combineLatest streams below can emit before the field gains or loses
     * focus for the first time.
     */
    val searchBarExpanded: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /** The tenant's colours and fonts: the fragment's viewColorizer. */
    fun colorizer() = viewColorizer
    val adapter by lazy { MenuAdapter(viewColorizer, resourceManager, configDataManager, SearchResultRenderer(this)) }
    val itemClickListener: (Any) -> Unit = { binding.etSearchMenu.clearFocus() }

    // Enabled only while the search bar is expanded
    val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // Clearing focus makes the focus listener push false into searchBarExpanded, and that
            // subscriber then disables this callback, so the next back press gets the default
            // handling.
            binding.etSearchMenu.clearFocus()
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PreOrderMenuSearchBinding
        get() = PreOrderMenuSearchBinding::inflate

    override val screenTag: String
        get() = fragmentTag

    override val title: String?
        get() = toolbarTitle

    override fun setupViews() = setUpViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.trackEvent("view_item_list", "item_list_id" to "menu_search")
        // Registered with the fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // Starts the search's streams (the menu screens start theirs as onStop once created).
        presenter.onStop()
    }

    override fun onResume() {
        super.onResume()
        // The focus request is posted to the field's queue so it runs once the view is attached
        // rather than during resume.
        binding.etSearchMenu.post {
            binding.etSearchMenu.requestFocus()
        }
    }

    fun setUpViews() {

        InsetUtils.applyTopPadding(binding.addAndCart, 6)
        InsetUtils.applyBottomPadding(binding.rvMenuList, 0, 31)
        val basketContainer = binding.cartLayout.cvBasketContainer as MaterialCardView
        InsetUtils.applyBottomPadding(basketContainer, 0, 30)
        // setup menu list
        (activity as? PreOrderOC2Activity)?.setupMenuList(binding.layoutMenuList)

        if (InsetUtils.isLargeScreen(requireContext())) {
            // The search bar's width is 0 until it has been measured, so the width is copied
            // inside a post that runs after layout.
            binding.cvSearchBarContainer.post {
                binding.containerMenuSearch.layoutParams = binding.containerMenuSearch.layoutParams.apply {
                    width = binding.cvSearchBarContainer.width
                }
            }
            binding.containerMenuSearch.cardElevation = binding.cvSearchBarContainer.cardElevation
            val params = basketContainer.layoutParams as CoordinatorLayout.LayoutParams
            val context = requireContext()
            // Inside this branch the check is true, so the basket card is fixed at 300dp instead
            // of stretching across a large screen.
            params.width = if (InsetUtils.isLargeScreen(context)) {
                AppUtils.dpToPx(300f, context.resources).toInt()
            } else {
                ViewGroup.LayoutParams.MATCH_PARENT
            }
            basketContainer.layoutParams = params
        }
        colorizer().apply {
            applyImageTint(binding.close)
            applyImageTint(binding.searchIcon)
            applyInputLayoutColors(binding.layoutSearch)
            applyEditTextColors(binding.etSearchMenu)
            applyCardColors(binding.cvSearchBarContainer, true)
        }
        // A null text is turned into an empty string, so queryText always holds a string and its
        // length check in the presenter never sees null.
        AppUtils.onTextChanged(binding.etSearchMenu) {
            (presenter as PreOrderMenuSearchPresenter).queryText.onNext(it ?: "")
        }
        AppUtils.onSearchAction(binding.etSearchMenu) {
            binding.etSearchMenu.clearFocus()
        }
        // Alpha 150 of 255 leaves the background colour about 59% opaque over the content behind
        // it.
        val dimAlphaColor = ColorUtils.setAlphaComponent(colorizer().palette.backgroundColor, 150)
        binding.dimBackground.setBackgroundColor(dimAlphaColor)
        // Tapping the dimmed area clears focus, which collapses the search through
        // searchBarExpanded.
        binding.dimBackground.setOnClickListener { binding.etSearchMenu.clearFocus() }
        binding.rvMenuList.adapter = adapter
        binding.rvMenuList.setHasFixedSize(true)
        binding.rvMenuList.setItemViewCacheSize(10)
        binding.rvMenuList.addItemDecoration(
            MenuFilterItemDecoration(
                requireContext(),
                colorizer().secondaryBackgroundColor,
                AppUtils.dpToPx(16f, resources).toInt(),
                AppUtils.dpToPx(16f, resources).toInt()
            )
        )

        // The swipe callback passes back the swiped row's position, and notifying that item as
        // changed makes the adapter rebind it.
        MenuItemTouchHelper(
            SwipeBackgroundCallback(requireContext()) { position ->
                adapter.notifyItemChanged(position)
            }
        ).attachToRecyclerView(binding.rvMenuList)

        colorizer().applyCardColors(binding.containerMenuSearch, false)
        binding.close.setOnClickListener { binding.etSearchMenu.text?.clear() }

        colorizer().applyIconColor(binding.platesIcon)
        // Starts hidden, and the combined basket stream below decides afterwards whether it shows.
        AppUtils.setVisibleOrGone(basketContainer, false)
        basketContainer.setOnClickListener {
            (activity as? PreOrderOC2Activity)?.onSearchBarResultClicked()
        }
        basketContainer.setCardBackgroundColor(colorizer().palette.searchCartCardColor)
        colorizer().applyCornerRadius(basketContainer, false)
        (binding.cartLayout.ivArrowUp as ImageView).imageTintList =
            ColorStateList.valueOf(colorizer().palette.searchCartIconColor)
        (binding.cartLayout.tickerTotal as TickerView).setTextColor(colorizer().palette.searchCartIconColor)
        (binding.cartLayout.resultsTitle as PepperTextView).setTextColor(colorizer().palette.searchCartIconColor)
        (binding.cartLayout.tickerCount as TickerView).setTextColor(colorizer().palette.searchCartIconColor)
        // Returns false so the touch is not consumed and the scroll view still scrolls while focus
        // is cleared.
        binding.nsvExpand.setOnTouchListener { _, _ ->
            binding.etSearchMenu.clearFocus()
            false
        }
        binding.etSearchMenu.setOnFocusChangeListener { _, hasFocus ->
            searchBarExpanded.onNext(hasFocus)
        }
        binding.appBarLayout.layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
        // With a shared-element entry, focus is requested again once the transition ends, so the
        // field is focused after the animation as well as from onResume.
        if (sharedElementEnterTransition != null) {
            (sharedElementEnterTransition as? Transition)?.addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    binding.etSearchMenu.requestFocus()
                }
            })
        }
        disposables.add(
            (presenter as PreOrderMenuSearchPresenter).filteredMenu.subscribe { results ->
                adapter.updateData(results)
            }
        )
        // Nothing shows until events, basket and searchBarExpanded have each emitted once. The bar
        // is visible only when the basket has items and the field is unfocused: a non-empty basket
        // with focus false shows it, and gaining focus hides it again.
        disposables.add(
            AppUtils.subscribeObservable(
                Observable.combineLatest(
                    (presenter as PreOrderMenuSearchPresenter).events.map { event ->
                        event.first
                    }.distinctUntilChanged(),
                    (presenter as PreOrderMenuSearchPresenter).basket.map { basket ->
                        basket.isEmpty
                    }.distinctUntilChanged(),
                    searchBarExpanded.distinctUntilChanged(),
                    Function3 { eventFlag: Boolean, basketIsEmpty: Boolean, focused: Boolean ->
                        Triple(eventFlag, basketIsEmpty, focused)
                    }
                )
            ) {
                val shouldShowResultBar = !it.second && !it.third
                AppUtils.setVisibleOrGone(binding.cartLayout.cvBasketContainer, shouldShowResultBar)
            }
        )
        disposables.add(
            AppUtils.subscribeObservable(
                searchBarExpanded.distinctUntilChanged()
            ) {
                // On each distinct focus change, back handling is enabled only while expanded. The
                // close icon replaces the plates icon while expanded, and the list jumps back to
                // its first row.
                backPressedCallback.isEnabled = it
                AppUtils.setVisibleOrGone(binding.close, it)
                AppUtils.setVisibleOrGone(binding.platesIcon, it.not())
                binding.rvMenuList.scrollToPosition(0)
            }
        )

        // The use case's load state drives the activity's progress bar, and errors from that
        // stream are only printed.
        disposables.add(
            AppUtils.subscribeObservableWithError(
                (presenter as PreOrderMenuSearchPresenter).preOrderUseCase.loadState,
                { isLoading ->
                    setSwipeRefreshLoading(isLoading)
                },
                { error ->
                    error.printStackTrace()
                }
            )
        )
        // The text shows when the filtered list is empty, the query has at least three characters,
        // nothing is loading, and either the basket is empty or the field is focused. For example,
        // "piz" with no matches, loading false, a basket holding items and an unfocused field
        // gives false, so the text stays hidden.
        disposables.add(
            AppUtils.subscribeObservable(
                Observable.combineLatest(
                    (presenter as PreOrderMenuSearchPresenter).filteredMenu.map { filtered ->
                        filtered.isEmpty()
                    },
                    (presenter as PreOrderMenuSearchPresenter).query,
                    (presenter as PreOrderMenuSearchPresenter).basket.map { basket ->
                        basket.isEmpty
                    },
                    (presenter as PreOrderMenuSearchPresenter).loading,
                    searchBarExpanded,
                    Function5 { noResults: Boolean, validQuery: Boolean, basketIsEmpty: Boolean, loading: Boolean, focused: Boolean ->
                        noResults && validQuery && !loading && (basketIsEmpty || focused)
                    }
                )
            ) { showNoResults ->
                AppUtils.setVisibleOrGone(binding.tvNoResults, showNoResults)
            }
        )
    }

    /**
     * While the ordering journey loads (its menu or basket), the activity's progress bar shows
     * above the search; any other state hides it.
     */
    fun setSwipeRefreshLoading(state: app.preorder.ChangeStatus) {
        // Returns without changes when the host is not a PreOrderOC2Activity.
        val host = activity as? PreOrderOC2Activity ?: return
        AppUtils.setVisibleOrGone(host.viewBinding.progressIndicator, state == app.preorder.ChangeStatus.IN_PROGRESS)
    }

    /**
     * Always null, so title is null too.
     */
    val toolbarTitle: String?
        get() = null

    val mvpView: BaseFragmentContract
        get() = self
}
