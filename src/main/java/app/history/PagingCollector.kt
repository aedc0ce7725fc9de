/*
 * Submits each emitted PagingData to the fragment's ActionsAdapter, the same instance that the
 * list shows and the load-state listener watches.
 */
package app.history

import androidx.paging.PagingData
import app.actions.ui.ActionsAdapter
import menu.product.ActionSummary

class PagingCollector(private val fragment: HistoryFragment) : suspend (PagingData<ActionSummary>) -> Unit {

  override suspend fun invoke(value: PagingData<ActionSummary>) {
    (fragment.viewModel.value as ActionsAdapter).submitData(value)
  }
}
