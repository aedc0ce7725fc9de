package app.coroutines

import com.dorvono.peppersdk.model.users.User
import kotlinx.coroutines.flow.FlowCollector

/**
 * R8 lambda group of flow collectors that SwitchFlow puts between a flow and its downstream
 * [collector]: each value is mapped (or dropped) as [kind] says before it goes on.
 *  - 10: the preferences screen's user (TipPresenter's user flow): the user's default tip goes on,
 *    and a user without one (or no user) is skipped.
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
            else -> throw IllegalStateException("ForwardingCollector kind $kind has no use")
        }
    }
}
