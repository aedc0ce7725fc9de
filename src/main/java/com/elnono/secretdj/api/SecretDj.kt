/*
 * Wraps a Retrofit service and keeps the session it needs. signIn stores the screen name and
 * password hash, and its callback stores the returned user id and token and derives a sig from the
 * token and hash. All calls except signIn and createUser check that a hash is held, send userId
 * and lastReceivedSig, and go through WrappedCallback. That wrapper replaces the token and sig
 * from each reply and resends a failed call once when the reply brings a new token. An OkHttp
 * interceptor writes the current sig into outgoing requests, and toBundle with the Bundle
 * constructor carries the session to a new instance.
 */
package com.elnono.secretdj.api

import com.squareup.moshi.Moshi
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Retrofit
import android.os.Bundle
import com.elnono.secretdj.api.model.common.SecretDjResponseBase
import com.elnono.secretdj.api.model.signin.SignInResponse
import com.elnono.secretdj.api.model.createuser.CreateUserResponse
import com.elnono.secretdj.api.model.getuserdetails.GetUserDetailsResponse
import com.elnono.secretdj.api.model.musicdigest.MusicDigestResponse
import com.elnono.secretdj.api.model.musicselection.MusicSelectionResponse
import com.elnono.secretdj.api.model.placesnearby.PlacesNearbyResponse
import com.elnono.secretdj.api.model.playhistory.PlayHistoryResponse
import com.elnono.secretdj.api.model.requestsong.RequestSongResponse
import com.elnono.secretdj.api.model.venuedetails.VenueDetailsResponse
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit
import java.util.ArrayList

/**
 * url is the Retrofit base URL and is read once while secretDjService is built, so the Bundle
 * constructor must pass it through this primary constructor rather than set it afterwards.
 */
class SecretDj(private var url: String?) {

    /**
     * Session state is written by signIn and the two callback classes, and is saved and restored
     * through Bundle keys. Each time lastReceivedToken changes, lastReceivedSig is recomputed from
     * it and passwordHash, so the two stay in step.
     */
    private var userId: String? = null
    private var screenName: String? = null
    private var passwordHash: String? = null
    private var lastReceivedToken: String? = null
    private var lastReceivedSig: String? = null

    @JvmField
    val httpClient: OkHttpClient = (
        OkHttpClient.Builder().apply {
            // Connect, read and write each time out after SHORT_TIMEOUT, which is 10 seconds.
            connectTimeout(SHORT_TIMEOUT, TimeUnit.SECONDS)
            readTimeout(SHORT_TIMEOUT, TimeUnit.SECONDS)
            writeTimeout(SHORT_TIMEOUT, TimeUnit.SECONDS)

            addInterceptor(
                HttpLoggingInterceptor().apply {
                    // Level NONE keeps the logging interceptor in the chain but logs nothing.
                    level = HttpLoggingInterceptor.Level.NONE
                }
            )
            // A call is sent with the latest sig, so the retry below (a clone of the failed call)
            // carries the one refreshed from the failed reply's token, not the stale one.
            addInterceptor { chain ->
                val url = chain.request().url
                val sig = lastReceivedSig
                // A request is rewritten only if it already has a sig query parameter and a sig is
                // held. setEncodedQueryParameter replaces every existing sig value, and all other
                // requests pass through unchanged.
                chain.proceed(if (url.queryParameter("sig") == null || sig == null) chain.request()
                    else chain.request().newBuilder().url(url.newBuilder().setEncodedQueryParameter("sig", sig).build()).build())
            }
        }
    ).build()

    private val moshi = Moshi.Builder().build()
    /**
     * Built during construction from url and httpClient, so every service call goes through the
     * interceptors above.
     */
    private val secretDjService: SecretDjService = Retrofit.Builder().apply {
        baseUrl(url)
        addConverterFactory(MoshiConverterFactory.create(moshi))
        client(httpClient)
        // Replies reach the callbacks on the main thread, as Retrofit does on Android (the screens
        // touch their views there).
        callbackExecutor(android.os.Handler(android.os.Looper.getMainLooper())::post)
    }
        .build()
        .create(SecretDjService::class.java) as SecretDjService

