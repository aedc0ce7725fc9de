package app.actions

/**
 * What [RxCallbackAdapter] hands a result to for kinds 9, 11 and 12: a one-argument callback, such
 * as the loyalty balance view's [BalanceStateHandler] (kind 0 a balance, kind 1 an error).
 */
typealias ZoomState = (Any?) -> Unit
