package app.checkin

/**
 * The check-in package's RxJava adapter under the second name its callers build it by
 * (`CallbackAdapter(kind, target)`): the same R8 group as [ConsumerAdapter], whose kinds cover
 * every use of this name (subscribe consumers, the nonce map function kind 17, the version check
 * kind 29, the activation-resend action kind 9).
 */
typealias CallbackAdapter = ConsumerAdapter
