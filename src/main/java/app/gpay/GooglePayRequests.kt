/*
 * Produces the CARD payment method object, allowing only the card networks that the tenant's
 * settings mark as supported. The readiness check uses this object as is, while
 * PaymentDataCallable adds a tokenization specification before putting it into the payment
 * request.
 */
package app.gpay

import app.analytics.ConfigDataManager
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.math.BigDecimal

/**
 * Builds the card payment method JSON used in Google Pay requests.
 */
object GooglePayRequests {

    /**
     * Divisor between cents and currency units, shared with PaymentDataCallable.
     */
    val centsPerUnit: BigDecimal = BigDecimal.valueOf(100)

    /** The readiness check's name for [buildCardMethod]: the card method Google Pay may offer. */
    @Throws(JSONException::class)
    fun allowedCardPaymentMethod(configManager: ConfigDataManager): JSONObject = buildCardMethod(configManager)

    @Throws(JSONException::class)
    fun buildCardMethod(configManager: ConfigDataManager): JSONObject {
        // Each call returns a new object, so a caller can add fields such as
        // tokenizationSpecification without touching other requests.
        val payMethod = JSONObject()
        payMethod.put("type", "CARD")

        val card = JSONObject()
        val supportedMethods = JSONArray().put("PAN_ONLY").put("CRYPTOGRAM_3DS")
        card.put("allowedAuthMethods", supportedMethods)

        // Networks are added in the fixed order VISA, MASTERCARD, AMEX. Missing settings count as
        // unsupported, so with no active settings the array stays empty.
        val park = JSONArray()
        val isVisaSupport = configManager.activeSettings?.googlePaySettings?.isSupportedNetworksVisa ?: false
        if (isVisaSupport) {
            park.put("VISA")
        }
        val isCardSupport = configManager.activeSettings?.googlePaySettings?.isSupportedNetworksMastercard ?: false
        if (isCardSupport) {
            park.put("MASTERCARD")
        }
        val isAmexSupport = configManager.activeSettings?.googlePaySettings?.isSupportedNetworksAmex ?: false
        if (isAmexSupport) {
            park.put("AMEX")
        }
        card.put("allowedCardNetworks", park)
        card.put("billingAddressRequired", true)

        val billingAddr = JSONObject()
        billingAddr.put("format", "MIN")
        billingAddr.put("phoneNumberRequired", true)
        card.put("billingAddressParameters", billingAddr)

        payMethod.put("parameters", card)
        return payMethod
    }
}
