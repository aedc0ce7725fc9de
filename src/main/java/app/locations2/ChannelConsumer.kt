/*
 * Drains the channel, waiting for each received Job to finish before taking the next.
 */
package app.locations2

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach

class ChannelConsumer(val channel: ReceiveChannel<Any?>) {
    suspend inline fun consume() = channel.consumeEach {
        (it as Job).join()
    }
}
