package preorder2

import app.basket2.computeItemTotal
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.analytics.ConfigDataManager
import app.basket2.RecentOrder
import app.databinding.PreOrderMainBinding
import app.disposal.Optional2
import app.injection.FragmentComponent
import app.menu.ItemRenderer
import app.menu.MenuAdapter
import app.menu.MenuCategory
import app.menu.TextHolder
import app.preorder.BasketInfo
import app.preorder.MenuCategoryGroup
import app.preorder.ui.BaseAddToBasketFragment
import com.dorvono.peppersdk.model.menu.MenuV4
import com.elnono.base.ui.custom_views.PepperTextView
import com.google.android.material.imageview.ShapeableImageView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject
import menu.product.CustomisableProduct

/**
 * The pre-order menu's products screen: the products of one category group (argument
 * "cat_group"), under a picker of the group's categories, with the filter panel and the basket
 * summary card. The navigator opens it for a MenuDestination; "highlighted_cat_id" names a
 * category to scroll to once the list is shown.
 */
class PreOrderMainFragment :
    BaseAddToBasketFragment<PreOrderMainFragment, PreOrderPresenter, PreOrderMainBinding>(), ItemRenderer {
    override val fragmentTag: String = "PreOrderMainFragment"
    override val self: PreOrderMainFragment get() = this

    override val title: String?
        get() = null

    /** Which part of the screen is open; MAIN (the products) to start with. */
    val stateSubject: BehaviorSubject<PreorderSection> = BehaviorSubject.createDefault(PreorderSection.MAIN)

    /** Back returns to MAIN while another section is open (see PreorderMenuAction kind 1). */
    val backCallback = PreorderBackCallback(this)

    /** A category to scroll to once the list holds it (from the arguments); cleared when acted on. */
    var pendingItemId: String? = null

    /** The menu rows (category headers and products); taps come back through [ItemRenderer]. */
    val adapter by lazy {
        MenuAdapter(uiDecorator, resourceManager, configDataManager, this)
    }

    override fun createPresenter(component: FragmentComponent): PreOrderPresenter =
        component.lazyProviderBd.get() as PreOrderPresenter

    override fun createBindingFactory(): (LayoutInflater, ViewGroup?, Boolean) -> PreOrderMainBinding = PreorderMenuInflater

    /** The presenter, under the call form the Rx callbacks use. */
    fun presenter(): PreOrderPresenter = presenter

    fun requireHostContext(): Context = requireContext()

    /** What prices on this screen are formatted with (the tenant's region). */
    fun currency(): ConfigDataManager = configDataManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.logEvent("view_item_list", "item_list_id" to "menu")
        val arguments = arguments
        if (savedInstanceState == null && arguments != null) {
            BundleCompat.getParcelable(arguments, "cat_group", MenuCategoryGroup::class.java)?.let {
                presenter.selectedCatGroup.onNext(Optional2(it))
            }
            pendingItemId = arguments.getString("highlighted_cat_id")
        }
        // Builds the rows of the selected group (the presenter does it in onStop).
        presenter.onStop()
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
        // The enter transition waits until the first list is on screen (ActionRunnable kind 16).
        postponeEnterTransition()
    }

    override fun setupViews() {
        super.setupViews()
        val binding = binding
        binding.recycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recycler.adapter = adapter
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = refreshViews()
        })
        binding.categoryPicker.setOnCategoryClickListener { PreorderSummaryAction(this, binding).invoke(it) }
        getUiDecorator().styleText(binding.placeholderTv)
        binding.root.post(PickerFrameHeightCap(this))

        val main = AndroidSchedulers.mainThread()
        val presenter = presenter
        val useCase = presenter.preOrderUseCase

        // The list rows, then the picker's categories (the headers among them).
        disposables.add(presenter.basketItems.observeOn(main).subscribe({ PreorderMenuAction(this, 6).invoke(it) }, { }))
        disposables.add(
            presenter.basketItems
                .map { rows -> rows.filterIsInstance<TextHolder>().map { it.callback } }
                .distinctUntilChanged()
                .observeOn(main)
                .subscribe({ PreorderMenuAction(this, 0).invoke(it) }, { }))
        disposables.add(presenter.isBasketLoading.observeOn(main).subscribe({ PreorderMenuAction(this, 3).invoke(it) }, { }))

        // The section: visibilities, transition and the summary card's position.
        disposables.add(
            stateSubject.distinctUntilChanged()
                .map { section -> Pair(Unit, section) }
                .observeOn(main)
                .subscribe({ PreorderMenuAction(this, 1).invoke(it) }, { }))

        // The filter button: shown while the menu offers filters, with the count of ticked ones.
        val filtersAvailable = useCase.menuSubject.ofType(MenuV4::class.java)
            .map { menu ->
                val options = menu.options
                options?.tagCategories?.any { it.isFilter && it.tags.isNotEmpty() } == true ||
                    !options?.allergens.isNullOrEmpty()
            }
            .startWith(false)
        val activeFilterCount = useCase.selectedFilters.map { it.size }
        disposables.add(
            Observable.combineLatest(
                filtersAvailable,
                stateSubject,
                activeFilterCount,
                Function3<Boolean, PreorderSection, Int, Triple<Boolean, PreorderSection, Number>> { available, section, count ->
                    Triple(available, section, count)
                })
                .observeOn(main)
                .subscribe({ PreorderMenuAction(this, 2).invoke(it) }, { }))

        // The placeholder: shown when the list is empty once loaded; its text says whether
        // filters are ticked.
        disposables.add(
            Observable.combineLatest(
                presenter.basketItems.map { it.isEmpty() },
                useCase.selectedFilters.map { it.isNotEmpty() },
                presenter.isBasketLoading,
                Function3<Boolean, Boolean, Boolean, Triple<Boolean, Boolean, Boolean>> { empty, filtered, loading ->
                    Triple(empty, filtered, loading)
                })
                .observeOn(main)
                .subscribe({ PreorderMenuAction(this, 4).invoke(it) }, { }))

        // The basket summary card; a tap opens the basket, as the categories screen's basket card does.
        binding.summaryCard.root.setOnClickListener { app.preorder.presenter.MenuBasketActions(presenter.parentPresenter).openBasket() }
        disposables.add(
            useCase.cart.items
                .map { items -> BasketInfo(items.sumOf { it.computeItemTotal() }, items.sumOf { it.quantity }) }
                .observeOn(main)
                .subscribe({ PreorderSummaryAction(binding, this).invoke(it) }, { }))
    }

    /**
     * Scrolls the list to [category]'s header, marks it in the picker and returns to the
     * products.
     */
    fun pickCategory(category: MenuCategory) {
        val position = presenter.indexOfCategory(category)
        if (position >= 0) {
            (binding.recycler.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
        }
        PreorderMenuAction(this, 7).invoke(category)
        stateSubject.onNext(PreorderSection.MAIN)
    }

    /** Marks in the picker the category of the first row on screen. */
    fun refreshViews() {
        val layoutManager = binding.recycler.layoutManager as? LinearLayoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        val rows = presenter.basketItems.value ?: return
        if (first !in rows.indices) return
        // The row's own header, or the header above it for a product.
        val category = rows.subList(0, first + 1).lastOrNull { it is TextHolder } as TextHolder?
            ?: rows.firstOrNull { it is TextHolder } as TextHolder?
            ?: return
        PreorderMenuAction(this, 7).invoke(category.callback)
    }

    // ItemRenderer: the menu rows' taps.

    /** Adds a recent order's products to the basket. */
    override fun bindItem(item: RecentOrder) {
        presenter.addToBasket(item, false, false)
    }

    /** Opens a product's details (its title and image are the shared elements). */
    override fun bindCard(context: CustomisableProduct, statusText: PepperTextView, icon: ShapeableImageView) {
        presenter.onProductClicked(context, statusText, icon)
    }

    /** A tap on a recent order: logged; the order's products go in through [bindItem]. */
    override fun unbindItem(item: RecentOrder) {
        AnalyticsTracker.logEvent("PreOrder_Recent_Order_Click")
    }
}
