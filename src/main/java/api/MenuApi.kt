/*
 * Retrofit call that loads the menu for a tenant, location, ordering scenario, date and optional
 * zone.
 */
package api

import ordering.OrderOption
import com.dorvono.peppersdk.model.menu.MenuV4
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import java.util.Date

interface MenuApi : BaseApi {

    /**
     * OrderOption and Date go into the URL through Retrofit's string conversion, and a null zoneId
     * omits the zone parameter.
     */
    @GET("menu")
    fun getMenu(
        @Query(value = "tenantId") tenantId: String,
        @Query(value = "locationId") locationId: String,
        @Query(value = "scenario") orderScenario: OrderOption,
        @Query(value = "date") deliveryDate: Date,
        @Query(value = "zone") zoneId: String?
    ): Single<MenuV4>
}
