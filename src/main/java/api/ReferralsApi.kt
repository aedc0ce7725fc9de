/*
 * Retrofit calls that create a referral and remove one by its code.
 */
package api

import com.dorvono.peppersdk.model.referal.CreateReferralResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ReferralsApi : BaseApi {

    /**
     * Whatever object is passed as dummy is serialised by the converter and sent as the body.
     */
    @POST("referals")
    fun createReferral(@Body dummy: Any): Single<CreateReferralResponse>

    /**
     * Removal goes through PUT, not DELETE, and also sends the dummy body.
     */
    @PUT("referals/{code}")
    fun deleteReferral(@Path("code") referralCode: String, @Body dummy: Any): Completable
}
