/*
 * Provides a no-argument callback that depends on kind. Kind 0 calls the function held in the
 * shared reference and returns Unit. Any other kind builds a log line from the MediaCodecInfo held
 * there.
 */
package app.tasks

import android.media.MediaCodecInfo
import app.functions.Function0
import core.UnitValue

class EncoderLogCallback(val encoderRef: kotlin.jvm.internal.Ref.ObjectRef<Any?>, val kind: Int) : kotlin.jvm.internal.Lambda<Any?>(0), Function0 {

    override fun invoke(): Any? { when (kind) {
        0 -> {
            return encoderRef.let { r -> (r.element as Function0).invoke() }.let { _ -> UnitValue.instance }
        }
        else -> {
            return encoderRef.let { _encoderRef -> (_encoderRef.element as MediaCodecInfo).name }.let { _encoderName -> "Find avc encoder returning: encoderName = ${(_encoderName)}, encoderToString = ${encoderRef.element}" }
        }
    } }
}
