/*
 * Binds a checkout presenter's Rx streams to the sections of one scrolling basket screen: order
 * items, detailed lines, instructions, notes, tips, options, coupon, payment info and
 * recommendations. The presenter is initialized in onCreate, and setupViews later styles each
 * section through the UI decorator. setupViews subscribes each section to its presenter stream,
 * collecting every Disposable in the shared composite so they are disposed together, and wires
 * clicks back to the presenter. A layout-change listener and a scroll listener are attached in
 * setupViews and detached in onDestroyView, and updateStickyButton fades the sticky button in or
 * out from the scroll position. Coupon typing feeds a MutableStateFlow that a coroutine collects
 * into a suggestion list shown in a ListPopupWindow.
 */
package app.basket

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.ListPopupWindow
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearSnapHelper
import app.base.BaseFragment
import app.base.BaseListAdapter
import androidx.viewbinding.ViewBinding as ScreenBinding
import bundles.BundleBuilder
import app.checkout2.CheckoutActions
import app.checkout2.CheckoutPresenter
import app.checkout2.DelegatingCallback
import app.checkout.CheckoutCardHelper
import app.checkout.CheckoutTipAdapter
import app.checkout.DetailedOrderItemAdapter
import app.checkout.OrderInfo
import app.checkout.OrderItemAdapter
import app.checkout.OrderNoteAdapter
import app.checkout.PaymentInfoAdapter
import app.checkout.RecommendationAdapter
import checkoutmvp.BaseCheckoutPresenter
import app.mvp.ViewActions
import app.color.ColorUtils as ColorBlender
import com.google.android.flexbox.FlexboxLayoutManager
import app.checkout3.CurrencyFormatter
import app.checkout3.WindowUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.Lazy
import kotlin.Pair
import decoration.SpacingItemDecoration
import app.dialog3.CustomDialogFragment
import app.resources.ResourceUtils as DrawableUtils
import app.bill.filter.MenuStateCombiner
import kotlinx.coroutines.flow.MutableStateFlow
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import app.credential.secondary.PairCombiner
import kotlin.lazy
import app.analytics.ResourceManager
import app.util.MutableFlag as BooleanHolder
import app.disposal.Optional2 as OptionalValue
import app.text.NamedValue
import app.tip.EnterCustomTipDialog
import app.response.AppUtils
import androidx.core.widget.NestedScrollView.OnScrollChangeListener as ScrollChangeListener

/**
 * Presenter is typed only as BaseCheckoutPresenter, yet setupViews and showCustomTipDialog cast
 * getPresenter() to CheckoutPresenter, so a subclass whose presenter is not a CheckoutPresenter
 * fails with ClassCastException there.
 */
public abstract class BasketFragment<PresenterView : ViewActions, Presenter : BaseCheckoutPresenter, CustomViewBinding : ScreenBinding> : BaseFragment<PresenterView, Presenter, CustomViewBinding>(), ViewActions {
  /**
   * Set to true just before a fade-out starts, so repeated updateStickyButton calls during the
   * fade do not start a second one; this class never sets it back to false itself.
   */
  @JvmField var isHiding: Boolean = false

  /**
   * Same guard for the fade-in: once true, updateStickyButton builds no new show animation until
   * something else clears it.
   */
  @JvmField var isShowing: Boolean = false

  /**
   * lateinit, so reading it (directly or through checkoutHelper) before it is assigned throws
   * UninitializedPropertyAccessException.
   */
  lateinit var wrappedUiContainer: CheckoutCardHelper

  /**
   * Each adapter is built by AdapterFactory with this fragment and an index, only on the first
   * getValue() call (setupViews does this when it sets the list adapters); the Any? type means
   * every caller casts to the concrete adapter.
   */
  val orderItemAdapter: Lazy<Any?> = lazy(AdapterFactory(this, 0))

  val detailedItemAdapter: Lazy<Any?> = lazy(AdapterFactory(this, 1))

  val orderNoteAdapter: Lazy<Any?> = lazy(AdapterFactory(this, 2))

  val tipAdapter: Lazy<Any?> = lazy(AdapterFactory(this, 3))

  val paymentInfoAdapter: Lazy<Any?> = lazy(AdapterFactory(this, 4))

  val recommendationAdapter: Lazy<Any?> = lazy(AdapterFactory(this, 6))

