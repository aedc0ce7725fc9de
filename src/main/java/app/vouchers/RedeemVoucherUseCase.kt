/*
 * Redeems a voucher code through the vouchers REST service and exposes only completion or a
 * readable error. An empty code fails at once, with no dialog and no request. Otherwise a loading
 * dialog is created and shown as soon as redeemVoucher is called, before anyone subscribes. The
 * request is subscribed on the io scheduler, and errors pass through mapSdkError and the app's
 * error transformers. Two RedeemVoucherHandler instances then apply the success side effects and
 * convert failures.
 */
package app.vouchers

import api.VouchersApi
import app.analytics.DialogFactory
import app.analytics.ResourceManager
import app.checkout3.ErrorMapper as SingleTransformers
import app.logging.ErrorLogger
import app.errors.mapSdkError
import org.greenrobot.eventbus.EventBus
import app.storage.AppRepository
import com.elnono.tenants.tenantname.R
import com.dorvono.peppersdk.model.error.PepperError
import com.dorvono.peppersdk.model.vouchers.RedeemVoucherRequest
import com.dorvono.peppersdk.model.vouchers.VouchersResponse
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class RedeemVoucherUseCase(
    val sdkHelper: AppRepository,
    val loadingManager: DialogFactory,
    val resourceManager: ResourceManager,
    val eventBus: EventBus) {

  /**
   * The failure handler returns Any, so casting its result to Single is unchecked.
   */
  @Suppress("UNCHECKED_CAST")
  fun redeemVoucher(voucherCode: String): Completable =
      if (voucherCode.isEmpty()) {
        Completable.error(PepperError(resourceManager.getString(R.string.app_voucher_is_empty_alert)))
      } else {
        val dialog = loadingManager.createAndShowDialog(R.string.app_redeeming_voucher_message)
        // Which 0 takes the success branch and 1 takes the failure branch, as any non-zero value
        // would.
        val onSuccess = RedeemVoucherHandler(this, 0)
        val onFailure = RedeemVoucherHandler(this, 1)

        sdkHelper.pepperSdk.getRestService(VouchersApi::class.java).redeemVoucher(RedeemVoucherRequest(voucherCode))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(Function { error: Throwable -> mapSdkError<VouchersResponse>(error) })
            .compose(SingleTransformers.handleErrors(sdkHelper.rxUtils))
            .compose(SingleTransformers.withLoader(dialog))
            .doOnSuccess(Consumer { onSuccess(it) })
            .doOnError(Consumer { ErrorLogger.logError(it, null) })
            .onErrorResumeNext(Function { error: Throwable -> onFailure(error) as Single<VouchersResponse> })
            .ignoreElement()
      }

  companion object {
    /**
     * Each of these codes is compared with RestError.errorCode in RedeemVoucherHandler to choose a
     * specific message.
     */
    const val ERROR_CODE_VOUCHER_ALREADY_REDEEMED = "E-PLA-1089"
    const val ERROR_CODE_VOUCHER_ALREADY_BEING_REDEEMED = "E-PLA-1111"
    const val ERROR_CODE_VOUCHER_INVALID = "E-PLA-1112"
    const val ERROR_CODE_VOUCHER_EXPIRED = "E-PLA-1113"
    const val ERROR_CODE_CARD_USED_BY_OTHER_PLAYER = "E-PLA-1114"
  }
}
