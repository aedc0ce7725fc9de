/*
 * Maps a numeric action code, fixed at construction, to one reaction to a click on the checkout
 * screen. Each branch of onClick reads the fragment's binding and presenter, then forwards a
 * choice to the presenter, scrolls, flips a flag subject or starts an Rx subscription held in
 * disposables2. Codes 6 and 7 pass the first emitted list of available payment methods to
 * CheckoutStateHandler with action 26, which opens the payment method picker. CheckoutStateHandler
 * puts instances with codes 8 and 9 on the gift card button, and any code not listed submits the
 * order.
 */
package app.basket

import android.view.View
import app.R
import app.analytics.AnalyticsTracker
import app.checkout.ExpiredCard
import app.checkout.PhoneNumberInvalid
import app.checkout.MissingPaymentMethod
import app.checkout2.CheckoutPresenter
import app.common.DelayedViewAction
import app.disposal.Optional2
import app.extensions.subscribeCompletion
import app.extensions.subscribeResult
import io.reactivex.Completable
import java.util.concurrent.TimeUnit
import kotlin.NoWhenBranchMatchedException

internal class CheckoutClickListener(
  private val action: Int,
  private val fragment: BasketFragment<*, *, *>,
) : View.OnClickListener {
  /** The fragment's order of arguments: the screen first, then the action. */
  constructor(fragment: BasketFragment<*, *, *>, action: Int) : this(action, fragment)

  override fun onClick(view: View?) {
    val b = fragment
    when (action) {
      0 -> {
        // The tip is cleared before submitting, so this path orders without one; the else branch
        // submits with the tip left as it is.
        b.presenter.setSelectedTip(null)
        b.presenter.submitOrder()
      }
      // Scrolling by the header container's height places the view just past the header.
      1 -> b.typedBinding.scrollView.setScrollPosition(b.typedBinding.headerContainer.height, false)
      // blockingFirst blocks the click until couponState emits once, and uses Optional2(null) if
      // the stream completes empty. A null value does nothing, and any state other than the three
      // listed throws.
      2 -> {
        (b.presenter as CheckoutPresenter).couponState.blockingFirst(Optional2(null)).value?.let { couponState ->
          val scrollTarget = when (couponState) {
            MissingPaymentMethod, ExpiredCard -> b.typedBinding.detailsSection
            is PhoneNumberInvalid -> b.typedBinding.phoneSection
            else -> throw NoWhenBranchMatchedException()
          }
          b.typedBinding.scrollView.setScrollPosition(scrollTarget.top, false)
          // The 250 ms timer runs DelayedViewAction 12 on the same target after the jump, and the
          // subscription is kept in disposables2.
          b.disposables2.add(
            Completable.timer(250L, TimeUnit.MILLISECONDS)
              .subscribeCompletion(DelayedViewAction(12, scrollTarget)),
          )
          if (couponState is PhoneNumberInvalid) {
            b.typedBinding.phoneInputLayout.error = couponState.reason
          }
        }
      }
      3 -> BasketFragment.handleSectionClick(b)
      4 -> BasketFragment.handleSectionClick(b)
      5 -> b.presenter.setTippingEnabled(b.typedBinding.tipsSwitch.isChecked)
      // take(1) with singleOrError uses only the first emitted list; if the stream completes
      // without one, the error goes to the handler's subscribeResult.
      6, 7 -> b.disposables2.add(
        b.presenter.availablePaymentMethods().take(1L).singleOrError()
          .subscribeResult(CheckoutStateHandler(b, 26)),
      )
      8 -> b.presenter.applyGiftCard(null)
      9 -> {
        // The text may be null and is passed to the check as it is; on failure an error shows and
        // nothing is applied.
        val cardNumber = b.typedBinding.giftCardInput.text?.toString()
        if (b.presenter.isValidPhoneNumber(cardNumber).not()) {
          b.showError(b.resourceManager.getString(R.string.invalid_phone_number))
        } else {
          b.presenter.applyGiftCard(cardNumber)
        }
      }
      10 -> {
        AnalyticsTracker.logEvent("Checkout_Awards_Expand_Tapped")
        b.expandedAwardsFlag.onNext(true)
      }
      11 -> {
        AnalyticsTracker.logEvent("Checkout_Items_Expand_Tapped")
        // Inverts the current flag, so each tap switches between expanded and collapsed; value!!
        // throws if the subject holds no value yet.
        b.firstFlagSubject.onNext(!b.firstFlagSubject.value!!)
      }
      else -> b.presenter.submitOrder()
    }
  }
}