  /**
   * A BehaviorSubject created with false, so any subscriber receives false at once, before
   * anything calls onNext.
   */
  val observableOrder: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

  /**
   * Emits a single true and completes; setupViews switchMaps over getObservableFlow(), so
   * subclasses that override it can emit more values to restart the inner stream.
   */
  @JvmField val observableFlow: Observable<Boolean> = Observable.just(true)

  /**
   * Starts at false so the three-way combineLatest over the detailed items can emit as soon as the
   * two presenter streams have each emitted once.
   */
  val relaySubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

  /**
   * Kept as a field because onDestroyView must remove the exact instance that setupViews added to
   * the content view.
   */
  val layoutChangeListener: LayoutListener = LayoutListener(1, this)

  /**
   * Attached to the scroll view in setupViews; onDestroyView clears it by setting null rather than
   * by reference.
   */
  val scrollListener: DelegatingCallback = DelegatingCallback(21, this)

  /**
   * Open hook: the switchMap in setupViews reads this once per setupViews call, so an override
   * must return its stream before the view is set up.
   */
  open fun getObservableFlow(): Observable<Boolean> {
    return observableFlow
  }

  /**
   * A non-null result makes detailsSubtitle visible and calls the function with the clicked view;
   * null hides the subtitle and leaves it without a click listener.
   */
  abstract fun getFooterItems(): ((Any?) -> Unit)?

  abstract fun getHeaderItems(): ((app.checkout.CheckoutOrderItem) -> Unit)?

  open fun formatAmount(value: Double): String {
    // Formats the value with the configured currency formatter and passes it as the only format
    // argument, named "amount", to a string resource.
    val resourceManager: ResourceManager = getResourceManager()
    val args: Array<Any?> = arrayOfNulls(1)
    val formatted: String = CurrencyFormatter.format(value, getConfigDataManager())
    args[0] = NamedValue("amount", formatted.toString())
    return resourceManager.getString(2131951729, *args)
  }

  // Shows the sticky button only while the bottom anchor lies below the visible part of the scroll view.
  fun updateStickyButton() {
    // The sticky button can only be needed when the content is taller than the scroll view;
    // otherwise shouldShow stays false and any visible button fades out.
    val contentHeight: Int = typedBinding.content.getHeight()
    val scrollHeight: Int = typedBinding.scrollView.getHeight()
    var shouldShow: Boolean = false
    if (contentHeight > scrollHeight) {
      val anchorTop: Int = typedBinding.bottomAnchor.getTop()
      val scrollY: Int = typedBinding.scrollView.getScrollY()
      // The visible bottom edge is height + scrollY - paddingBottom; with height 1000, scrollY 300
      // and padding 100 it is 1200, so an anchor at 1500 shows the button and one at 1100 hides
      // it.
      if (anchorTop > typedBinding.scrollView.getHeight() + scrollY - typedBinding.scrollView.getPaddingBottom()) {
        shouldShow = true
      }
    }

    // Animates only when the wanted state differs from the button's current visibility, so scroll
    // events that change nothing start no animation.
    if (shouldShow != AppUtils.isVisible(typedBinding.stickyButton)) {
      var animator: ViewPropertyAnimator? = null
      if (shouldShow) {
        // A show already in progress leaves animator null, so no second fade-in is queued.
        if (!isShowing) {
          isShowing = true
          animator = typedBinding.stickyButton.animate().alpha(1.0F).withStartAction(VisibilityRunnable(this, 0))
            .withEndAction(VisibilityRunnable(this, 1))
        }
      } else if (!isHiding) {
        isHiding = true
        animator = typedBinding.stickyButton.animate().alpha(0.0F).withEndAction(VisibilityRunnable(this, 2))
      }

      // animator is null when a fade in that direction is already running, and then nothing
      // starts; otherwise the fade lasts 200 ms.
      animator?.setDuration(200L)?.start()
    }

    // A view that still holds focus while the keyboard is hidden loses its focus here, checked on
    // every call whether or not the button changed.
    val focused: View? = typedBinding.root.findFocus()
    if (focused != null && !AppUtils.isKeyboardVisible(focused)) {
      focused.clearFocus()
    }
  }

  /**
   * Subclasses decide what to do with an order result; showResultDialog hands the same OrderInfo
   * to the dialog's button action.
   */
  public abstract fun handleResult(validity: OrderInfo)

