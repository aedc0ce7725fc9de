/*
 * Basket screen fragment that is its own view contract for SimpleBasketPresenter and builds its
 * binding through SimpleBasketInflater. The inherited checkout hooks are fixed to constant values.
 * setupViews hides the basket card and, on large screens, narrows the card and the checkout button
 * to the capped window width. An order result closes the host activity before any navigation.
 */
package draterel.basket.ui

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.base.showDialog
import app.checkout.OrderInfo
import app.checkout3.WindowUtils
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketErrorShower
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.databinding.FragmentSimpleMpoBasketBinding
import com.elnono.tenants.tenantname.features.draterel.main.PreOrderOC2Activity
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketConfirmationsUi
import io.reactivex.Observable

class SimpleBasketFragment: DobClickListener<BuildChannel, SimpleBasketPresenter, FragmentSimpleMpoBasketBinding>(), BuildChannel {

	private val self = this
	private val tag = "SimpleBasketFragment"

	lateinit var addToBasketErrorShower: AddToBasketErrorShower
	lateinit var addToBasketConfirmationsUI: AddToBasketConfirmationsUi

	override val createBindingFactory = SimpleBasketInflater

	/**
	 * Emits false once, so whatever the base class gates on this stays disabled.
	 */
	override val enabled = Observable.just(false)

	override val noteCallback = BasketItemOpener(self)

	override val secondaryCallback = null

	/**
	 * The amount is ignored, so the button always shows the fixed order label.
	 */
	override fun formatTotal(p0: Double) = resourceManager.getString(R.string.mpo_order_button)

	override val typedBinding get() = binding.largeFormBinding

	override fun showError(p0: String) {
		showDialog(p0)
	}

	override fun onOrderResult(result: OrderInfo) {
		// The activity is finished first, and the order screen opens only when the result carries
		// an order.
		activity?.finish()
        val order = result.order
        if (order != null) {
			navigationCallback.showOrder(order)
		}
	}

	override val screenName get() = tag
	override fun getTitleText(): String? = null
	override fun createViewContract() = self

	override fun setupViews() {
		super.setupViews()

		val currentVals = binding
		val toolbar = binding.toolbarBinding
		WindowUtils.applyTopPadding(toolbar.root, 7)
		(activity as? PreOrderOC2Activity)?.setupAppBar(toolbar)

		app.response.AppUtils.setVisibleOrGone(binding.cardBasket, false)

		val ctx = requireContext()
		if (WindowUtils.isLargeScreen(ctx)) {
			// The margin is half the gap between the window and capped widths. For example, a 1200
			// px window with an 800 px cap gives 200 px on each side, centring the content at the
			// capped width.
			val margin = (WindowUtils.getWindowBounds(requireContext()).width() - WindowUtils.getBoundsCapped(requireContext()).width()) / 2
			binding.cardBasket.updateLayoutParams<ViewGroup.MarginLayoutParams> {
				this.leftMargin = margin
				this.rightMargin = margin
			}

			toolbar.checkoutButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
				this.leftMargin = margin
				this.rightMargin = margin
			}
			// The extra elevation is set only on large screens; on other screens the card keeps
			// its layout value.
			currentVals.cardBasket.cardElevation = resourceManager.getDimension(R.dimen.card_elevation)
		}
	}

	companion object {
        const val DEFAULT_VALUE = 0
	}
}
