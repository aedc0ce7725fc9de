package app.idling

/**
 * The in-flight counter as the request subscribers raise it: the same AtomicInteger as
 * [IdlingScope.counter].
 */
object SubscriptionCounter {

    @JvmStatic
    val counter: Any?
        get() = IdlingScope.instance.counter
}
