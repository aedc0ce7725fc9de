/*
 * Retrofit endpoints for locations: a filtered, paged list, a single location by id, and the
 * location tag groups.
 */
package api

import com.dorvono.peppersdk.model.common.ItemsListResponse
import com.dorvono.peppersdk.model.common.PagedItemsListResponse
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.locations.LocationsTagGroupApiModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface LocationsApi : BaseApi {

    /**
     * Each map entry becomes one query parameter, so an empty map requests the list with no
     * filters.
     */
    @GET("locations")
    fun getLocations(@QueryMap options: Map<String, String>): Single<PagedItemsListResponse<Location>>

    @GET("locations/{id}")
    fun getLocation(@Path("id") locationId: String): Single<Location>

    @GET("locations/taggroups")
    fun getTagGroups(): Single<ItemsListResponse<LocationsTagGroupApiModel>>
}
