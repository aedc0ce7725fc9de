package app.checkout.presenter

import android.view.ViewGroup
import app.base.BaseFragmentContract
import app.checkout.CheckoutOrderInfo
import app.databinding.LargeFormBinding
import app.databinding.PreOrderCheckoutBinding
import app.helpers.FragmentHelper as EventTracker
import app.checkout3.WindowUtils
import app.viewmodel.CheckoutViewModel
import com.elnono.tenants.tenantname.features.draterel.main.PreOrderOC2Activity

class PreOrderCheckoutFragment : PresenterFragment<PreOrderView, PreOrderBasePresenter, PreOrderCheckoutBinding>(), PreOrderView, PreOrderCheckoutScreen, app.checkout.screen.CheckoutScreen {
    @JvmField
    var viewModel: CheckoutViewModel? = null
    @JvmField
    var tracker: EventTracker? = null
    /** The ordering journey this checkout belongs to (injected by the Hilt base). */
    @JvmField
    var mainUseCase: com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase? = null
    /** The payment card and tip helper of the checkout (injected by the Hilt base): the basket screen's [wrappedUiContainer]. */
    var callback: app.checkout.CheckoutCardHelper?
        get() = wrappedUiContainer
        set(value) { wrappedUiContainer = value!! }
    /** The confirmations a quick-added recommendation asks first, in this screen's fragment manager. */
    override val addToBasketConfirmationsUI by lazy {
        com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketConfirmationsUi(
            parentFragmentManager, resourceManager, configDataManager, (presenter as PreOrderCheckoutPresenter).preOrderUseCase)
    }

    /** A failed quick add shows as this screen's error dialog. */
    override val addToBasketErrorShower by lazy {
        com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.FragmentAddToBasketErrorShower(this)
    }
    /** The strings the checkout's dialogs (save the tip as default) are shown with. */
    override fun resourceManager() = getResourceManager()
    override val screenName: String = "PreOrderCheckoutNewFragment"
    override val activityTitle: String? = null
    override val typedBinding: LargeFormBinding get() = binding.incOrderCheckoutContent
    override fun createBindingFactory() = CheckoutBindingInflater

    override fun createViewContract(): BaseFragmentContract = this
    override fun setupViews() {
        super.setupViews()
        // Configure toolbar
        val activity = getActivity()
        // The app bar is set up only when the host is PreOrderOC2Activity. Under any other host
        // the toolbar row is left alone.
        val activity2 = (if (activity is PreOrderOC2Activity) activity else null)
        if (activity2 != null) {
            activity2.setupAppBar(binding.toolbarRow)
        }
        WindowUtils.applyInsets(binding.cardBody, 0, 23)
        // On large screens centre the card within the capped content width
        if (WindowUtils.isLargeScreen(requireContext())) {
            val width = WindowUtils.getWindowBounds(requireContext()).width()
            // Half the spare width goes to each side. A 1600 px window with a 1000 px cap gives a
            // 300 px margin on each side.
            val margin = (width - WindowUtils.getBoundsCapped(requireContext()).width()) / 2
            val cardBody = binding.cardBody
            val margin2 = cardBody.layoutParams as ViewGroup.MarginLayoutParams
            margin2.leftMargin = margin
            margin2.rightMargin = margin
            // Setting the params again makes the card re-lay out with the new margins.
            cardBody.setLayoutParams(margin2)
            binding.cardBody.setCardElevation(resourceManager.getDimension2(2131165285))
        }
        // The price breakdown (subtotal, charges, discounts, taxes, what is left to pay).
        compositeDisposable.add((presenter as PreOrderCheckoutPresenter).checkoutState.priceLines
            .subscribe { (paymentInfoAdapter.value as app.checkout.PaymentInfoAdapter).submitList(it) })
    }
    /**
     * A handler called when the user taps an order item.
     */
    private val itemAction = CheckoutHandler(this, 1)
    /**
     * A handler called when the user taps a "clear basket" button.
     */
    private val clearBasketAction = CheckoutHandler(this, 2)
    /**
     * Header items use the order item handler (kind 1).
     */
    override fun getHeaderItems() = itemAction
    /**
     * Kind 2 falls into CheckoutHandler's else branch, which opens the clear basket dialog.
     */
    override fun getFooterItems() = clearBasketAction
    /**
     * The coupon code is cleared before the activity finishes. The result itself is not read.
     */
    override fun handleResult(result: CheckoutOrderInfo) {
        presenter.applyCouponCode(null)
        requireActivity().finish()
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
