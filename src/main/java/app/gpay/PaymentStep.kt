/*
 * Runs the two stages after the request is built, with the mode chosen by the constructor used.
 * The one-argument form takes a PaymentDataRequest and returns a Single created from
 * ResolveSubscriber. The three-argument form takes the wallet's PaymentData, reads the token, card
 * network and card details from its JSON inside the mapper's run block, and returns the Single
 * that block yields.
 */
package app.gpay

import app.flows.ResolveSubscriber
import kotlin.jvm.functions.Function1
import com.elnono.payments.base.googlepay.GooglePayToGatewayTransactionsResolver as ResultMapper
import app.rx.RxFunctionAdapter as FunctionAdapter
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleMap
import org.json.JSONObject

/**
 * double is 0 from the one-argument constructor and 1 from the three-argument one, and invoke
 * treats any non-zero value as the second mode.
 */
class PaymentStep private constructor(val double: Int, val googlePayManager: GooglePayManager) : Function1<Any, Any?> {

    constructor (googlePayManager: GooglePayManager) : this(0, googlePayManager)

    constructor (googlePayManager: GooglePayManager, complexResolver: String, contactFactory: Long) : this(1, googlePayManager) {
    }

    /**
     * The input is cast to the type the mode expects. A mismatched value throws inside the Rx
     * chain and reaches the subscriber as an error.
     */
    override fun invoke(ulong: Any): Any? {
        return if (double == 0) {
            val paymentDataRequest = ulong as PaymentDataRequest
            Single.create(ResolveSubscriber(googlePayManager, 6, paymentDataRequest))
        } else {
            val paymentData = ulong as PaymentData

            // The mapper is resolved here, on the first payment that reaches this stage.
            val gCategoriesick = googlePayManager.mapperLazy.value as ResultMapper
            val mapped = gCategoriesick.run {
                        // getJSONObject and getString throw JSONException if paymentMethodData,
                        // tokenizationData, token, info, cardNetwork or cardDetails is missing, so
                        // the step fails before any Single is built.
                        val json = JSONObject(paymentData.toJson())
                                .getJSONObject("paymentMethodData")

                        val token = json.getJSONObject("tokenizationData")
                                .getString("token")
                        val info = json.getJSONObject("info")
                        val cardNetwork = info.getString("cardNetwork")
                        val lastDigits = info.getString("cardDetails")

                        Single.error<Any>(IllegalArgumentException("Unsupported Payment Provider For Google Pay"))
                    }

            // No gateway is supported, so the step always fails with the error above.
            mapped
        }
    }
}
