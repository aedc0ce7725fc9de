/*
 * Models a user record read from JSON. It has four required string fields, defaults for the
 * favourite-locations list and the four flags, and nullable nested objects. Three derived
 * accessors sit on the credentials list: getPrimaryCredential picks the first credential that is
 * both primary and verified, and loginIdentifier and mobileNumber both start from that choice. As
 * a result, an unverified primary credential makes both of those return null.
 */
package com.dorvono.peppersdk.model.users

import android.text.TextUtils
import com.dorvono.peppersdk.model.cards.Card
import com.dorvono.peppersdk.model.checkin.CheckIn
import java.util.Date
import auth.AuthMode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Defaults such as the empty favouriteLocations list and the false flags apply when a key is
 * absent from the JSON. id, fullName, firstName and lastName have no default and are non-null.
 */
@JsonClass(generateAdapter = true)
data class User(
        @Json(name = "_id") val id: String,
        @Json(name = "card")
        val cardData: Card?,
        @Json(name = "defaultTip")
        val defaultTip: Tip?,
        @Json(name = "fullName")
        val fullName: String,
        @Json(name = "firstName")
        val firstName: String,
        @Json(name = "lastName")
        val lastName: String,

        @Json(name = "favouriteLocations")
        val favouriteLocations: List<String> = emptyList(),

        @Json(name = "hasProfilePhoto")
        val hasProfilePhoto: Boolean = false,
        @Json(name = "hasPaymentCard")
        val hasPaymentCard: Boolean = false,
        @Json(name = "hasAgreedToShareData")
        val hasAgreedToShareData: Boolean = false,
        @Json(name = "hasAgreedToReceiveMarketing")
        val hasAgreedToReceiveMarketing: Boolean = false,

        @Json(name = "extended")
        val extended: Extended?,
        @Json(name = "credentials")
        val credentials: List<UserCredential>?,

        @Json(name = "externalLoyaltyId")
        val externalLoyaltyId: String?,

        @Json(name = "externalLoyaltyMemberNumber")
        val externalLoyaltyMemberNumber: String?,

        @Json(name = "birthdate")
        val birthdate: Date?,
        @Json(name = "phoneNumberLastUsedToOrder")
        val phoneNumberLastUsedToOrder: String?,
        @Json(name = "checkin")
        val checkIn: CheckIn?
) {
        /**
         * For an EMAIL primary, the identifier is the primary credential's own value. For GOOGLE
         * or APPLE, it is the credential of the first list entry whose parentCredentialId equals
         * the primary's id. Any other provider, or no verified primary, gives null.
         */
        val loginIdentifier: String? get() {
                val primaryCredential = getPrimaryCredential()

                primaryCredential?.let { primaryUserCredential  ->
                        credentials?.let { _credentials ->
                                return when (primaryUserCredential.provider) {
                                        AuthMode.EMAIL -> {
                                                primaryUserCredential.credential
                                        }

                                        AuthMode.GOOGLE, AuthMode.APPLE -> {
                                                _credentials.forEach { userCredential ->
                                                        val parentCredentialId = userCredential.parentCredentialId
                                                        // TextUtils.equals also treats two nulls as equal,
                                                        // so a null primary id matches an entry whose parent
                                                        // id is null.
                                                        if (TextUtils.equals(parentCredentialId, primaryUserCredential.id)) {
                                                                return userCredential.credential
                                                        }
                                                }
                                                null
                                        }

                                        else -> {
                                                null
                                        }
                                }
                        }

                        return null
                }

                return null
        }

        /**
         * Returns the primary credential's value only when its provider is MOBILE. An EMAIL
         * primary, for example, yields null here even though loginIdentifier returns it.
         */
        val mobileNumber: String? get() {
                val primaryCredential1 = getPrimaryCredential()
                return if (primaryCredential1 != null) {
                        if (primaryCredential1.provider == AuthMode.MOBILE) {
                                primaryCredential1.credential
                        } else {
                                null
                        }
                } else {
                        null
                }
        }

        fun getPrimaryCredential(): UserCredential? {
                // A null or empty list returns null without iterating. Otherwise list order
                // decides: with two verified primaries the earlier one wins, and a primary that is
                // not verified is passed over.
                return if (!credentials.isNullOrEmpty()) {
                        for (credential in credentials) {
                                if (credential.isPrimary) {
                                        if (credential.isVerified) {
                                                return credential
                                        }
                                }
                        }
                        return null
                } else {
                        null
                }
        }
}
