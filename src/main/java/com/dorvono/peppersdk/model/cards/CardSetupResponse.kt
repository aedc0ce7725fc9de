/*
 * Wraps optional Stripe setup-intent details. The nested type requires a client secret but allows
 * a null or missing setup intent id.
 */
package com.dorvono.peppersdk.model.cards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CardSetupResponse(
    @Json(name = "stripe") val stripe: StripeCardSetupResponse?
) {

    @JsonClass(generateAdapter = true)
    class StripeCardSetupResponse(
        @Json(name = "setupIntentClientSecret") val setupIntentClientSecret: String,
        @Json(name = "setupIntentId") val setupIntentId: String?
    )
}
