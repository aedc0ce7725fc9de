package app.payment.bridge

import io.reactivex.SingleEmitter

/**
 * Hands a dialog the emitter of the Single that opened it, so the dialog can give its result back
 * (the dialog checks isDisposed before emitting). The app's use of [MultiRoleAdapter]'s result
 * role (its kind 12).
 */
class ScreenResultEmitter<T : Any>(@JvmField val emitter: SingleEmitter<T>)
