/*
 * Retrofit endpoints for check-ins. Creating one posts a CheckInRequest and emits the CheckIn
 * parsed from the reply. Checking out sends a CheckOutRequest to that check-in's id and returns no
 * payload.
 */
package api

import com.dorvono.peppersdk.model.checkin.CheckIn
import com.dorvono.peppersdk.model.checkin.CheckInRequest
import com.dorvono.peppersdk.model.checkin.CheckOutRequest
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.POST

interface CheckInApi : BaseApi {

    @POST("checkins")
    fun createCheckIn(@Body checkinRequest: CheckInRequest): Single<CheckIn>

    @PUT("checkins/{id}")
    fun checkOut(@Path("id") checkinId: String, @Body checkOutRequest: CheckOutRequest): Completable
}
