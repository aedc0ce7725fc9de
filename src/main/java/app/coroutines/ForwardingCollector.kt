package app.coroutines

import com.dorvono.peppersdk.model.users.User
import kotlinx.coroutines.flow.FlowCollector

/**
 * R8 lambda group of flow collectors that SwitchFlow puts between a flow and its downstream
 * [collector]: each value is mapped (or dropped) as [kind] says before it goes on.
 *  - 10: the preferences screen's user (TipPresenter's user flow): the user's default tip goes on,
 *    and a user without one (or no user) is skipped.
 *  - 15: the activation screen's resend countdown: each tick becomes the time left before another
 *    code may be requested, read through [argument].
 */
class ForwardingCollector(
    private val collector: FlowCollector<Any?>,
    private val kind: Int,
    private val argument: Any?,
) : FlowCollector<Any?> {

    /** The aborting form (SwitchFlow kind 9): [argument] first, then the downstream collector. */
    constructor(argument: Any?, collector: FlowCollector<Any?>, kind: Int) : this(collector, kind, argument)

    override suspend fun emit(value: Any?) {
        when (kind) {
            10 -> {
                val tip = (value as User?)?.defaultTip
                if (tip != null) collector.emit(tip)
            }
            15 -> {
                // The activation screen's resend countdown (SwitchFlow kind 10, polled every
                // second): [argument] reads when the last code was requested (epoch ms, or null).
                // What is left of the 60-second window after it goes on, e.g. a request 15000 ms
                // ago gives 45000; no request, or one older than 60000 ms, gives null.
                @Suppress("UNCHECKED_CAST")
                val lastRequest = (argument as () -> Long?).invoke()
                var remaining: Long? = null
                if (lastRequest != null) {
                    val elapsed = System.currentTimeMillis() - lastRequest
                    if (elapsed <= 60000L) remaining = 60000L - elapsed
                }
                collector.emit(remaining)
            }
            else -> throw IllegalStateException("ForwardingCollector kind $kind has no use")
        }
    }
}
