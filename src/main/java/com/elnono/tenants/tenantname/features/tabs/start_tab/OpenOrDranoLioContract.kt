package com.elnono.tenants.tenantname.features.tabs.start_tab

object OpenOrDranoLioContract {

    /**
     * Subtypes carry what recovery needs: DranoLioError keeps the pin for a retry, UserHasTabError
     * the order id of the existing tab.
     */
    sealed class StartTabError(
        override val message: String?,
        override val cause: Throwable?
    ) : RuntimeException(message) {

        class GenericError(message: String?, cause: Throwable?) : StartTabError(message, cause)
        class DranoLioError(message: String?, cause: Throwable?, val pin: String) : StartTabError(message, cause)
        class OpenTabError(message: String?, cause: Throwable?) : StartTabError(message, cause)
        class PaymentMethodRequiredError : StartTabError("Payment Method Required", null)
        class UserHasTabError(val orderId: String) : StartTabError("User Has Tab", null)
    }

}