  fun hideKeyboardAndUnfocus() {
    // performClick runs the apply listener set in setupViews, so pending coupon text is sent to
    // applyCouponCode before the keyboard closes; a disabled button sends nothing.
    if (typedBinding.couponApplyButton.isEnabled()) {
      typedBinding.couponApplyButton.performClick()
    }

    AppUtils.hideKeyboard(typedBinding.couponInput)
    typedBinding.couponInput.clearFocus()
  }

  /**
   * Does nothing unless the fragment is resumed, so popups are not shown or dismissed while it is
   * paused.
   */
  fun updateSuggestionPopup(window: ListPopupWindow, suggestions: ArrayList<*>) {
    if (isResumed()) {
      // A showing popup is dismissed when the list becomes empty or the coupon field loses focus,
      // and is otherwise left as is.
      if (window.isShowing()) {
        if (suggestions.isEmpty() || !typedBinding.couponInput.isFocused()) {
          window.dismiss()
          return
        }
      } else if (!suggestions.isEmpty() && typedBinding.couponInput.isFocused()) {
        window.show()
      }
    }
  }

  fun showCustomTipDialog() {
    // blockingFirst blocks the calling thread until tipAmount emits and returns 0.0 only if the
    // stream completes without a value; the result is read as a Number, so the stream must carry
    // numeric values.
    val tipAmount: Any = (getPresenter() as CheckoutPresenter).tipAmount.blockingFirst(0.0)
    val defaultValue: Double = (tipAmount as Number).toDouble()
    val callbacks: TipCallbacks = TipCallbacks(0, this)
    val dialog: EnterCustomTipDialog = EnterCustomTipDialog()
    // The current tip travels to the dialog as the "default_value" argument, and the tag lets the
    // child fragment manager find this dialog instance.
    dialog.setArguments(BundleBuilder.of(*arrayOf(Pair("default_value", defaultValue))))
    dialog.listener = callbacks
    dialog.show(getChildFragmentManager(), "EnterCustomTipDialog")
  }

  fun showResultDialog(dialog: CustomDialogFragment, result: OrderInfo) {
    // Not cancelable, so the dialog closes only through its button, whose action receives this
    // result.
    dialog.setCancelable(false)
    dialog.onButtonClick = ResultDialogAction(this, 14, result)
    showDialog(dialog)
  }

  @Suppress("UNCHECKED_CAST")
  override fun createBindingFactory(): (android.view.LayoutInflater, android.view.ViewGroup?, Boolean) -> CustomViewBinding {
    // The cast is unchecked, so a factory that builds a different binding type only fails where
    // the binding is used as CustomViewBinding.
    return MenuStateCombiner(2) as (android.view.LayoutInflater, android.view.ViewGroup?, Boolean) -> CustomViewBinding
  }

