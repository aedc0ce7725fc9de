/*
 * Builds the payment request JSON for one payment when the Single in requestPayment subscribes. It
 * turns the cents back into a decimal total, takes the card method from GooglePayRequests and
 * attaches the gateway's tokenization specification. It then fills transaction and merchant info
 * from the tenant settings. A JSONException thrown here becomes the Single's error.
 */
package app.gpay

import com.elnono.payments.base.tokenization.TokenizationSpecificationProvider
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.Callable

class PaymentDataCallable(val amountCents: Long, val googlePayManager: GooglePayManager) : Callable<JSONObject> {

    @Throws(JSONException::class)
    public override fun call(): JSONObject {
        val centsPerUnit = GooglePayRequests.centsPerUnit
        val configManager = googlePayManager.configManager
        // If the lazily resolved value is not a TokenizationSpecificationProvider, the cast throws
        // and the request fails.
        val tokenizationSpecificationProvider = googlePayManager.tokenizationLazy.value as TokenizationSpecificationProvider

        // Scale 2 is set before dividing because divide keeps the dividend's scale. So 1234
        // becomes 1234.00 and then 12.34, and 5 cents gives 0.05, always with two decimals.
        val total = BigDecimal.valueOf(amountCents)
                .setScale(2, RoundingMode.HALF_EVEN)
                .divide(centsPerUnit, RoundingMode.HALF_EVEN)
                .toString()

        return JSONObject()
                .put("apiVersion", 2)
                .put("apiVersionMinor", 0)
                .put("allowedPaymentMethods",
                        JSONArray().put(GooglePayRequests.buildCardMethod(configManager)
                                .put("tokenizationSpecification", tokenizationSpecificationProvider.tokenizationSpecification())))
                .put("transactionInfo",
                        JSONObject()
                                .put("totalPrice", total)
                                .put("totalPriceStatus", "FINAL")
                                .put("countryCode", configManager.activeSettings?.googlePaySettings?.countryCode)
                                .put("currencyCode", configManager.regionCode)
                                .put("checkoutOption", "COMPLETE_IMMEDIATE_PURCHASE"))
                .put("merchantInfo", JSONObject()
                        .apply {
                            // merchantId is added only when present. merchantName goes straight to
                            // put, so a null title also leaves its key out.
                            configManager.activeSettings?.googlePaySettings?.merchantId?.let { put("merchantId", it) }
                            put("merchantName", configManager.activeSettings?.googlePaySettings?.merchantTitle)
                        })
                .put("emailRequired", true)
                .put("shippingAddressRequired", false)
                .put("shippingAddressParameters", JSONObject()
                        .put("phoneNumberRequired", true)
                        .put("allowedCountryCodes", JSONArray())
                        .put("phoneNumberRequired", true))
    }
}
