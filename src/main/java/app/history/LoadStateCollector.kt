/*
 * Collects presenter.allActions with collectLatest, which cancels the pending submission when
 * newer paging data arrives, because submitData keeps suspending.
 */
package app.history

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class LoadStateCollector(private val fragment: HistoryFragment): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        fragment.presenter.allActions.collectLatest(PagingCollector(fragment))
    }
}
