package app.common

/**
 * The companion object R8 merged for the app's value enums (PaymentMethod.byValue is kind 13): one
 * class for all of them, told apart by kind. The enums keep it as their static companion field;
 * nothing reads members of it.
 */
class LogTag(@JvmField val kind: Int)
