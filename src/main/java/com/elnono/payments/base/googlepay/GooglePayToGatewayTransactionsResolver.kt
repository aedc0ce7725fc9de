package com.elnono.payments.base.googlepay

/**
 * The tenant's payment gateway side of a Google Pay payment: what turns the wallet's payment data
 * (token, card network, last digits) into a gateway transaction. The Google Pay manager gets it
 * lazily; with no gateway that supports Google Pay, the payment step fails with "Unsupported
 * Payment Provider For Google Pay".
 */
interface GooglePayToGatewayTransactionsResolver
