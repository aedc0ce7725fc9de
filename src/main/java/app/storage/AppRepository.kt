/*
 * Wraps the backend's REST services in RxJava streams for the screens, and keeps the signed-in
 * user, session, check-in and current order in PepperPreferences. Most calls get a service
 * interface from the API client, run the request on the io scheduler and deliver on the main
 * thread. Failures pass through ApiErrorHandler and then through ErrorMapper-based transformers,
 * some of which show a MessageDialog loader. Several successful calls write results back into
 * preferences (storeUser, cacheOrder), and cacheOrder and updateCheckIn post events on the shared
 * EventBus. Calls that send the user id read it from preferences, so a session must be saved first
 * with saveSession.
 */
package app.storage

import android.text.TextUtils
import api.LocationsApi
import api.OrdersApi
import api.ReferralsApi
import api.SettingsApi
import api.UsersApi
import app.checkout3.CompletableCallback
import app.checkout3.CompletableErrorTransformer
import app.checkout3.CompletableFinallyAction
import app.checkout3.ErrorMapper
import app.errors.ErrorTransformer
import app.location.CheckInEvent
import org.greenrobot.eventbus.EventBus
import app.location.OrderEvent
import app.buttons.ButtonType
import app.mapping.ResponseMapper
import app.network.ApiErrorHandler
import providers.GiftCardPaymentProvider
import app.prefs.PreferenceWriter
import app.tasks2.CallableTask
import app.tasks2.PepperApiClient
import app.ui.dialog.MessageDialog
import app.users.TipUpdateAction
import com.dorvono.peppersdk.model.awards.Award
import com.dorvono.peppersdk.model.checkin.CheckIn
import com.dorvono.peppersdk.model.common.ItemsListResponse
import com.dorvono.peppersdk.model.common.PagedItemsListResponse
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.locations.LocationsTagGroup
import com.dorvono.peppersdk.model.locations.filterName
import com.dorvono.peppersdk.model.locations.selectedTags
import com.dorvono.peppersdk.model.order.GiftCardDataResponse
import com.dorvono.peppersdk.model.order.OrderV4
import com.dorvono.peppersdk.model.settings.TenantSettings
import com.dorvono.peppersdk.model.users.AddCredentialRequest
import com.dorvono.peppersdk.model.users.Tip
import com.dorvono.peppersdk.model.users.UpdateUserDefaultTipRequest
import com.dorvono.peppersdk.model.users.UpdateUserDetailsRequest
import com.dorvono.peppersdk.model.users.User
import com.dorvono.peppersdk.model.users.UserCredential
import com.dorvono.peppersdk.model.users.UserResendActivationRequest
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds no state beyond the four constructor values; the getters below return them under other
 * names, and dialogTracker wraps rxUtils in a new DialogTracker on every read.
 */
