/*
 * Runs the product detail screen, where the user adds a product to the basket or edits an existing
 * basket line. onCreate reads the product, the edit reference and the recommendation flag, and
 * seeds the presenter's product, quantity, edit and selected-id flows. bindViewModel styles the
 * views with the tenant decorator and wires the clicks. It then observes combinations of presenter
 * flows and this fragment's isLoading, isProcessing and isBlocking flows as LiveData tied to the
 * view lifecycle. addToBasket does nothing until onCreate has set productFlow; its Rx
 * subscriptions go into the presenter's disposables.
 */
package app.productdetails

import android.os.Bundle
import androidx.core.graphics.ColorUtils
import androidx.core.os.BundleCompat
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.transition.Transition
import app.productdetails.ItemActions
import app.helpers.FragmentHelper as CrashlyticsBridge
import app.databinding.ProductDetailBinding
import app.di.ViewModelFactory
import app.dispatch.EventDispatcher
import app.editing.EditReference
import app.events.ProductEvents
import app.statemaps.ProductStateFlow as StateFlowMappers
import app.handlers.AddToBasketSuccessHandler
import app.lambdas.FlowLambdas
import app.lambdas.RxCallbacks
import app.mappers.ItemMappers
import menu.product.CustomisableProduct
import app.observers.LayoutStateCombiner
import app.observers.ObserverAdapter
import app.response.AppUtils
import app.shared.ClickCallbacks
import app.transitions.TransitionCallbacks
import app.util.Optional
import app.viewflows.LayoutChangesProducer
import app.checkout3.WindowUtils
import com.elnono.tenants.tenantname.features.draterel.main.PreOrderOC2Activity
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.time.toDuration

class ProductDetailsOC2Fragment : ProductScreenFragment<ProductViewContract, AddToBasketPresenter, ProductDetailBinding>(), ProductViewContract {

    /**
     * Both lateinit fields must be assigned before first use, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var imageLoader: CrashlyticsBridge
    /**
     * viewModel and presenter are the same object, so flows set through either are shared.
     */
    val viewModel get() = presenter
    /** The tenant's colours and fonts: the fragment's uiDecorator. */
    val colorizer get() = uiDecorator

    override val screenName: String = "ProductDetailsOC2Fragment"
    override val mvpView: ProductDetailsOC2Fragment = this

    /**
     * isProcessing and isBlocking are only combined with the product state at the third observer.
     * isLoading feeds the observer, the layout combine and the drop(1) observer.
     */
    @JvmField val isLoading = MutableStateFlow(false)
    @JvmField val isProcessing = MutableStateFlow(false)
    val isBlocking = MutableStateFlow(false)

    var isFirstLoad = true

    /** The confirmations an add asks first (a longer preparation time), in this screen's fragment manager. */
    val addToBasketConfirmationsUI: com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketConfirmationsUi by lazy {
        // Built on first access and reused afterwards; parentFragmentManager throws if the
        // fragment is not attached at that moment.
        com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketConfirmationsUi(
            parentFragmentManager, resourceManager, configDataManager, presenter.preOrderUseCase)
    }

    /** Add failures show as this screen's error dialog. */
    val errorShower: com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketErrorShower by lazy {
        com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.FragmentAddToBasketErrorShower(this)
    }

