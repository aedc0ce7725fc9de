/*
 * Turns the outcome of a voucher redeem into side effects or a readable failure. With which 0, a
 * successful response posts an awards-tab event and logs an analytics event. With any other which,
 * a Throwable becomes a user-facing message and comes back as an error Single. The use case
 * creates one instance of each kind, and the handler reads the event bus and string resources
 * through it.
 */
package app.vouchers

import app.analytics.AnalyticsTracker
import app.location.AwardsTabEvent
import app.modules.ModuleType
import com.elnono.tenants.tenantname.R
import com.dorvono.peppersdk.model.error.PepperError
import com.dorvono.peppersdk.model.error.RestError
import com.dorvono.peppersdk.model.vouchers.VouchersResponse
import io.reactivex.Single

// which == 0 runs the success side effects, any other value maps a failure to a PepperError
class RedeemVoucherHandler(private val redeemUseCase: RedeemVoucherUseCase, private val which: Int) :
    (Any?) -> Any {
  /**
   * The success branch returns Unit, while the failure branch returns a Single that the caller has
   * to cast, because the function type is (Any?) -> Any.
   */
  override fun invoke(input: Any?): Any = when (which) {
    0 -> {
      // The input has to be the response; anything else throws ClassCastException.
      input as VouchersResponse
      redeemUseCase.eventBus.post(AwardsTabEvent(ModuleType.AWARDS))
      AnalyticsTracker.logEvent("Voucher_Code_Redeem_Success")
      Unit
    }
    else -> with(redeemUseCase) {
      val error = input as Throwable
      // If either branch yields a null message, the generic redeem alert is used instead.
      val message = when {
        // Each known error code picks its own string. An unknown code keeps the error's own
        // message, because inside this scope `message` resolves to the RestError's property.
        error is RestError -> with(error as RestError) {
          when (errorCode) {
            RedeemVoucherUseCase.ERROR_CODE_CARD_USED_BY_OTHER_PLAYER -> resourceManager.getString(
                R.string.app_redeem_voucher_from_other_error_message)
            RedeemVoucherUseCase.ERROR_CODE_VOUCHER_ALREADY_BEING_REDEEMED -> resourceManager.getString(
                R.string.app_vouchers_error_being_redeemed_message)
            RedeemVoucherUseCase.ERROR_CODE_VOUCHER_ALREADY_REDEEMED -> resourceManager.getString(
                R.string.app_vouchers_error_already_redeemed_message)
            RedeemVoucherUseCase.ERROR_CODE_VOUCHER_INVALID -> resourceManager.getString(
                R.string.app_vouchers_error_invalid_voucher_message)
            RedeemVoucherUseCase.ERROR_CODE_VOUCHER_EXPIRED -> resourceManager.getString(
                R.string.app_vouchers_error_voucher_expired_message)
            else -> message
          }
        }
        else -> error.message
      } ?: resourceManager.getString(R.string.app_voucher_redeem_error_alert)

      // The original error is kept as the cause, so the detail is still there behind the readable
      // message.
      Single.error<VouchersResponse>(PepperError(message, error))
    }
  }
}