    val isFeatureEnabled: Boolean
        get() = true

    /**
     * The primary constructor runs first with the saved URL, so the service exists before the
     * saved session fields are restored.
     */
    constructor(bundle: Bundle) : this(bundle.getString(BUNDLE_URL)) {
        bundle.let {
            userId = it.getString(BUNDLE_USER_ID)
            screenName = it.getString(BUNDLE_SCREEN_NAME)
            passwordHash = it.getString(BUNDLE_PASSWORD_HASH)
            lastReceivedToken = it.getString(BUNDLE_TOKEN)
            lastReceivedSig = it.getString(BUNDLE_SIG)
        }
    }

    /**
     * Joins the two numbers with a literal '%' character. For example, 51.5 and -0.12 give
     * "51.5%-0.12". The result is never null despite the String? return type.
     */
    private fun createCoordinates(latitude: Double, longitude: Double): String? {
        return "$latitude%$longitude"
    }

    /**
     * Only passwordHash is checked, and signIn sets it before its request is sent. The check
     * therefore passes once signIn has been called or a bundle held a hash. Otherwise the calling
     * method throws before anything is enqueued.
     */
    private fun verifySignIn() {
        if (passwordHash == null) throw IllegalStateException("Signin has not been performed")
    }

    /**
     * passwordHash must be stored before enqueueing, because StoreSignInMetaDataCallback derives
     * the sig from it when the reply arrives.
     */
    fun signIn(screenName: String, passwordHash: String, callback: Callback<SignInResponse>) {
        this.screenName = screenName
        this.passwordHash = passwordHash

        secretDjService.signIn(screenName, passwordHash).enqueue(StoreSignInMetaDataCallback(callback))
    }

    /**
     * Needs no sign-in and no sig, and the reply goes straight to callback, so it changes no
     * session state. FAKE_EMAIL and null fill the last two arguments.
     */
    fun createUser(firstName: String, lastName: String, email: String, password: String, callback: Callback<CreateUserResponse>) {
        secretDjService.createUser(firstName, lastName, email, password, FAKE_EMAIL, null).enqueue(callback)
    }

    fun venueDetails(venueId: String?, latitude: Double, longitude: Double, location: String?, callback: Callback<VenueDetailsResponse>) {
        verifySignIn()

        val coords = createCoordinates(latitude, longitude)
        secretDjService.venueDetails(userId, venueId, lastReceivedSig, coords, location).enqueue(WrappedCallback(callback))
    }

    fun requestSong(venueId: String?, latitude: Double, longitude: Double, location: String?, callback: Callback<RequestSongResponse>) {
        verifySignIn()

        val coords = createCoordinates(latitude, longitude)
        secretDjService.requestSong(userId, venueId, lastReceivedSig, coords, location).enqueue(WrappedCallback(callback))
    }

    fun musicSelection(venueId: String?, jukeboxId: String?, latitude: Double, longitude: Double, location: String?, callback: Callback<MusicSelectionResponse>) {
        verifySignIn()

        val coords = createCoordinates(latitude, longitude)
        secretDjService.musicSelection(userId, venueId, lastReceivedSig, jukeboxId, coords, location).enqueue(WrappedCallback(callback))
    }

    fun musicDigest(venueId: String?, jukeboxId: String?, callback: Callback<MusicDigestResponse>) {
        verifySignIn()
        secretDjService.musicDigest(userId, venueId, jukeboxId, lastReceivedSig).enqueue(WrappedCallback(callback))
    }

    fun getSongsForJukebox(query: String, offset: Int, limit: Int, jukeboxId: Int, callback: Callback<MusicDigestResponse>) {
        verifySignIn()
        // The service call takes limit last, after a fixed 1.shl(27). That value is 134217728, the
        // same as JUKEBOX_ITEM.
        secretDjService.getSongsForJukebox(userId, query, lastReceivedSig, offset, 1.shl(27), jukeboxId, limit).enqueue(WrappedCallback(callback))
    }

