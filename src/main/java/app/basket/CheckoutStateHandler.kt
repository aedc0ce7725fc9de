/*
 * Turns values from checkout streams and row taps into view and presenter updates, with one branch
 * per action code fixed at construction. Most branches cast p1 to the type their source carries,
 * so a wrong type throws ClassCastException, and write it into typedBinding, an adapter or the
 * presenter. Action 21 alone returns a value, an Observable; every other branch returns Unit.
 * Action 4 wires the gift card button to CheckoutClickListener. Action 26, reached from that
 * listener's codes 6 and 7, opens the payment method picker.
 */
package app.basket

import android.os.Bundle
import app.R
import app.analytics.AnalyticsTracker
import app.checkin.DispatchingCallback
import app.checkout.CheckoutAward
import app.checkout.CheckoutOrderNote
import app.checkout.CheckoutTip
import app.checkout.FreePayment
import app.checkout.GooglePayPayment
import app.checkout.PaymentCard
import app.checkout.PaymentMethodModel as PaymentMethod
import app.disposal.Optional2
import app.dialog2.PaymentMethodPickerDialog
import app.extensions.visibleOrGone
import app.checkout3.CurrencyFormatter
import app.resources.ResourceUtils
import app.settings.PaymentPickerHost
import menu.product.CustomisableProduct
import app.text.NamedValue
import com.google.android.material.card.MaterialCardView
import com.dorvono.peppersdk.model.order.GiftCardDataResponse
import io.reactivex.Observable
import kotlin.NoWhenBranchMatchedException

