@file:JvmName("ShareLatest")

package rxextensions

import com.jakewharton.rx.ReplayingShare
import io.reactivex.Observable

/**
 * Shares one upstream subscription among all subscribers and replays the latest value to each new
 * one (ReplayingShare, as app.state.ActionResources.shareState does).
 */
fun <T : Any> Observable<T>.shareLatest(): Observable<T> = compose(ReplayingShare.instance())
