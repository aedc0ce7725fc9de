/*
 * Retrofit endpoints for a loyalty balance lookup, stamp nonces and stamp imprints, and re-sending
 * a receipt through an event-bus notifications endpoint.
 */
package api

import com.dorvono.peppersdk.model.api.LoyaltyBalanceResponse
import com.dorvono.peppersdk.model.api.ResendReceiptRequest
import com.dorvono.peppersdk.model.stamps.ApplyStampCardEffectRequest
import com.dorvono.peppersdk.model.stamps.ApplyStampCardEffectResponse
import com.dorvono.peppersdk.model.stamps.CreateStampNonceResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Api related to loyalty
 */
interface LoyaltyApi : BaseApi {

    @GET("loyalty/balance")
    fun getLoyaltyBalance(@Query("balanceId") balanceId: String): Single<LoyaltyBalanceResponse>

    /**
     * Posts with no request body at all.
     */
    @POST("stamps/nonces")
    fun createStampNonce(): Single<CreateStampNonceResponse>

    @POST("stamps/imprints")
    fun applyStampCardEffect(@Body body: ApplyStampCardEffectRequest): Single<ApplyStampCardEffectResponse>

    /**
     * Returns a Completable, so any response body is discarded and only success or failure reaches
     * the caller.
     */
    @POST("eventBus/consumers/notifications")
    fun resendReceipt(
        @Body body: ResendReceiptRequest
    ): Completable
}
