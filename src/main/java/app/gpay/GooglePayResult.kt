package app.gpay

import com.google.android.gms.wallet.PaymentData

/**
 * What Google Pay hands back for an approved payment sheet ([GooglePayManager] reads it from the
 * sheet's result intent): the payment data whose token the payment request carries.
 */
class GooglePayResult(val paymentData: PaymentData)