class AppRepository(
    val storageHelper: PepperPreferences,
    val pepperSdk: PepperApiClient,
    val eventBus: EventBus,
    val rxUtils: ErrorMapper

) {
    /** The API client under the names the screens use. */
    @JvmField val apiClient: PepperApiClient = pepperSdk

    val serviceProvider: PepperApiClient
        get() = pepperSdk

    /**
     * What wraps a call's progress and errors (the stream's errors become the app's dialogs), as
     * the bill screen names it.
     */
    val progressTracker: ErrorMapper
        get() = rxUtils

    /** The same error handling, under the name most screens pass it by. */
    val errorHandler: ErrorMapper
        get() = rxUtils

    /**
     * Wraps a call's Completable so its errors go through the app's error dialogs, as the account
     * screens name it.
     */
    val dialogTracker: DialogTracker
        get() = DialogTracker(rxUtils)

    /**
     * Endpoints
     */

    fun loadAccountState(): Single<User> {
        // The callable runs on the io scheduler, its result is expanded by the flatMap and
        // reshaped by the map, and the loader gets no dialog (null).
        return Single.fromCallable(CallableTask(5, this))
                .subscribeOn(Schedulers.io())
                .flatMap(RepositoryLambda<Single<User>>(this, 1))
                .map(RepositoryLambda<User>(this, 8))
                .compose(ErrorMapper.withLoader(null))
                .compose(ErrorTransformer(rxUtils, false))
    }

    /**
     * Logs the stored user out on the backend (without a device id), showing [dialog] while the
     * call runs; errors go through the app's error handling.
     */
    fun logout(dialog: MessageDialog?): Completable {
        // Without a stored user id there is no backend session to end.
        val userId = storageHelper.getUserId() ?: return Completable.complete()
        // Error mapping comes after observeOn, so ApiErrorHandler runs on the main thread.
        val completable = pepperSdk.getRestService(UsersApi::class.java)
                .logout(userId, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(ApiErrorHandler(10))
        // A new flag is made for each logout call, and the same instance goes to both the
        // subscribe and the finally callbacks.
        val loaderShown = AtomicBoolean(false)
        return completable
                .doOnSubscribe(CompletableCallback(loaderShown, dialog, 1))
                .doFinally(CompletableFinallyAction(loaderShown, dialog, 1))
                .compose(CompletableErrorTransformer(5, rxUtils))
    }

    /**
     * Registers an email credential; verify=false is sent as null rather than false, and a
     * non-null dialog is shown as the loader while the call runs.
     */
    fun addEmailCredential(credential: String, verify: Boolean, dialog: MessageDialog?): Single<UserCredential> {
        return pepperSdk.getRestService(UsersApi::class.java)
                .addCredential(AddCredentialRequest(credential, "EMAIL", if (verify) true else null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(ApiErrorHandler(9))
                .compose(rxUtils.errorHandler())
                .compose(ErrorMapper.withLoader(dialog))
    }

    /**
     * Works like addEmailCredential, except that the credential type is "MOBILE".
     */
    fun addMobileCredential(credential: String, verify: Boolean, dialog: MessageDialog?): Single<UserCredential> {
        return pepperSdk.getRestService(UsersApi::class.java)
                .addCredential(AddCredentialRequest(credential, "MOBILE", if (verify) true else null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(ApiErrorHandler(9))
                .compose(rxUtils.errorHandler())
                .compose(ErrorMapper.withLoader(dialog))
    }

    /**
     * Resends activation for the given credential, with the same loader and error handling as
     * logout.
     */
    fun resendActivation(credential: String, dialog: MessageDialog?): Completable {
        val completable = pepperSdk.getRestService(UsersApi::class.java)
                .resendActivation(UserResendActivationRequest(credential))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(ApiErrorHandler(10))
        // Tracks whether the loader was shown so it is only hidden once
        val loaderShown = AtomicBoolean(false)
        return completable
                .doOnSubscribe(CompletableCallback(loaderShown, dialog, 1))
                .doFinally(CompletableFinallyAction(loaderShown, dialog, 1))
                .compose(CompletableErrorTransformer(5, rxUtils))
    }

    /**
     * Loads the awards of whichever user id is passed, not necessarily the stored one, without a
     * loader dialog.
     */
    fun fetchAwards(userId: String): Single<ItemsListResponse<Award>> {
        return pepperSdk.getRestService(UsersApi::class.java)
                .getAwards(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(ApiErrorHandler(9))
                .compose(rxUtils.errorHandler())
                .compose(ErrorMapper.withLoader(null))
    }

    /**
     * The stored user id is unwrapped with !! while the chain is built, so calling this with no
     * stored user throws at once instead of emitting an error. On success the user goes through
     * the RepositoryLambda side effect before the loader and error transforms.
     */
    fun fetchCurrentUser(dialog: MessageDialog?): Single<User> {
        return pepperSdk.getRestService(UsersApi::class.java)
                .getUser(storageHelper.getUserId()!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(ApiErrorHandler(9))
                .doOnSuccess(RepositoryLambda<Unit>(this, 21))
                .compose(ErrorMapper.withLoader(dialog))
                .compose(ErrorTransformer(rxUtils, false))
    }

    /**
     * Sends the code to ReferralsApi.deleteReferral with an empty Any() as the body; there is no
     * loader, and errors go through completableErrorHandler.
     */
    fun verifyCode(code: String): Completable {
        return pepperSdk.getRestService(ReferralsApi::class.java)
                .deleteReferral(code, Any())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(ApiErrorHandler(10))
                .compose(rxUtils.completableErrorHandler())
    }

    /**
     * Applies the referral code a deep link brought (stored under "pepper_ref_code") to the
     * signed-in user; MainActivity removes the stored code once this completes.
     */
    fun applyReferralCode(code: String): Completable = verifyCode(code)


    /**
     * On success TipUpdateAction receives the tip that was sent, not one read back from the
     * response; the stored user id has the same !! precondition as fetchCurrentUser.
     */
    fun updateDefaultTip(updatedTip: Tip, dialog: MessageDialog?): Single<User> {
        return pepperSdk.getRestService(UsersApi::class.java)
                .updateDefaultTip(storageHelper.getUserId()!!, UpdateUserDefaultTipRequest(updatedTip))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(ApiErrorHandler(9))
                .doOnSuccess(TipUpdateAction(this, 20, updatedTip))
                .compose(ErrorMapper.withLoader(dialog))
                .compose(ErrorTransformer(rxUtils, false))
    }

    fun fetchLocation(locationId: String, dialog: MessageDialog?): Single<Location> {
        return pepperSdk.getRestService(LocationsApi::class.java)
                .getLocation(locationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(ApiErrorHandler(9))
                .compose(ErrorMapper.withLoader(dialog))
                .compose(ErrorTransformer(rxUtils, false))
    }

    /**
     * Builds the query map for a location search, adding a key only when its value was supplied,
     * so an empty query, a null location or a blank startKey leaves that key out. Example: query
     * "cafe", pageSize 250, no location and favouritesOnly true give search=cafe, limit=100,
     * favourites=true and a requestKey holding the current time in milliseconds.
     */
    fun searchLocations(query: String?, tagFilters: List<LocationsTagGroup>?, favouritesOnly: Boolean, buttonTypes: List<ButtonType>?, location: android.location.Location?, startKey: String?, pageSize: Int, dialog: MessageDialog?): Single<PagedItemsListResponse<Location>> {
        // -5000 marks a value that was not supplied
        val nextPageStartKey = if (TextUtils.isEmpty(startKey)) null else startKey
        val limit = if (pageSize <= 0) -5000 else pageSize
        val latitude = location?.latitude ?: -5000.0
        val longitude = location?.longitude ?: -5000.0
        // Each button type is turned into its API value, and the values are joined into one
        // comma-separated string; a null or empty list sends no services key.
        val actions = if (buttonTypes == null || buttonTypes.isEmpty()) null else Array(buttonTypes.size) { ButtonType.toApiValue(buttonTypes[it]) }.joinToString(separator = ",")
        val search = if (TextUtils.isEmpty(query)) null else query
        // The timestamp gives each favourites-only request its own requestKey; other searches send
        // none.
        val requestKey = if (!favouritesOnly) null else System.currentTimeMillis().toString()
        // Only tag groups with at least one selected tag contribute their filterName.
        val tags = if (tagFilters == null || tagFilters.isEmpty()) null else tagFilters.filter { it.selectedTags.isNotEmpty() }.joinToString(separator = ",") { it.filterName }

        val filters = HashMap<String, String>()
        if (limit != -5000) {
            // The page size is capped at 100: 250 becomes "100" and 20 stays "20", while 0 or a
            // negative size leaves limit out.
            filters["limit"] = Math.min(limit, 100).toString()
        }

        if (nextPageStartKey != null) {
            filters["startKey"] = nextPageStartKey
        }
        if (search != null) {
            filters["search"] = search
        }
        // Each coordinate is checked against the marker on its own, and both are sent only when a
        // location was given.
        if (latitude != -5000.0) {
            filters["lat"] = latitude.toString()
        }
        if (longitude != -5000.0) {
            filters["long"] = longitude.toString()
        }
        if (actions != null) {
            filters["services"] = actions
        }
        if (tags != null) {
            filters["tags"] = tags
        }
        if (favouritesOnly) {
            filters["favourites"] = "true"
        }
        if (requestKey != null) {
            filters["requestKey"] = requestKey
        }

        return pepperSdk.getRestService(LocationsApi::class.java)
                .getLocations(filters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(ApiErrorHandler(9))
                .compose(rxUtils.errorHandler())
                .compose(ErrorMapper.withLoader(dialog))
    }


    /**
     * Passes the gift card id, provider and optional auth code straight to OrdersApi; errors go
     * through errorHandler before the loader is applied.
     */
    fun fetchGiftCard(
        id: String, provider: GiftCardPaymentProvider, authCode: String?, dialog: MessageDialog?
    ): Single<GiftCardDataResponse> {
        return pepperSdk.getRestService(OrdersApi::class.java)
            .getGiftCardData(
                id, provider, authCode
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(ApiErrorHandler(9))
            .compose(rxUtils.errorHandler())
            .compose(ErrorMapper.withLoader(dialog))
    }

    /**
     * Each fetched order is cached through cacheOrder before the loader and error transforms, so
     * preferences and OrderEvent listeners see it.
     */
    fun fetchOrder(orderId: String): Single<OrderV4> {
        return pepperSdk
            .getRestService(OrdersApi::class.java).getOrder(orderId)
            .doOnSuccess(this::cacheOrder)
            .compose(ErrorMapper.withLoader(null))
            .compose(ErrorTransformer(rxUtils, false))
    }

    /**
     * Statuses are joined with commas, so [A, B] becomes "A,B" and an empty list becomes "";
     * ResponseMapper turns the response into the plain list.
     */
    fun fetchOrders(active: Boolean, statuses: List<*>, cursor: String?, limit: Int?): Single<List<OrderV4>> {
        return pepperSdk.getRestService(OrdersApi::class.java)
            .listOrders(active, statuses.joinToString(separator = ","), cursor, limit)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(ApiErrorHandler(9))
            .map(ResponseMapper(18))
            .compose(ErrorMapper.withLoader(null))
            .compose(ErrorTransformer(rxUtils, false))
    }

    /**
     * tenantId may be null; this call has no loader and uses only errorHandler.
     */
    fun fetchTenantSettings(tenantId: String?, locationId: String): Single<TenantSettings> {
        return pepperSdk.getRestService(SettingsApi::class.java)
                .getLocationSettings(locationId, tenantId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(ApiErrorHandler(9))
                .compose(rxUtils.errorHandler())
    }

    /**
     * After the update, the RepositoryLambda flatMap yields the user that storeUser then persists,
     * so preferences hold that final user rather than the raw update response.
     */
    fun updateUserDetails(request: UpdateUserDetailsRequest, dialog: MessageDialog?):
            Single<User> {
        return pepperSdk.getRestService(UsersApi::class.java)
                .updateUserDetails(storageHelper.getUserId()!!, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(ApiErrorHandler(9))
                .flatMap(RepositoryLambda<Single<User>>(this, 19))
                .doOnSuccess { updatedUser -> storeUser(updatedUser) }
                .compose(rxUtils.errorHandler())
                .compose(ErrorMapper.withLoader(dialog))
    }

    /**
     * Posts a CheckInEvent only on a real change. A check-in with the same id as the stored one is
     * ignored, and null clears only when the "currentCheckin" key exists, so repeated calls post
     * no duplicate events.
     */
    fun updateCheckIn(checkIn: CheckIn?) {
        val eventBus = eventBus
        val prefs = storageHelper
        if (checkIn != null && prefs.getCurrentCheckIn()?.id != checkIn.id) {
            prefs.setCurrentCheckIn(checkIn)
            eventBus.post(CheckInEvent(checkIn))
        } else if (checkIn == null && prefs.sharedPreferences.contains("currentCheckin")) {
            prefs.setCurrentCheckIn(null)
            eventBus.post(CheckInEvent(null))
        }
    }

    /**
     * Shared Preferences
     */
    fun cacheOrder(order: OrderV4?) {
        // A null order is stored as null and is still announced through an OrderEvent.
        storageHelper.setCurrentTabOrder(order)
        eventBus.post(OrderEvent(order))
    }

    /** The store of the signed-in user and their orders, as the basket and tip steps name it. */
    val userStore: PepperPreferences
        get() = storageHelper

    /** [storeUser] under the name the tip step calls. */
    fun updateUser(user: User) = storeUser(user)

    /**
     * Sends the user's names and birthdate ([updateUserDetails] without a dialog: the caller shows
     * its own) and stores the user the backend answers.
     */
    fun updateUser(lastName: String?, firstName: String?, birthdate: java.util.Date?): Single<User> =
        updateUserDetails(UpdateUserDetailsRequest(firstName = firstName, lastName = lastName, birthdate = birthdate), null)

    fun storeUser(user: User) {
        storageHelper.setUser(user)
    }

    /**
     * Sets the token on the SDK core first, then marks the user logged in, writes the token and
     * user id to preferences and stores the user. The card data is saved as the payment method
     * only when hasPaymentCard is true; otherwise it is cleared to null.
     */
    fun saveSession(token: String, user: User) {
        pepperSdk.core.authToken.value = token
        val prefs = storageHelper
        prefs.setLoggedIn(true)
        val preferences = prefs.sharedPreferences
        // Token and user id are written through PreferenceWriter into the same SharedPreferences
        // that updateCheckIn reads the check-in key from.
        prefs.editPreferences(preferences, true, PreferenceWriter(token, 7))
        prefs.editPreferences(preferences, true, PreferenceWriter(user.id, 8))
        storeUser(user)
        prefs.setPaymentMethod(if (user.hasPaymentCard) user.cardData else null)
    }


}
