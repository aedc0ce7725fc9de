package app.encoder

import app.logging.UnknownLogMessage

/**
 * Maps a numeric id to a fixed log text, built only when the message is invoked. Ids 0–3 cover
 * encoder lookup, 4–9 the encoding loop, and 10–14 job scheduling. The companion keeps one shared
 * instance per id.
 */
class EncoderLogMessage(private val messageId: Int) : () -> Any {

    override fun invoke(): Any {
        // The result type is Any because unmatched ids return an UnknownLogMessage object rather
        // than a String.
        return when (messageId) {

            0 -> "Starting findAvcEncoder()"

            1 -> "Find avc encoder: encoder null -> find first"

            2 -> "Find avc encoder: encoder null -> did not find anything"
            3 -> "Encoder  supports required profile"

            4 -> "startEncoding"
            5 -> "startEncoding outputBuffer: INFO_OUTPUT_FORMAT_CHANGED"
            6 -> "startEncoding outputBuffer: INFO_TRY_AGAIN_LATER"
            7 -> "startEncoding Ignoring BUFFER_FLAG_CODEC_CONFIG"
            8 -> "startEncoding BUFFER_FLAG_KEY_FRAME"
            9 -> "startEncoding was successful"


            10 -> "attach(): JobManager attached."
            11 -> "scheduleJob()"
            12 -> "scheduleJob(): job was not scheduled, failure"
            13 -> "scheduleJob(): job was not scheduled, limit was reached"
            // Ids 13 and 14 produce identical text, so the two cannot be told apart in the log
            // output.
            14 -> "scheduleJob(): job was not scheduled, limit was reached"

            else -> UnknownLogMessage()
        }
    }

    /**
     * Each constant is created once, when the companion is first loaded, and is then reused at
     * every log call.
     */
    companion object {
        val START_FIND_AVC_ENCODER: EncoderLogMessage = EncoderLogMessage(0)
        val FIND_AVC_FIRST: EncoderLogMessage = EncoderLogMessage(1)
        val FIND_AVC_NOT_FOUND: EncoderLogMessage = EncoderLogMessage(2)
        val PROFILE_SUPPORTED: EncoderLogMessage = EncoderLogMessage(3)

        val START_ENCODING: EncoderLogMessage = EncoderLogMessage(4)
        val OUTPUT_FORMAT_CHANGED: EncoderLogMessage = EncoderLogMessage(5)
        val TRY_AGAIN_LATER: EncoderLogMessage = EncoderLogMessage(6)
        val IGNORE_CODEC_CONFIG: EncoderLogMessage = EncoderLogMessage(7)
        val KEY_FRAME: EncoderLogMessage = EncoderLogMessage(8)
        val ENCODING_SUCCESS: EncoderLogMessage = EncoderLogMessage(9)

        val JOB_ATTACHED: EncoderLogMessage = EncoderLogMessage(10)
        val JOB_SCHEDULED: EncoderLogMessage = EncoderLogMessage(11)
        val JOB_SCHEDULE_FAILED: EncoderLogMessage = EncoderLogMessage(12)
        val JOB_LIMIT_REACHED: EncoderLogMessage = EncoderLogMessage(13)
        val JOB_LIMIT_REACHED_AGAIN: EncoderLogMessage = EncoderLogMessage(14)
        /**
         * Id 15 has no branch of its own, so invoking this constant falls to else and yields an
         * UnknownLogMessage.
         */
        val FALLBACK: EncoderLogMessage = EncoderLogMessage(15)
    }
}
