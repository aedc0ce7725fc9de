/*
 * Carries the details sent when a payment card is added: last4, type, expiry, gateway and consumer
 * identifiers, cardId and a token. Every field is nullable, so any of them may be missing, and
 * each JSON key is the same as its property name.
 */
package com.dorvono.peppersdk.model.cards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import payment.PaymentProvider

@JsonClass(generateAdapter = true)
class AddCardRequest(
        @Json(name = "last4") val last4: String?,
        @Json(name = "type") val type: String?,
        @Json(name = "expires") val expires: String?,
        @Json(name = "gatewayId") val gatewayId: String?,
        @Json(name = "cardType") val cardType: PaymentProvider?,
        @Json(name = "methodType") val methodType: String?,
        @Json(name = "consumerId") val consumerId: String?,
        @Json(name = "consumerReference") val consumerReference: String?,
        @Json(name = "cardId") val cardId: String?,
        @Json(name = "token") val token: String?
)
