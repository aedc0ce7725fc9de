package com.elnono.secretdj.api

import A6.p_2
import Eb.c_2
import Te.Q_2
import Te.e_2
import Te.h_2
import Z6.r
import android.os.Bundle
import com.elnono.secretdj.api.model.common.SecretDjResponseBase
import com.elnono.secretdj.api.model.signin.SignInResponse
import app.network.x_2
import app.network.y_2
import app.json2.z_2
import java.util.ArrayList

class SecretDj(private var url: String?) {

    private var userId: String? = null
    private var screenName: String? = null
    private var passwordHash: String? = null
    private var lastReceivedToken: String? = null
    private var lastReceivedSig: String? = null

    @JvmField
    val httpClient: y_2 = y_2(
        x_2().apply {
            w = ve.b_2.b(SHORT_TIMEOUT)
            x = ve.b_2.b(SHORT_TIMEOUT)
            y = ve.b_2.b(SHORT_TIMEOUT)

            a(
                Ie.b_2().apply {
                    c = 1
                }
            )
        }
    )

    private val moshi = z_2(p_2(2))
    private val secretDjService: SecretDjService = r(10).apply {
        a(url)
        (d as ArrayList<Any?>).add(c_2(moshi, 1))
        b = httpClient
    }
        .c()
        .x(SecretDjService::class.java) as SecretDjService

    val isFeatureEnabled: Boolean
        get() = true

    /**
     * Restores the state written by toBundle, so the keys must stay in step with it. A missing key
     * leaves that field null.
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
     * Joins the two values with a literal '%', so 51.5 and -0.12 give "51.5%-0.12". Never returns
     * null.
     */
    private fun createCoordinates(latitude: Double, longitude: Double): String? {
        return "$latitude%$longitude"
    }

    /**
     * Only passwordHash is checked. signIn sets it before its request is sent, so calls made
     * before the sign-in response arrives pass this check with userId and lastReceivedSig still
     * null.
     */
    private fun verifySignIn() {
        if (passwordHash == null) throw IllegalStateException("Signin has not been performed")
    }

    /**
     * The hash is stored before the request because StoreSignInMetaDataCallback derives the sig
     * from it when the response arrives.
     */
    fun signIn(screenName: String, passwordHash: String, callback: h_2<SignInResponse>) {
        this.screenName = screenName
        this.passwordHash = passwordHash

        secretDjService.signIn(screenName, passwordHash).b(StoreSignInMetaDataCallback(callback))
    }

    fun createUser(firstName: String, lastName: String, email: String, password: String, callback: h_2<SignInResponse>) {
        secretDjService.createUser(firstName, lastName, email, password, FAKE_EMAIL, null).b(callback)
    }

    fun venueDetails(venueId: String?, latitude: Double, longitude: Double, location: String?, callback: h_2<SignInResponse>) {
        verifySignIn()

        val coords = createCoordinates(latitude, longitude)
        secretDjService.venueDetails(userId, venueId, lastReceivedSig, coords, location).b(WrappedCallback(callback))
    }

    fun requestSong(venueId: String?, latitude: Double, longitude: Double, location: String?, callback: h_2<SignInResponse>) {
        verifySignIn()

        val coords = createCoordinates(latitude, longitude)
        secretDjService.requestSong(userId, venueId, lastReceivedSig, coords, location).b(WrappedCallback(callback))
    }

    fun musicSelection(venueId: String?, jukeboxId: String?, latitude: Double, longitude: Double, location: String?, callback: h_2<SignInResponse>) {
        verifySignIn()

        val coords = createCoordinates(latitude, longitude)
        secretDjService.musicSelection(userId, venueId, lastReceivedSig, jukeboxId, coords, location).b(WrappedCallback(callback))
    }

    fun musicDigest(venueId: String?, jukeboxId: String?, callback: h_2<SignInResponse>) {
        verifySignIn()
        secretDjService.musicDigest(userId, venueId, jukeboxId, lastReceivedSig).b(WrappedCallback(callback))
    }

    fun getSongsForJukebox(query: String, offset: Int, limit: Int, jukeboxId: Int, callback: h_2<SignInResponse>) {
        verifySignIn()
        // 1.shl(27) is 134217728, the same value as JUKEBOX_ITEM. Arguments follow the service's
        // parameter order, not this method's.
        secretDjService.getSongsForJukebox(userId, query, lastReceivedSig, offset, 1.shl(27), jukeboxId, limit).b(WrappedCallback(callback))
    }

    fun placesNearby(latitude: Double, longitude: Double, location: String?, callback: h_2<SignInResponse>) {
        verifySignIn()
        val coords = createCoordinates(latitude, longitude)
        secretDjService.placesNearby(userId, lastReceivedSig, coords, location).b(WrappedCallback(callback))
    }

    fun getUserDetails(callback: h_2<SignInResponse>) {
        verifySignIn()
        secretDjService.getUserDetails(userId, lastReceivedSig).b(WrappedCallback(callback))
    }

    fun getVenuePlayHistory(venueId: String?, limit: Int?, callback: h_2<SignInResponse>) {
        verifySignIn()
        secretDjService.getVenuePlayHistory(userId, venueId, lastReceivedSig, limit).b(WrappedCallback(callback))
    }

    /**
     * Mirror of the Bundle constructor. It includes the password hash so a restored instance can
     * rebuild sigs from later tokens.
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
     * Failure leaves stored state unchanged. A response without a body is passed on without
     * updating userId, token or sig.
     */
    inner class StoreSignInMetaDataCallback(private val child: h_2<SignInResponse>) : h_2<SignInResponse> {

        override fun onFailure(call: e_2<SignInResponse>, t: Throwable) {
            child.onFailure(call, t)
        }

        override fun onResponse(call: e_2<SignInResponse>, response: Q_2<SignInResponse>) {
            val result = response.b
            if (result != null) {
                userId = result.userId
                lastReceivedToken = result.token
                lastReceivedSig = Cryptography.createNewSig(lastReceivedToken, passwordHash)
            }

            child.onResponse(call, response)
        }
    }

    inner class WrappedCallback<T : SecretDjResponseBase>(private val delegate: h_2<T>) : h_2<T> {
        override fun onFailure(call: e_2<T>, t: Throwable) {
            delegate.onFailure(call, t)
        }

        override fun onResponse(call: e_2<T>, response: Q_2<T>) {
            val result = response.b
            if (result != null) {
                // A failed response carrying a new token is retried with the refreshed signature
                if (!result.success && result.token != null && result.token != lastReceivedToken) {
                    lastReceivedToken = result.token
                    lastReceivedSig = Cryptography.createNewSig(lastReceivedToken, passwordHash)
                    // The retry goes straight to delegate, not through this wrapper, so a token in
                    // the retried response is not stored. A retry happens only when the token
                    // differs from lastReceivedToken, which is updated first, so a second failure
                    // repeating that token is passed on instead of retried again.
                    call.clone().b(delegate)
                    return
                } else if (!result.token.isNullOrEmpty()) {
                    lastReceivedToken = result.token
                    lastReceivedSig = Cryptography.createNewSig(lastReceivedToken, passwordHash)
                }
            }

            delegate.onResponse(call, response)
        }
    }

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
