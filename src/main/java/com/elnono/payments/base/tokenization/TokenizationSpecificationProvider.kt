package com.elnono.payments.base.tokenization

import org.json.JSONObject

/**
 * The payment gateway's part of a Google Pay request: how the wallet tokenizes the card for it
 * (type PAYMENT_GATEWAY with the gateway's name and merchant id as parameters). Each gateway the
 * tenant can use provides one; the Google Pay manager gets it lazily.
 */
interface TokenizationSpecificationProvider {

    /** The "tokenizationSpecification" object of the card payment method in the request. */
    fun tokenizationSpecification(): JSONObject
}
