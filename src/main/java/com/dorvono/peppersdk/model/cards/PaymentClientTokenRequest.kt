/*
 * Holds one required PaymentProvider value, written under the "cardType" key.
 */
package com.dorvono.peppersdk.model.cards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import payment.PaymentProvider

@JsonClass(generateAdapter = true)
class PaymentClientTokenRequest(
        @Json(name = "cardType") val cardType: PaymentProvider
)
