package app.checkin

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Hands a Kotlin function to RxJava as a Consumer or a Function (AvatarManager,
 * AvatarStepHandler); [kind] is the step it stands for:
 * - 2, 3, 5: success consumers (cache cleared after upload, avatar shown, permission result);
 * - 6, 7: error consumers;
 * - 4, 8: mappers (uploaded avatar with its bitmap, cropped file to bitmap);
 * - 9: the upload step, whose result is the Single to flatten.
 */
class ActionWrapper(val kind: Int, val delegate: (Any?) -> Any?) : Consumer<Any?>, Function<Any?, Any?> {

    override fun accept(t: Any?) {
        delegate(t)
    }

    override fun apply(t: Any?): Any? = when (kind) {
        9 -> delegate(t) as SingleSource<*>
        // Mappers must produce a value: RxJava rejects a null result.
        else -> requireNotNull(delegate(t)) { "The mapper of step $kind returned null" }
    }
}
