package app.settings

/**
 * The screen that opened the payment-method picker: the picker's choices go to its presenter
 * (target is the basket screen). The app's use of [ServiceDelegate] as the picker's holder.
 */
class PaymentPickerHost(@JvmField val target: Any?)
