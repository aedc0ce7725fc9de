/*
 * Retrofit call that fetches the app versioning information.
 */
package api

import com.dorvono.peppersdk.model.version.VersioningResponse
import io.reactivex.Single
import retrofit2.http.GET

interface VersionApi : BaseApi {

    @GET("apps/versions")
    fun getVersions(): Single<VersioningResponse>
}
