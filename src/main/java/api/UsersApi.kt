/*
 * Retrofit endpoints for user accounts: fetching, several kinds of login, password reset,
 * registration and activation, credentials, profile updates, deletion, loyalty, action history,
 * logout, check-ins, awards, and Google wallet and sign-in. Several methods share one URL and
 * differ only in headers or body type: users/login, users/reset, users/activate and PUT users/{id}
 * each back more than one method. Cache-Control headers on reads and logins make HTTP caches
 * revalidate instead of serving stored responses.
 */
package api

import com.dorvono.peppersdk.model.awards.Award
import com.dorvono.peppersdk.model.checkin.CheckInListResponse
import com.dorvono.peppersdk.model.common.ItemsListResponse
import com.dorvono.peppersdk.model.common.PagedItemsListResponse
import com.dorvono.peppersdk.model.events.Action
import com.dorvono.peppersdk.model.users.AddAvatarRequest
import com.dorvono.peppersdk.model.users.AddCredentialRequest
import com.dorvono.peppersdk.model.users.GetUserGoogleWalletTokenResponse
import com.dorvono.peppersdk.model.users.LoginTokenRequest
import com.dorvono.peppersdk.model.users.UpdateUserDefaultTipRequest
import com.dorvono.peppersdk.model.users.UpdateUserDetailsRequest
import com.dorvono.peppersdk.model.users.User
import com.dorvono.peppersdk.model.users.UserActivateRequest
import com.dorvono.peppersdk.model.users.UserActivateResponse
import com.dorvono.peppersdk.model.users.UserCredential
import com.dorvono.peppersdk.model.users.UserLoginGoogleSSOBody
import com.dorvono.peppersdk.model.users.UserLoginResponse
import com.dorvono.peppersdk.model.users.UserPasswordResetRequest
import com.dorvono.peppersdk.model.users.UserRegistrationRequest
import com.dorvono.peppersdk.model.users.UserRegistrationResponse
import com.dorvono.peppersdk.model.users.UserResendActivationRequest
import com.dorvono.peppersdk.model.users.UserResetTokenRequest
import com.dorvono.peppersdk.model.users.VerifiedLoginRequest
import com.dorvono.peppersdk.model.users.VerifyAdditionalRequestBody
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface UsersApi : BaseApi {

    /**
     * The include list is fixed in the path, so every fetch asks for check-in, favourite
     * locations, credentials and extended data together.
     */
    @Headers("Cache-Control: no-cache, max-age=0")
    @GET("users/{id}?include=checkin,favouriteLocations,credentials,extended")
    fun getUser(@Path("id") userId: String): Single<User>

    /**
     * Credentials travel only in the Authorization header, whose full value the caller builds.
     * Retrofit skips the x-pepper-static-id header when instanceId is null.
     */
    @Headers("Cache-Control: no-cache")
    @POST("users/login")
    fun loginWithAuth(
        @Header("Authorization") auth: String,
        @Header("x-pepper-static-id") instanceId: String?
    ): Single<UserLoginResponse>

    /**
     * Same login URL with the same two headers, plus a VerifiedLoginRequest body.
     */
    @POST("users/login")
    fun verifyLogin(
        @Header("Authorization") auth: String,
        @Header("x-pepper-static-id") instanceId: String?,
        @Body body: VerifiedLoginRequest
    ): Single<UserLoginResponse>

    /**
     * Here the instance id is required and the result is a Completable, so the login response body
     * is discarded.
     */
    @POST("users/login")
    fun loginWithToken(
        @Header("x-pepper-static-id") instanceId: String,
        @Body body: LoginTokenRequest
    ): Completable

    /**
     * This reset call parses its reply as a UserLoginResponse. resetPasswordWithToken reuses the
     * URL with a token body and returns no payload.
     */
    @POST("users/reset")
    fun resetPassword(
        @Header("x-pepper-static-id") instanceId: String?,
        @Body body: UserPasswordResetRequest
    ): Single<UserLoginResponse>

    @POST("users/reset")
    fun resetPasswordWithToken(
        @Header("x-pepper-static-id") instanceId: String?,
        @Body body: UserResetTokenRequest
    ): Completable

    @POST("users")
    fun registerUser(@Body body: UserRegistrationRequest): Single<UserRegistrationResponse>

    @POST("credentials")
    fun addCredential(@Body body: AddCredentialRequest): Single<UserCredential>

    /**
     * Posts a VerifyAdditionalRequestBody for the credential named by id; only success or failure
     * comes back.
     */
    @POST("credentials/{id}/verification")
    fun verifyCredential(
        @Path(value = "id") credentialId: String,
        @Body body: VerifyAdditionalRequestBody
    ): Completable

    /**
     * activateUser and resendActivation share this URL and are told apart by body type alone; only
     * activation returns a response object.
     */
    @POST("users/activate")
    fun activateUser(@Body body: UserActivateRequest): Single<UserActivateResponse>

    @POST("users/activate")
    fun resendActivation(@Body body: UserResendActivationRequest): Completable

    /**
     * updateAvatar, updateUserDetails and updateDefaultTip all PUT to users/{id} with different
     * bodies, and each parses the reply as a User.
     */
    @PUT("users/{id}")
    fun updateAvatar(@Path("id") userId: String, @Body body: AddAvatarRequest): Single<User>

    @PUT("users/{id}")
    fun updateUserDetails(@Path(value = "id") userId: String, @Body body: UpdateUserDetailsRequest): Single<User>

    @PUT("users/{id}")
    fun updateDefaultTip(@Path(value = "id") userId: String, @Body body: UpdateUserDefaultTipRequest): Single<User>

    /**
     * Both flags are nullable, and a null flag is left out of the query rather than sent as false.
     */
    @DELETE("users/{id}")
    @Headers("Cache-Control: no-cache")
    fun deleteUser(
        @Path(value = "id") userId: String,
        @Query("deleteLoyaltyAccount") deleteLoyaltyAccountOnUserDeletion: Boolean?,
        @Query("deletePosAccount") deletePosAccountOnUserDeletion: Boolean?
    ): Completable

    /**
     * A POST that parses its reply as a full User rather than a loyalty-specific type.
     */
    @POST("users/{id}/loyalty")
    fun getUserLoyalty(@Path(value = "id") userId: String): Single<User>

    /**
     * Pinned to API version 9 by header. type.in carries the action-type filter as a single
     * string, a null startKey is omitted, and limit is always sent.
     */
    @GET("users/{id}/actions")
    @Headers("x-api-version: 9")
    fun getUserActions(
        @Path("id") userId: String,
        @Query("type.in") include: String,
        @Query("summary") summary: Boolean,
        @Query("startKey") startKey: String?,
        @Query("limit") limit: Int
    ): Single<PagedItemsListResponse<Action>>

    /**
     * Logout is a GET request, and a null deviceId leaves uniqueDeviceIdAndroid out of the query.
     */
    @GET("users/{id}/logout")
    @Headers("Cache-Control: no-cache")
    fun logout(
        @Path(value = "id") userId: String,
        @Query("uniqueDeviceIdAndroid") deviceId: String?
    ): Completable

    @GET("users/{id}/checkins")
    @Headers("Cache-Control: no-cache")
    fun getUserCheckins(@Path(value = "id") userId: String): Single<CheckInListResponse>

    /**
     * max-age=0 makes any cached award list count as stale, and a null locationId drops that
     * filter.
     */
    @GET("awards")
    @Headers("Cache-control: max-age=0")
    fun getAwards(@Query(value = "locationId") locationId: String?): Single<ItemsListResponse<Award>>

    @Headers("Cache-Control: no-cache")
    @POST("users/{userId}/wallets/google")
    fun getGoogleWalletToken(@Path(value = "userId") userId: String): Single<GetUserGoogleWalletTokenResponse>

    /**
     * Because the result is wrapped in Response, the Single emits for any HTTP status, so the
     * caller must check the code and body itself. Only network or conversion failures arrive as
     * errors.
     */
    @Headers("Cache-Control: no-cache")
    @POST("users/google/sso")
    fun loginWithGoogleSso(
        @Header("x-pepper-static-id") instanceId: String?,
        @Body body: UserLoginGoogleSSOBody
    ): Single<Response<UserLoginResponse>>
}
