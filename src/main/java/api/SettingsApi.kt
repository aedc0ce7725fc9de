/*
 * Retrofit calls that fetch tenant settings, either for one location or shared across locations.
 */
package api

import com.dorvono.peppersdk.model.settings.TenantSettings
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SettingsApi : BaseApi {

    /**
     * A null tenantId drops the query parameter here, whereas getCommonSettings always sends one.
     */
    @GET("locations/{locationId}/settings")
    fun getLocationSettings(
        @Path("locationId") locationId: String,
        @Query(value = "tenantId") tenantId: String?
    ): Single<TenantSettings>

    @GET("locations/common/settings")
    fun getCommonSettings(@Query(value = "tenantId") tenantId: String): Single<TenantSettings>
}
