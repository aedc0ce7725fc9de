/*
 * Retrofit call that redeems a voucher; the leading slash resolves the path against the host root,
 * ignoring any base URL path.
 */
package api

import com.dorvono.peppersdk.model.vouchers.RedeemVoucherRequest
import com.dorvono.peppersdk.model.vouchers.VouchersResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface VouchersApi : BaseApi {

    @POST("/vouchers/redemption")
    fun redeemVoucher(@Body redeemVoucherRequest: RedeemVoucherRequest): Single<VouchersResponse>
}
