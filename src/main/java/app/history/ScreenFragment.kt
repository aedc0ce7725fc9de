package app.history

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.base.BasePresenter
import app.layout2.ServiceBundle
import app.storage.AppRepository
import kotlinx.coroutines.flow.Flow
import menu.product.ActionSummary

/**
 * The history screen's presenter: pages the signed-in user's actions for HistoryFragment, whose
 * ActionsAdapter collects [allActions] while resumed.
 */
class ScreenFragment(
    val repository: AppRepository,
    val serviceBundle: ServiceBundle,
) : BasePresenter() {

    /**
     * Every action page loaded so far, as summaries. Each refresh (pull or the adapter's refresh)
     * builds a new paging source starting again from the first page; cached in the presenter's
     * scope so a new collector (the screen coming back) gets the pages already loaded.
     */
    val allActions: Flow<PagingData<ActionSummary>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE)) { ActionsPagingSource(repository, serviceBundle) }
            .flow
            .cachedIn(scope)

    companion object {
        const val PAGE_SIZE = 20
    }
}

/** The name the Hilt wiring (SwitchingProvider2) builds the history presenter under. */
typealias HistoryViewModel = ScreenFragment