class CheckoutStateHandler(
  private val fragment: BasketFragment<*, *, *>,
  private val action: Int,
) : (Any?) -> Any {
  /** The award rows' name for action 20: the award tapped. */
  fun onPointSelected(award: Any?): Any = invoke(award)

  /** The order-note rows' name for action 2: the note tapped. */
  fun onOrderNoteSelected(note: Any?): Any = invoke(note)

  override fun invoke(p1: Any?): Any {
    val b = fragment
    when (action) {
      0 -> {
        // The scroll view and the loading view are set as opposites, so exactly one of them is
        // visible.
        val ready = p1 as Boolean
        b.typedBinding.scrollView.visibleOrGone = ready.not()
        b.typedBinding.loadingView.visibleOrGone = ready
      }
      1 -> {
        val ready = p1 as Boolean
        // The enabled state and the overlay move together: the overlay covers the button only
        // while it is disabled.
        b.typedBinding.payButton.isEnabled = ready
        b.typedBinding.payDisabledOverlay.visibleOrGone = ready.not()
      }
      2 -> b.presenter.onOrderNoteChanged(p1 as CheckoutOrderNote)
      3 -> b.typedBinding.giftCardSection.visibleOrGone = p1 as Boolean
      4, 5 -> {
        // Actions 4 and 5 read the same response. A null Optional2 value, or a null or blank card
        // number, counts as no card applied.
        val giftCardResponse = (p1 as Optional2<*>).value as GiftCardDataResponse?
        val cardNumber = giftCardResponse?.giftCardNumber
        val isEmpty = cardNumber == null || cardNumber.isBlank()
        when (action) {
          4 -> {
            // With no card, the field is editable and the button applies the typed text through
            // code 9, which checks it first. With a card, the field locks and the button removes
            // it through code 8, applyGiftCard(null).
            b.typedBinding.giftCardInputLayout.isEnabled = isEmpty
            b.typedBinding.giftCardButton.text = if (isEmpty) {
              b.resourceManager.getString(R.string.apply_giftcard)
            } else {
              b.resourceManager.getString(R.string.delete_giftcard)
            }
            b.typedBinding.giftCardButton.setOnClickListener(
              if (isEmpty.not()) {
                CheckoutClickListener(8, b)
              } else {
                CheckoutClickListener(9, b)
              }
            )
            // Setting the text only when it differs avoids a setText call, and the change
            // callbacks it fires, when the field already shows the number.
            if (b.typedBinding.giftCardInput.text?.toString() != cardNumber) {
              b.typedBinding.giftCardInput.setText(cardNumber)
            }
          }
          5 -> {
            val balanceText = giftCardResponse?.let {
              b.getString(
                R.string.gift_card_balance,
                NamedValue("balance", CurrencyFormatter.format(it.balance, b.configDataManager).toString()),
              )
            }
            b.typedBinding.giftCardBalance.text = balanceText
            // With no response the balance text is null, so the label is hidden; a blank formatted
            // string hides it too.
            b.typedBinding.giftCardBalance.visibleOrGone = !(balanceText == null || balanceText.isBlank())
          }
        }
      }
      // The same list goes to ListSubmittedCallback with code 1; action 15 uses code 0 for
      // recommendations.
      6 -> b.orderNotesAdapter.value.submit(p1 as List<CheckoutOrderNote>, ListSubmittedCallback(b, p1, 1))
      7 -> b.typedBinding.tipsContainer.visibleOrGone = p1 as Boolean
      8 -> {
        b.tipsAdapter.value.update(p1 as List<CheckoutTip>)
        b.typedBinding.tipsSwitch.visibleOrGone = (p1 as List<*>).isNotEmpty()
      }
      9 -> {
        val tips = b.tipsAdapter.value
        val currentTip = (p1 as Optional2<*>).value as CheckoutTip?
        if (tips.selectedTip != currentTip) {
          tips.selectedTip = currentTip
          tips.notifyItemRangeChanged(0, tips.itemCount)
        }
      }
      10 -> b.typedBinding.totalAmountText.text = CurrencyFormatter.format(p1 as Double, b.configDataManager)
      // Unit.also keeps the branch's value Unit while setting the switch.
      11 -> Unit.also { b.typedBinding.tipsSwitch.isEnabled = p1 as Boolean }
      12 -> Unit.also { b.typedBinding.tipsSwitch.isChecked = p1 as Boolean }
      13 -> {
        p1 as CustomisableProduct
        AnalyticsTracker.logEvent("Basket_Suggestion_Add_Tapped")
        b.presenter.onProductClicked(p1)
      }
      14 -> {
        p1 as CustomisableProduct
        AnalyticsTracker.logEvent("Basket_Suggestion_Tapped")
        b.presenter.onProductRemoved(p1)
      }
      15 -> b.recommendationsAdapter.value.submit(p1 as List<CustomisableProduct>, ListSubmittedCallback(b, p1, 0))
      16 -> b.typedBinding.detailsSection.visibleOrGone = p1 as Boolean
      17 -> {
        // A present method shows its container and hides the add view. A null value does the
        // reverse and clears the name, badge and icon.
        val model = (p1 as Optional2<*>).value as PaymentMethod?
        if (model != null) {
          b.typedBinding.paymentMethodContainer.visibleOrGone = true
          b.typedBinding.addPaymentMethodView.visibleOrGone = false
          val nameView = b.typedBinding.paymentMethodName
          val nameHelper = b.checkoutHelper
          val resources = b.resourceManager
          // Any PaymentMethod other than a card, Google Pay or free payment throws here, and again
          // when the icon is chosen below.
          nameView.text = when (model) {
            is PaymentCard -> model.name
            GooglePayPayment -> resources.getString(R.string.gpay)
            FreePayment -> resources.getString(R.string.pay_with_peps)
            else -> throw NoWhenBranchMatchedException()
          }
          (b.typedBinding.expiredCardBadge.card as MaterialCardView).visibleOrGone =
            model is PaymentCard && model.expired
          val iconView = b.typedBinding.paymentMethodIcon
          val iconResources = b.resourceManager
          val iconHelper = b.checkoutHelper
          val iconRes = when (model) {
            is PaymentCard -> model.iconRes
            GooglePayPayment -> R.drawable.ic_gpay
            FreePayment -> R.drawable.ic_peps
            else -> throw NoWhenBranchMatchedException()
          }
          iconView.setImageDrawable(ResourceUtils.getDrawable(iconResources.context, iconRes))
        } else {
          b.typedBinding.paymentMethodContainer.visibleOrGone = false
          b.typedBinding.addPaymentMethodView.visibleOrGone = true
          b.typedBinding.paymentMethodName.text = null
          (b.typedBinding.expiredCardBadge.card as MaterialCardView).visibleOrGone = false
          b.typedBinding.paymentMethodIcon.setImageBitmap(null)
        }
      }
      18 -> {
        val cards = (p1 as List<PaymentMethod>)
        // Only the first PaymentCard in the list is checked.
        val currentCard = cards.filterIsInstance<PaymentCard>().firstOrNull()
        // For [Google Pay] no card exists, so the button shows. For [valid card] it hides, for
        // [expired card] it shows, and any two or more methods show it.
        b.typedBinding.changePaymentMethodButton.visibleOrGone = cards.size > 1 ||
          currentCard == null || cards.size == 1 && currentCard.expired
      }
      19 -> {
        b.awardsAdapter.value.update(p1 as List<CheckoutAward>)
        // The awards section is hidden when the list is empty.
        b.typedBinding.awardsSection.visibleOrGone = (p1 as List<*>).isNotEmpty()
      }
      20 -> Unit.also { b.presenter.onAwardSelected(p1 as CheckoutAward) }
      21 -> {
        val enabled = p1 as Boolean
        // When enabled, the caller gets firstFlagSubject, which CheckoutClickListener code 11
        // toggles; otherwise it gets a single true.
        return if (enabled) b.firstFlagSubject else Observable.just(true)
      }
      22 -> b.presenter.setSelectedTip(p1 as CheckoutTip)
      23 -> b.typedBinding.phoneSection.visibleOrGone = p1 as Boolean
      // As with the gift card field, the text is written only when it differs from what is shown.
      24 -> if (b.typedBinding.phoneInput.text.toString() != p1 as String) {
        b.typedBinding.phoneInput.setText(p1)
      }
      25 -> {
        b.presenter.setPhoneNumber(p1 as String)
        // Typing clears any error that CheckoutClickListener code 2 set for PhoneNumberInvalid.
        b.typedBinding.phoneInputLayout.isErrorEnabled = false
      }
      26 -> {
        val methods = p1 as List<PaymentMethod>
        PaymentMethodPickerDialog()
          .apply {
            arguments = Bundle(1).apply {
              // putParcelableArrayList needs an ArrayList, so any other list is copied into one
              // first.
              if (methods is ArrayList) {
                putParcelableArrayList("available_methods", methods)
              } else {
                putParcelableArrayList("available_methods", ArrayList(methods))
              }
            }
            // The dialog gets PaymentPickerHost wrapping this fragment before it is shown.
            presenterHolder = PaymentPickerHost(b)
          }
          .show(b.parentFragmentManager, "PaymentMethodPickerDialog")
      }
      else -> b.typedBinding.payButton.text = b.formatTotal(p1 as Double)
    }

    // Every branch except 21 ends here.
    return Unit
  }
}