  /**
   * final so no subclass can skip initializing the presenter; initialize() runs after the base
   * fragment's onCreate has finished.
   */
  final override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    getPresenter().initialize()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Removes the same listener instances that setupViews attached, so the content view and scroll
    // view no longer call back into this fragment.
    typedBinding.content.removeOnLayoutChangeListener(layoutChangeListener)
    typedBinding.scrollView.setOnScrollChangeListener(null as ScrollChangeListener?)
  }

  override fun setupViews() {
    WindowUtils.applyInsets(typedBinding.scrollView, 0, 23)
    WindowUtils.applyInsets(typedBinding.bottomBar, 0, 23)
    typedBinding.bottomBar.setBackgroundColor(getUiDecorator().colors().accent)
    typedBinding.floatingButton.setImageTintList(ColorStateList.valueOf(getUiDecorator().colors().onAccent))
    typedBinding.floatingButton.setBackgroundTintList(ColorStateList.valueOf(getUiDecorator().colors().accent))
    getUiDecorator().styleButton(typedBinding.checkoutButton)
    // Every subscription below joins the same composite, so disposing it ends all section updates
    // together.
    val disposable: Disposable = AppUtils.subscribeSafely(getPresenter().checkoutButtonState(), CheckoutStateHandler(this, 27))
    val disposables: CompositeDisposable = compositeDisposable
    disposables.add(disposable)
    typedBinding.checkoutButton.setOnClickListener(CheckoutClickListener(this, 12))
    typedBinding.floatingButton.setOnClickListener(CheckoutClickListener(this, 1))
    disposables.add(AppUtils.subscribeSafely((getPresenter() as CheckoutPresenter).checkoutEvents, CheckoutStateHandler(this, 0)))

    getUiDecorator().styleTitle(typedBinding.itemsTitle, true)
    getUiDecorator().styleSecondaryText(typedBinding.itemsSubtitle)
    typedBinding.itemsList.setAdapter(orderItemAdapter.getValue() as OrderItemAdapter)
    val itemsIcon: Drawable? = DrawableUtils.getDrawable(getResourceManager().context, 2131230847)
    // mutate() gives this icon its own state, so the tint and alpha below do not change other
    // drawables loaded from the same resource; a null drawable throws NullPointerException here.
    val itemsDrawable: Drawable = itemsIcon?.mutate()!!
    itemsDrawable.setTint(getUiDecorator().colors().accent)
    // Alpha runs 0 to 255, so 200 leaves the icon partly transparent.
    itemsDrawable.setAlpha(200)
    val flowHandler: CheckoutStateHandler = CheckoutStateHandler(this, 21)
    // switchMap drops the previous inner stream each time getObservableFlow emits, so only the
    // latest flag's mapping feeds combineLatest.
    val mappedFlow = getObservableFlow().switchMap(DelegatingCallback(23, flowHandler) as io.reactivex.functions.Function<Boolean, Observable<Boolean>>)
    val orderItems = getPresenter().orderItems()
    val fallback: CheckoutActions = CheckoutActions(16)
    // An error from orderItems is replaced by a fallback list, so the combined stream keeps
    // running instead of terminating.
    val safeOrderItems = orderItems.onErrorReturn(DelegatingCallback(24, fallback) as io.reactivex.functions.Function<Throwable, List<Any>>)
    val combiner: PairCombiner = PairCombiner(14)
    // combineLatest emits nothing until both sources have emitted, then emits again on each new
    // value from either.
    val combinedItems = Observable.combineLatest(mappedFlow, safeOrderItems, DelegatingCallback(25, combiner))
    disposables.add(AppUtils.subscribeSafely(combinedItems, CheckoutPairHandler(this, itemsDrawable, 1)))

    getUiDecorator().styleTitle(typedBinding.detailsTitle, true)
    getUiDecorator().styleSubtitle(typedBinding.detailsSubtitle)
    typedBinding.detailsList.setAdapter(detailedItemAdapter.getValue() as DetailedOrderItemAdapter)
    val detailsIcon: Drawable? = DrawableUtils.getDrawable(getResourceManager().context, 2131230847)
    // A second mutated copy, so the details icon's tint and alpha stay independent of the items
    // icon.
    val detailsDrawable: Drawable = detailsIcon?.mutate()!!
    detailsDrawable.setTint(getUiDecorator().colors().accent)
    detailsDrawable.setAlpha(200)
    val detailedItems = getPresenter().detailedItems()
    val detailedItemsState = getPresenter().detailedItemsState()
    val stateCombiner: MenuStateCombiner = MenuStateCombiner(3)
    // relaySubject already holds a value, so this emits once detailedItems and detailedItemsState
    // have each emitted; a new value on relaySubject re-emits with their latest values.
    val combinedDetails = Observable.combineLatest(detailedItems, detailedItemsState, relaySubject, DelegatingCallback(22, stateCombiner))
    disposables.add(AppUtils.subscribeSafely(combinedDetails, CheckoutPairHandler(this, detailsDrawable, 0)))
    // The order lines' subtitle is the screen's clear-basket button (getFooterItems), shown only where there is one.
    AppUtils.setVisibleOrGone(typedBinding.detailsSubtitle, getFooterItems() != null)
    // The click passes the tapped view on to the footer function.
    getFooterItems()?.let { clear -> typedBinding.detailsSubtitle.setOnClickListener { clear(it) } }

    getUiDecorator().styleTitle(typedBinding.instructionsTitle, true)
    getUiDecorator().styleSubtitle(typedBinding.instructionsSubtitle)
    getUiDecorator().styleBody(typedBinding.instructionsDescription)
    getUiDecorator().styleInputLayout(typedBinding.instructionsInputLayout)
    getUiDecorator().styleInput(typedBinding.instructionsInput)
    disposables.add(AppUtils.subscribeSafely(getPresenter().instructions(), CheckoutStateHandler(this, 23)))
    disposables.add(AppUtils.subscribeSafely((getPresenter() as CheckoutPresenter).instructionsEvents, CheckoutStateHandler(this, 24)))
    // Each edit of the instructions field goes to the handler, separately from the
    // presenter-driven instructions streams above.
    AppUtils.onTextChanged(typedBinding.instructionsInput, CheckoutStateHandler(this, 25))

    getUiDecorator().styleTitle(typedBinding.notesTitle, true)
    getUiDecorator().styleSubtitle(typedBinding.notesSubtitle)
    typedBinding.notesList.setAdapter(orderNoteAdapter.getValue() as OrderNoteAdapter)
    disposables.add(AppUtils.subscribeSafely(getPresenter().orderNotes(), CheckoutStateHandler(this, 19)))

    getUiDecorator().styleTitle(typedBinding.tipTitle, true)
    getUiDecorator().styleSubtitle(typedBinding.tipSubtitle)
    getUiDecorator().styleBody(typedBinding.tipDescription)
    getUiDecorator().styleBody(typedBinding.tipHint)
    getUiDecorator().styleInputLayout(typedBinding.tipInputLayout)
    getUiDecorator().styleInput(typedBinding.tipInput)
    getUiDecorator().styleOutlinedButton(typedBinding.tipButton)
    AppUtils.setHeading(typedBinding.tipTitle, true)
    // Flexbox lets the tip options wrap onto several lines instead of one scrolling row.
    typedBinding.tipOptionsList.setLayoutManager(FlexboxLayoutManager(requireContext()))
    typedBinding.tipOptionsList.setAdapter(tipAdapter.getValue() as CheckoutTipAdapter)
    // No item animator, so tip list updates redraw without change animations.
    typedBinding.tipOptionsList.setItemAnimator(null)
    disposables.add(AppUtils.subscribeSafely(getPresenter().tipOptions(), CheckoutStateHandler(this, 7)))
    disposables.add(AppUtils.subscribeSafely((getPresenter() as CheckoutPresenter).selectedTip, CheckoutStateHandler(this, 8)))
    disposables.add(AppUtils.subscribeSafely(getPresenter().tipState(), CheckoutStateHandler(this, 9)))
    disposables.add(AppUtils.subscribeSafely((getPresenter() as CheckoutPresenter).tipAmount, CheckoutStateHandler(this, 10)))
    typedBinding.tipInputLayout.setOnClickListener(CheckoutClickListener(this, 3))
    typedBinding.tipInput.setOnClickListener(CheckoutClickListener(this, 4))
    typedBinding.tipButton.setOnClickListener(CheckoutClickListener(this, 5))
    disposables.add(AppUtils.subscribeSafely(getPresenter().tipButtonState(), CheckoutStateHandler(this, 11)))
    disposables.add(AppUtils.subscribeSafely(getPresenter().customTipState(), CheckoutStateHandler(this, 12)))

    getUiDecorator().styleTitle(typedBinding.optionsTitle, true)
    getUiDecorator().styleSubtitle(typedBinding.optionsSubtitle)
    getUiDecorator().styleBody(typedBinding.optionsDescription)
    getUiDecorator().styleTextButton(typedBinding.primaryOptionButton)
    getUiDecorator().styleTextButton(typedBinding.secondaryOptionButton)
    disposables.add(AppUtils.subscribeSafely(getPresenter().options(), CheckoutStateHandler(this, 16)))
    disposables.add(AppUtils.subscribeSafely(getPresenter().optionsInfo(), CheckoutStateHandler(this, 17)))
    disposables.add(AppUtils.subscribeSafely(getPresenter().optionsButtonState(), CheckoutStateHandler(this, 18)))
    typedBinding.secondaryOptionButton.setOnClickListener(CheckoutClickListener(this, 6))
    typedBinding.primaryOptionButton.setOnClickListener(CheckoutClickListener(this, 7))

    getUiDecorator().styleTitle(typedBinding.couponTitle, true)
    getUiDecorator().styleInputLayout(typedBinding.couponInputLayout)
    getUiDecorator().styleInput(typedBinding.couponInput)
    getUiDecorator().styleButton(typedBinding.couponApplyButton)
    getUiDecorator().styleBody(typedBinding.couponDescription)
    disposables.add(AppUtils.subscribeSafely(getPresenter().couponButtonState(), CheckoutStateHandler(this, 3)))
    // startWith makes the first value an empty OptionalValue, so handler 4 runs before any coupon
    // result exists; handler 5 below gets only real results.
    val couponResults = getPresenter().couponResult().startWith(OptionalValue(null))
    disposables.add(AppUtils.subscribeSafely(couponResults, CheckoutStateHandler(this, 4)))
    disposables.add(AppUtils.subscribeSafely(getPresenter().couponResult(), CheckoutStateHandler(this, 5)))
    AppUtils.setOnDoneAction(typedBinding.couponInput, AdapterFactory(this, 7))
    // Sends the field's current text, or null when the field has no text.
    typedBinding.couponApplyButton.setOnClickListener { getPresenter().applyCouponCode(typedBinding.couponInput.text?.toString()) }
    // Starts empty; the same flow goes to the text-change handler and to the suggestions
    // collector.
    val query: MutableStateFlow<String> = MutableStateFlow("")
    AppUtils.onTextChanged(typedBinding.couponInput, TextChangeHandler(this, 15, query))
    val window: ListPopupWindow = ListPopupWindow(requireContext())
    window.setAnchorView(typedBinding.couponInput)
    window.setBackgroundDrawable(getUiDecorator().popupBackground())
    // One list instance is shared by the adapter, the collector, the focus listener and the click
    // handler, so changes made by one are seen by the rest.
    val suggestions: ArrayList<Any?> = ArrayList()
    val context: Context = requireContext()
    val suggestionAdapter: SuggestionAdapter = SuggestionAdapter(suggestions, this, context)
    window.setAdapter(suggestionAdapter)
    // The collector runs in the view lifecycle's scope, so it is cancelled when the fragment's view
    // is destroyed.
    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main, block = SuggestionsCollector(this, query, suggestions, suggestionAdapter, window, null))
    // Focus changes on the coupon field receive the same popup and suggestion list as the
    // collector.
    typedBinding.couponInput.setOnFocusChangeListener(PopupFocusListener(this, window, suggestions))
    typedBinding.couponInput.setOnClickListener(ViewClickHandler(this, window, suggestions, 3))

    getUiDecorator().styleTitle(typedBinding.paymentInfoTitle, true)
    getUiDecorator().styleSubtitle(typedBinding.paymentInfoSubtitle)
    getUiDecorator().styleBody(typedBinding.paymentInfoDescription)
    typedBinding.paymentInfoList.setAdapter(paymentInfoAdapter.getValue() as PaymentInfoAdapter)
    typedBinding.paymentInfoList.setItemAnimator(null)
    disposables.add(AppUtils.subscribeSafely(getPresenter().paymentInfo(), CheckoutStateHandler(this, 6)))

    // A mutable flag starting at false, handed only to the recommendation scroll listener.
    val swipeFlag: BooleanHolder = BooleanHolder(false)
    getUiDecorator().styleTitle(typedBinding.recommendationsCard, true)
    getUiDecorator().styleSubtitle(typedBinding.recommendationsSubtitle)
    typedBinding.recommendationsCard.setCardBackgroundColor(ColorBlender.blendColors(0.9F, getUiDecorator().colors().surface, getUiDecorator().colors().accent))
    // Item spacing is 16 dp converted to pixels for the current display.
    typedBinding.recommendationsList.addItemDecoration(SpacingItemDecoration(AppUtils.dpToPx(16.0F, getResourceManager())))
    // LinearSnapHelper settles a scrolled recommendation list with the nearest card centred.
    LinearSnapHelper().attachToRecyclerView(typedBinding.recommendationsList)
    typedBinding.recommendationsList.addOnScrollListener(RecommendationScrollListener(0, swipeFlag))
    typedBinding.recommendationsList.setItemAnimator(null)
    typedBinding.recommendationsList.setAdapter(recommendationAdapter.getValue() as RecommendationAdapter)
    disposables.add(AppUtils.subscribeSafely(getPresenter().recommendations(), CheckoutStateHandler(this, 15)))

    // These two listeners are removed again in onDestroyView.
    typedBinding.content.addOnLayoutChangeListener(layoutChangeListener)
    typedBinding.scrollView.setOnScrollChangeListener(scrollListener)
    disposables.add(AppUtils.subscribeSafely((getPresenter() as CheckoutPresenter).footerEvents, CheckoutStateHandler(this, 1)))
    // The footer button and the footer events stream are wired last, after every section above.
    typedBinding.footerButton.setOnClickListener(CheckoutClickListener(this, 2))
  }

  // The checkout handlers (CheckoutClickListener, CheckoutStateHandler, CheckoutPairHandler) reach
  // the screen's members under these names.

  /** The screen's subscriptions (disposed with its view). */
  val compositeDisposable: CompositeDisposable get() = disposables

  /** The handlers' name for [compositeDisposable]. */
  val disposables2: CompositeDisposable get() = disposables

  /** Whether the order item list shows every item (toggled by its expand button). */
  val firstFlagSubject: BehaviorSubject<Boolean> get() = observableOrder

  /** Whether the detailed item list shows every item (set by its expand button). */
  val expandedAwardsFlag: BehaviorSubject<Boolean> get() = relaySubject

  /** The card section helper of the checkout form. */
  val checkoutHelper: CheckoutCardHelper get() = wrappedUiContainer

  /** The handlers' name for [formatAmount]. */
  open fun formatTotal(value: Double): String = formatAmount(value)

  // AdapterFactory builds the award rows' adapter (OrderItemAdapter, on itemsList) for index 0 and
  // the order lines' adapter (DetailedOrderItemAdapter, on detailsList) for index 1; the pair
  // handlers fill them: 1 the order lines (with "show more"), 0 the award rows.

  @Suppress("UNCHECKED_CAST")
  internal val orderItemsAdapter: Lazy<BaseListAdapter<Any, *>> get() = detailedItemAdapter as Lazy<BaseListAdapter<Any, *>>

  /**
   * Returns the same Lazy as orderItemAdapter, so it yields the adapter instance set on itemsList;
   * the generic cast is unchecked.
   */
  @Suppress("UNCHECKED_CAST")
  internal val productsAdapter: Lazy<BaseListAdapter<Any, *>> get() = orderItemAdapter as Lazy<BaseListAdapter<Any, *>>

  // The awards section's list (presenter.orderNotes, action 19) has an adapter of its own, so it
  // never replaces the order lines of detailsList.
  @Suppress("UNCHECKED_CAST")
  internal val awardsAdapter: Lazy<BaseListAdapter<Any, *>> = lazy(AdapterFactory(this, 0)) as Lazy<BaseListAdapter<Any, *>>

  /**
   * Same Lazy as orderNoteAdapter, so it yields the adapter instance that notesList shows.
   */
  @Suppress("UNCHECKED_CAST")
  internal val orderNotesAdapter: Lazy<BaseListAdapter<Any, *>> get() = orderNoteAdapter as Lazy<BaseListAdapter<Any, *>>

  /**
   * Same Lazy as tipAdapter, so updates through it reach the adapter on tipOptionsList.
   */
  @Suppress("UNCHECKED_CAST")
  internal val tipsAdapter: Lazy<CheckoutTipAdapter> get() = tipAdapter as Lazy<CheckoutTipAdapter>

  /**
   * Same Lazy as recommendationAdapter, the instance set on recommendationsList.
   */
  @Suppress("UNCHECKED_CAST")
  internal val recommendationsAdapter: Lazy<BaseListAdapter<Any, *>> get() = recommendationAdapter as Lazy<BaseListAdapter<Any, *>>

  /**
   * Static entry points that forward to the fragment's own methods, for callers that hold the
   * fragment but not an instance call site.
   */
  companion object {
    /** A tap on the tip amount field or its layout opens the custom tip dialog. */
    @JvmStatic
    fun handleSectionClick(fragment: BasketFragment<*, *, *>) = fragment.showCustomTipDialog()

    /** Hides the keyboard and clears the coupon field's focus for [fragment] (Java callers). */
    @JvmStatic
    fun hideKeyboardAndUnfocus(fragment: BasketFragment<*, *, *>) = fragment.hideKeyboardAndUnfocus()

    /** The coupon field's suggestion popup, updated for [fragment] (its Java listeners call this). */
    @JvmStatic
    fun updateSuggestionPopup(fragment: BasketFragment<*, *, *>, window: ListPopupWindow, suggestions: ArrayList<*>) =
      fragment.updateSuggestionPopup(window, suggestions)
  }
}
