package app.vouchers

import app.base.BasePresenter
import app.checkout3.ActionDispatcher

/**
 * Exposes the use case that the click listener calls on each redeem tap.
 */
class VouchersViewModel(val redeemVoucherUseCase: RedeemVoucherUseCase) : BasePresenter() {

  /**
   * The voucher was redeemed: once a view is attached, the code field is cleared and the success
   * dialog shown (ActionDispatcher branch 4).
   */
  fun onComplete() {
    runWhenReady(ActionDispatcher(4))
  }

  /**
   * The redeem failed: the error is logged to analytics (ActionDispatcher branch 3) and its
   * message, already made readable by the use case, is shown under the code field.
   */
  fun onError(error: Throwable) {
    ActionDispatcher(3).invoke(error)
    runWhenReady { view: Any? -> (view as VouchersFragment).binding.showError(error.message) }
  }
}