    /**
     * Does nothing if there is no product or selected variant; a failed can-add check shows why. Both
     * checks run in runBlocking, so the calling thread waits for them.
     */
    fun addToBasket(isPreOrder: Boolean) {
        // A null product means onCreate has not seeded the screen, and the method returns without
        // any feedback.
        val product = viewModel.productFlow.value
        if (product != null) {
            val variant = runBlocking(EmptyCoroutineContext, SelectedVariantTask(viewModel, null))
            if (variant != null) {
                val quantity = viewModel.quantityFlow.value
                // When this check returns false, control falls through to the validation error at
                // the end.
                if (runBlocking(EmptyCoroutineContext, CanAddTask(viewModel, null))) {
                    val editItem = viewModel.editRef.value?.item
                    // a deal is only looked up for a fresh add outside the recommendation and pre-order flows
                    val fetchDeal = !viewModel.isRecommendation && editItem == null && !isPreOrder
                    // The subscriptions are held by the presenter rather than the fragment.
                    val disposables = viewModel.disposables
                    if (editItem == null) {
                        // Read once here, so the success handler gets the setting as it was at tap
                        // time.
                        val isEnabled = viewModel.orderSettings.isEnabled()
                        // When no deal is fetched, an empty Optional is passed on;
                        // AddToBasketMapper with a false flag ignores its value anyway and adds
                        // with a null deal.
                        val single = if (fetchDeal) viewModel.dealsUseCase.findDeal(product, variant, quantity) else Single.just(Optional(null))
                        // The constructor order is (presenter, flag, product, quantity), so the
                        // selected variant, not the base product, is what gets added.
                        val maybe = single.flatMapMaybe(RxCallbacks(28, AddToBasketMapper(viewModel, fetchDeal, variant, quantity)))
                        // Failures here use error mode 0, the same mode as the validation path
                        // below.
                        val disposable = maybe.subscribe(
                            RxCallbacks(29, AddToBasketSuccessHandler(viewModel, isPreOrder, variant, isEnabled)),
                            RxCallbacks(24, ProductErrorCallback(viewModel, variant, product, 0)),
                        )
                        disposables.add(disposable)
                        return
                    }
                    // editing an existing item: quantity 0 removes it, anything else rebuilds it
                    val completable = if (quantity == 0) {
                        Completable.fromAction(ItemActions(viewModel, 26, editItem))
                    } else {
                        // The null last argument means edits never carry a deal, matching
                        // fetchDeal being false whenever editItem is set.
                        viewModel.basketUseCase.buildItem(variant, quantity, true, null)
                            .flatMapCompletable(RxCallbacks(25, ItemMappers(viewModel, 9, editItem)))
                    }
                    // Edit failures use error mode 1.
                    val disposable = completable.subscribe(
                        RxCallbacks(26, viewModel),
                        RxCallbacks(27, ProductErrorCallback(viewModel, variant, product, 1)),
                    )
                    disposables.add(disposable)
                    return
                }
                // Reached only when the can-add check fails; if the presenter has no current
                // validation error, nothing is shown.
                viewModel.addToBasketUI.currentValidationError()?.let { ProductErrorCallback(viewModel, variant, product, 0).invoke(it) }
            }
        }
    }

