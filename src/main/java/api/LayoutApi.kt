/*
 * Retrofit endpoints that fetch app layouts, single modules and localization strings, each scoped
 * by a tenantId query parameter.
 */
package api

import com.dorvono.peppersdk.model.view.Module
import com.dorvono.peppersdk.model.view.Screens
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LayoutApi : BaseApi {

    /**
     * The leading slash makes Retrofit resolve each path here against the host root, dropping any
     * path segments that the base URL carries.
     */
    @GET("/applayouts")
    fun getLayouts(@Query(value = "tenantId") tenantId: String): Single<List<Screens>>

    @GET("/applayouts/{layoutId}")
    fun getLayout(@Path("layoutId") layoutId: String, @Query(value = "tenantId") tenantId: String): Single<Screens>

    /**
     * When checkInLocationId is null, Retrofit leaves the locationId parameter out of the URL.
     */
    @GET("/appmodules/{moduleId}")
    fun getModule(@Path("moduleId") moduleId: String, @Query(value = "tenantId") tenantId: String,
                  @Query(value = "locationId") checkInLocationId: String?): Single<Module>

    @GET("/applayouts/active")
    fun getActiveLayout(@Query(value = "tenantId") tenantId: String): Single<Screens>

    @GET("/apps/localization")
    fun getLocalization(@Query(value = "tenantId") tenantId: String): Single<Map<String, String>>
}
