/*
 * Retrofit call listing the time slots for a tenant and location, optionally for a given date.
 */
package api

import com.dorvono.peppersdk.model.common.ItemsListResponse
import com.dorvono.peppersdk.model.timeslot.TimeSlotModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import java.util.Date

interface TimeSlotsApi : BaseApi {

    /**
     * The leading slash resolves against the host root, and a null time omits the date parameter.
     */
    @GET("/timeslots")
    fun getTimeSlots(
        @Query(value = "tenantId") tenantId: String,
        @Query(value = "locationId") locationId: String,
        @Query(value = "date") time: Date?
    ): Single<ItemsListResponse<TimeSlotModel>>
}