    override val bindingInflater get() = ProductDetailsBindingInflater

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The picker branch runs when there are no arguments or the key is missing, because both
        // default to true.
        val showPicker = arguments?.getBoolean("showPickerIfAvailable", true) ?: true
        if (showPicker) {
            // A shared-element enter transition takes precedence over a plain enter transition.
            val transition = sharedElementEnterTransition as? Transition
                ?: enterTransition as? Transition
            if (transition != null) {
                // InitialLoadCoroutine is launched directly only when no transition exists;
                // otherwise the enter is postponed for up to 200 ms and a transition listener is
                // registered.
                postponeEnterTransition(200L, TimeUnit.MILLISECONDS)
                transition.addListener(TransitionCallbacks(1, this))
            } else {
                lifecycleScope.launch { InitialLoadCoroutine(viewModel).invoke(this) }
            }
        }
        // The product is looked up key by key: arguments first, then the saved state.
        val product = arguments?.let { BundleCompat.getParcelable(it, "product", CustomisableProduct::class.java) }
            ?: savedInstanceState?.let { BundleCompat.getParcelable(it, "product", CustomisableProduct::class.java) }
        if (product == null) {
            // Without a product the screen leaves, and none of the presenter flows are seeded.
            requireActivity().onBackPressedDispatcher.onBackPressed()
            return
        }
        // These keys come from the arguments whenever they exist, never from saved state. Example:
        // arguments lacking "fromRec" give false even if saved state holds true.
        val fromRec = (arguments ?: savedInstanceState)?.getBoolean("fromRec") ?: false
        val stateBundle = arguments ?: savedInstanceState
        val editItem = stateBundle?.let { BundleCompat.getParcelable(it, "editRef", EditReference::class.java) }?.item
        viewModel.isRecommendation = fromRec
        viewModel.editRef.value = if (editItem != null) EditReference(editItem) else null
        viewModel.productIdState.value = editItem?.productId // an edited line may go down to 0
        // A fresh product starts at quantity 1; editing a line of quantity 3 starts at 3.
        viewModel.quantityFlow.value = editItem?.quantity ?: 1
        viewModel.productFlow.value = product
        val variants = product.variants
        if (!variants.isNullOrEmpty()) {
            // prefer the variant matching the product, then the default one, then the first one
            val selectedId = variants.firstOrNull { it.id == product.id }?.id
                ?: (variants.firstOrNull { it.isDefault } ?: variants.firstOrNull())?.id
            viewModel.selectedIdFlow.value = selectedId
        } else {
            // Without variants, the product itself is the selection.
            viewModel.selectedIdFlow.value = product.id
        }
        if (editItem == null) {
            // The product event is sent only for fresh views, not when editing a line.
            EventDispatcher.dispatch(ProductEvents.create(product, 1), viewModel.eventSink)
        }
    }

    override val titleOverride: String?
        get() = null

    override fun bindViewModel() {
        WindowUtils.applyInsets(binding.toolbar, 7)
        WindowUtils.applyInsetsMargin(binding.contentLayout, 0, 23)
        WindowUtils.applyInsetsMargin(binding.scrollView, 0, 23)

        (activity as? PreOrderOC2Activity)?.setupToolbar(binding.toolbar)

        colorizer.applyTextViewColors(binding.titleText)
        colorizer.applyCardColors(binding.visualiserImage, false)
        // Alpha 150 out of 255 makes the divider a translucent tint of the primary colour.
        val overlayColor = ColorUtils.setAlphaComponent(colorizer.palette().primaryColor, 150)
        val bottomDividerView = binding.bottomDividerView
        bottomDividerView.setBackgroundColor(overlayColor)
        val variantPicker = binding.variantPicker
        variantPicker.setUiDecorator(colorizer)
        variantPicker.setConfigDataManager(configDataManager)
        val priceText = binding.priceText
        colorizer.applyTextAccentColors(priceText)
        val priceCard = binding.priceCard
        colorizer.applyCardColors(priceCard, true)
        colorizer.applyCardColors(binding.aspectCard, false)
        val productImage = binding.productImage
        // With rounding on, only the bottom corners take the decorator radius and the top corners
        // stay square; otherwise all corners are square.
        if (colorizer.palette().roundImageCorners) {
            val builder = productImage.shapeAppearanceModel.toBuilder()
            builder.setTopLeftCornerSize(0.0f)
            builder.setTopRightCornerSize(0.0f)
            builder.setBottomRightCornerSize(colorizer.getCornerRadius())
            builder.setBottomLeftCornerSize(colorizer.getCornerRadius())
            productImage.shapeAppearanceModel = builder.build()
        } else {
            productImage.shapeAppearanceModel = productImage.shapeAppearanceModel.withCornerSize(0.0f)
        }
        colorizer.applyTextSecondaryColors(binding.quantityText)
        colorizer.applyTextSecondaryColors(binding.oldPriceText)
        colorizer.applyTextViewColors(binding.subtitleText)
        val divider = binding.divider
        colorizer.applyTextSecondaryColors(divider)
        divider.compoundDrawableTintList = AppUtils.colorStateListOf(colorizer.palette().iconColor)
        colorizer.applyTextViewColors(binding.variantText)
        val infoCard = binding.infoCard
        colorizer.applyCardColors(infoCard, true)
        val addToCartButton = binding.addToCartButton
        colorizer.applyOutlineButtonColors(addToCartButton)
        val secondaryButton = binding.secondaryButton
        colorizer.applyOutlineButtonColors(secondaryButton)
        val counter = binding.counter
        colorizer.applyCounterColors(counter)
        // The counter's depth is replaced by the shared stroke colour, which the price and info
        // cards also use.
        counter.elevation = 0.0f
        counter.setOutlineColor(colorizer.getStrokeColor())
        priceCard.setStrokeColor(colorizer.getStrokeColor())
        infoCard.setStrokeColor(colorizer.getStrokeColor())
        colorizer.applyViewBackground(binding.topDivider)
        colorizer.applyViewBackground(binding.bottomDivider)
        binding.nutritionsContainer.setDecorator(colorizer)

        variantPicker.setOnVariantClick(ProductDetailsCallback(this, 0))
        variantPicker.setOnExpandIvClick(ClickCallbacks(27, this))
        bottomDividerView.setOnClickListener(ProductClickListener(this, 3))
        // Removing the item animator stops RecyclerView from animating item changes.
        binding.recyclerView.itemAnimator = null
        priceText.setOnClickListener(ProductClickListener(this, 0))
        addToCartButton.setOnClickListener(ProductClickListener(this, 1))
        secondaryButton.setOnClickListener(ProductClickListener(this, 2))

        // Button state is recomputed whenever any of the six flows emits. As LiveData, it is
        // collected only while this fragment's view lifecycle is active.
        AppUtils.combine(
            viewModel.isLoadingFlow,
            viewModel.quantityFlow,
            viewModel.canAddFlow,
            viewModel.detailsFlow,
            viewModel.basketFlow,
            viewModel.hasDetailsFlow,
            ButtonStateCombiner(this, null),
        ).asLiveData()
            .observe(viewLifecycleOwner, ObserverAdapter(ProductDetailsCallback(this, 10), 6))

        // Variant state is recomputed whenever the loading state or the selected variant changes.
        combine(viewModel.isLoadingFlow, viewModel.selectedVariantFlow, VariantStateCombiner(3, null))
            .asLiveData()
            .observe(viewLifecycleOwner, ObserverAdapter(ProductDetailsCallback(this, 11), 6))

        // This observer fires only when the key picked by FlowLambdas(23) changes, even if other
        // parts of the product state change.
        val productStates = StateFlowMappers(viewModel.productStateFlow, 2)
            .distinctUntilChangedBy(FlowLambdas(23))
        combine(productStates, isProcessing, isBlocking, ProcessingStateCombiner(4, null))
            .asLiveData()
            .observe(viewLifecycleOwner, ObserverAdapter(ProductDetailsCallback(this, 1), 6))

        // Uses a different key selector, so this observer and the one above react to different
        // changes in the same product state.
        StateFlowMappers(viewModel.productStateFlow, 2)
            .distinctUntilChangedBy(FlowLambdas(24))
            .asLiveData()
            .observe(viewLifecycleOwner, ObserverAdapter(ProductDetailsCallback(this, 2), 6))

        // This observer gets every distinct product state.
        StateFlowMappers(viewModel.productStateFlow, 2).distinctUntilChanged()
            .asLiveData()
            .observe(viewLifecycleOwner, ObserverAdapter(ProductDetailsCallback(this, 5), 6))

        viewModel.basketFlow.distinctUntilChanged()
            .asLiveData()
            .observe(viewLifecycleOwner, ObserverAdapter(ProductDetailsCallback(this, 12), 6))

        // The items flow must stay quiet for 22 nanoseconds before emitting, so a burst of
        // emissions collapses to its last value.
        StateFlowMappers(viewModel.itemsFlow, 2).debounce(22.toDuration(kotlin.time.DurationUnit.NANOSECONDS))
            .asLiveData()
            .observe(viewLifecycleOwner, ObserverAdapter(ProductDetailsCallback(this, 13), 6))

        isLoading.asLiveData()
            .observe(viewLifecycleOwner, ObserverAdapter(ProductDetailsCallback(this, 14), 6))

        // The producer listens on the scroll view. Its flow is cold, so it is registered while the
        // combined LiveData is collected.
        val layoutChanges = callbackFlow(LayoutChangesProducer(binding.scrollView, null))
        // distinctUntilChanged drops repeated (layout, loading) results before they reach the
        // observer.
        combine(layoutChanges, isLoading, LayoutStateCombiner(this, null)).distinctUntilChanged()
            .asLiveData()
            .observe(viewLifecycleOwner, ObserverAdapter(ProductDetailsCallback(this, 15), 6))

        // A StateFlow emits its current value first; drop(1) skips it, so this observer sees only
        // later loading changes.
        isLoading.drop(1)
            .asLiveData()
            .observe(viewLifecycleOwner, ObserverAdapter(FlowLambdas(25), 6))
    }
}
