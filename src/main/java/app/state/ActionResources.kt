package app.state

import com.jakewharton.rx.ReplayingShare
import io.reactivex.Observable

object ActionResources {

    /**
     * Shares one upstream subscription among all observers and replays the latest value to each
     * new observer, so screens that subscribe late still get the current state.
     */
    @JvmStatic
    fun <T : Any> shareState(source: Observable<T>): Observable<T> = source.compose(ReplayingShare.instance())
}
