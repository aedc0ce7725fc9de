package app.checkin

/**
 * The check-in package's RxJava adapter under the second name its callers build it by
 * (`CallbackAdapter(kind, target)`): the same R8 group as [ConsumerAdapter], whose kinds cover
 * every use of this name (subscribe consumers, the nonce map function kind 17, the version check
 * kind 29, the activation-resend action kind 9).
 */
typealias CallbackAdapter = ConsumerAdapter

/** The trace's finish step (stops the trace once the request ends), under the name the tracing transformer uses. */
typealias TraceFinishAction = TraceStopAction

/** The check-in screen's clean-up on cancel ([CancellableTask]), under the name the brightness step uses. */
typealias EmitterCleanup = CancellableTask
