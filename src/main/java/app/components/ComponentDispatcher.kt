package app.components

import app.bill.journey.BillMapper
import io.reactivex.functions.Consumer

// Shared implementation of several callbacks; [kind] selects the behaviour of each method.
// The app builds only error consumers (kinds 8, 10 and 15) and kind 1; the kinds R8 merged in from
// Firebase's and protobuf's internals are left out, as nothing in the app builds them.
class ComponentDispatcher(
    @JvmField val kind: Int,
) : Consumer<Any> {

    constructor(mapper: BillMapper, kind: Int) : this(kind)

    override fun accept(o: Any) {
        when (kind) {
            8 -> {
                o as Throwable
            }

            10 -> {
                o as Throwable
            }

            else -> {
                o as Throwable
            }
        }
    }
}