    fun placesNearby(latitude: Double, longitude: Double, location: String?, callback: Callback<PlacesNearbyResponse>) {
        verifySignIn()
        val coords = createCoordinates(latitude, longitude)
        secretDjService.placesNearby(userId, lastReceivedSig, coords, location).enqueue(WrappedCallback(callback))
    }

    fun getUserDetails(callback: Callback<GetUserDetailsResponse>) {
        verifySignIn()
        secretDjService.getUserDetails(userId, lastReceivedSig).enqueue(WrappedCallback(callback))
    }

    fun getVenuePlayHistory(venueId: String?, limit: Int?, callback: Callback<PlayHistoryResponse>) {
        verifySignIn()
        secretDjService.getVenuePlayHistory(userId, venueId, lastReceivedSig, limit).enqueue(WrappedCallback(callback))
    }

    /**
     * Writes the same six keys the Bundle constructor reads. Null fields are stored as null and
     * come back as null.
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString(BUNDLE_URL, url)
        bundle.putString(BUNDLE_USER_ID, userId)
        bundle.putString(BUNDLE_SCREEN_NAME, screenName)
        bundle.putString(BUNDLE_PASSWORD_HASH, passwordHash)
        bundle.putString(BUNDLE_TOKEN, lastReceivedToken)
        bundle.putString(BUNDLE_SIG, lastReceivedSig)
        return bundle
    }

    /**
     * Any reply with a body, whatever it reports, replaces userId, token and sig before the caller
     * sees the response. Failures pass straight through.
     */
    inner class StoreSignInMetaDataCallback(private val child: Callback<SignInResponse>) : Callback<SignInResponse> {

        override fun onFailure(call: Call<SignInResponse>, t: Throwable) {
            child.onFailure(call, t)
        }

        override fun onResponse(call: Call<SignInResponse>, response: Response<SignInResponse>) {
            val result = response.body()
            if (result != null) {
                userId = result.userId
                lastReceivedToken = result.token
                lastReceivedSig = Cryptography.createNewSig(lastReceivedToken, passwordHash)
            }

            child.onResponse(call, response)
        }
    }

    /**
     * Wraps the callback of each signed call so the session follows the tokens the server returns.
     * Failures pass through unchanged.
     */
    inner class WrappedCallback<T : SecretDjResponseBase>(private val delegate: Callback<T>) : Callback<T> {
        override fun onFailure(call: Call<T>, t: Throwable) {
            delegate.onFailure(call, t)
        }

        override fun onResponse(call: Call<T>, response: Response<T>) {
            val result = response.body()
            if (result != null) {
                // A failed response carrying a new token is retried with the refreshed signature
                if (!result.success && result.token != null && result.token != lastReceivedToken) {
                    lastReceivedToken = result.token
                    lastReceivedSig = Cryptography.createNewSig(lastReceivedToken, passwordHash)
                    // The clone is sent to delegate, not to this wrapper, so the caller gets the
                    // retry's reply as is. That reply cannot trigger another retry and its token
                    // is not stored. The first reply is never passed on.
                    call.clone().enqueue(delegate)
                    return
                } else if (!result.token.isNullOrEmpty()) {
                    lastReceivedToken = result.token
                    lastReceivedSig = Cryptography.createNewSig(lastReceivedToken, passwordHash)
                }
            }

            delegate.onResponse(call, response)
        }
    }

    /**
     * The BUNDLE_ keys are shared by toBundle and the Bundle constructor, so both must keep the
     * same values for a saved bundle to restore.
     */
    companion object {
        private const val BUNDLE_PASSWORD_HASH = "PASSWORD_HASH"
        private const val BUNDLE_SCREEN_NAME = "SCREEN_NAME"
        private const val BUNDLE_SIG = "SIG"
        private const val BUNDLE_TOKEN = "TOKEN"
        private const val BUNDLE_URL = "URL"
        private const val BUNDLE_USER_ID = "USER_ID"
        const val COLLECTION_ID = 67108864
        private const val FAKE_EMAIL = "ignore@domain.com"
        const val JUKEBOX_ITEM = 134217728
        const val JUKEBOX_TEMPLATE_ID = 602
        private const val SHORT_TIMEOUT = 10L
    }
}
