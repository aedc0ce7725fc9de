package app.vouchers

import app.base.BasePresenter

/**
 * Exposes the use case that the click listener calls on each redeem tap.
 */
class VouchersViewModel(val redeemVoucherUseCase: RedeemVoucherUseCase) : BasePresenter() {

}
