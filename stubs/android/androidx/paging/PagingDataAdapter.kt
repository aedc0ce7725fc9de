// Stand-in for androidx.paging.PagingDataAdapter (artifact androidx.paging:paging-runtime, which
// Maven Central does not serve at any 3.x version tried; paging-common(-android) 3.3.2 is served and
// supplies PagingData, Pager, CombinedLoadStates and PagingDataPresenter, which this class builds on).
// Same package, name and public members as the real adapter that the app's list adapters extend;
// the LoadStateAdapter header/footer helpers are left out because nothing calls them.
package androidx.paging

import androidx.annotation.IntRange
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A [RecyclerView.Adapter] that presents [PagingData]: items are read with [getItem], which also
 * tells the pager which position the list has reached, and every page event is turned into the
 * matching `notifyItemRange*` calls. A refresh is diffed against the previous list with the given
 * [DiffUtil.ItemCallback], so unchanged rows keep their view holders.
 */
abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder> @JvmOverloads constructor(
    private val diffCallback: DiffUtil.ItemCallback<T>,
    mainDispatcher: CoroutineContext = Dispatchers.Main,
    private val workerDispatcher: CoroutineContext = Dispatchers.Default,
) : RecyclerView.Adapter<VH>() {

    /** True once the app chose a restoration policy itself; then the adapter no longer changes it. */
    private var userSetRestorationPolicy = false

    private val presenter = object : PagingDataPresenter<T>(mainDispatcher) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            when (event) {
                is PagingDataEvent.Refresh -> presentRefresh(event.previousList, event.newList)
                // The placeholders before the data become newPlaceholdersBefore placeholders plus
                // the prepended items.
                is PagingDataEvent.Prepend -> replaceRange(
                    0, event.oldPlaceholdersBefore,
                    event.newPlaceholdersBefore + event.inserted.size,
                )
                is PagingDataEvent.Append -> replaceRange(
                    event.startIndex, event.oldPlaceholdersAfter,
                    event.inserted.size + event.newPlaceholdersAfter,
                )
                is PagingDataEvent.DropPrepend -> replaceRange(
                    0, event.oldPlaceholdersBefore + event.dropCount, event.newPlaceholdersBefore,
                )
                is PagingDataEvent.DropAppend -> replaceRange(
                    event.startIndex, event.dropCount + event.oldPlaceholdersAfter,
                    event.newPlaceholdersAfter,
                )
            }
        }
    }

    init {
        // Scroll position is restored only after the first page has arrived, as in the library.
        super.setStateRestorationPolicy(StateRestorationPolicy.PREVENT)
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                considerAllowingStateRestoration()
                unregisterAdapterDataObserver(this)
            }
        })
        addLoadStateListener(object : (CombinedLoadStates) -> Unit {
            var ignoreNextEvent = true
            override fun invoke(loadStates: CombinedLoadStates) {
                if (ignoreNextEvent) {
                    ignoreNextEvent = false
                } else if (loadStates.source.refresh is LoadState.NotLoading) {
                    considerAllowingStateRestoration()
                    removeLoadStateListener(this)
                }
            }
        })
    }

    private fun considerAllowingStateRestoration() {
        if (stateRestorationPolicy == StateRestorationPolicy.PREVENT && !userSetRestorationPolicy) {
            super.setStateRestorationPolicy(StateRestorationPolicy.ALLOW)
        }
    }

    /** Rows [start, start + oldCount) are replaced by newCount rows; rows after them shift. */
    private fun replaceRange(start: Int, oldCount: Int, newCount: Int) {
        val common = minOf(oldCount, newCount)
        if (common > 0) notifyItemRangeChanged(start, common)
        if (newCount > oldCount) {
            notifyItemRangeInserted(start + common, newCount - oldCount)
        } else if (oldCount > newCount) {
            notifyItemRangeRemoved(start + common, oldCount - newCount)
        }
    }

    private suspend fun presentRefresh(old: PlaceholderPaddedList<T>, new: PlaceholderPaddedList<T>) {
        when {
            old.size == 0 -> if (new.size > 0) notifyItemRangeInserted(0, new.size)
            new.size == 0 -> if (old.size > 0) notifyItemRangeRemoved(0, old.size)
            else -> {
                val diff = withContext(workerDispatcher) {
                    DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                        override fun getOldListSize() = old.size
                        override fun getNewListSize() = new.size
                        override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
                            val o = old.itemAt(oldPos)
                            val n = new.itemAt(newPos)
                            return if (o == null || n == null) o == null && n == null
                            else diffCallback.areItemsTheSame(o, n)
                        }
                        override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
                            val o = old.itemAt(oldPos)
                            val n = new.itemAt(newPos)
                            return if (o == null || n == null) o == null && n == null
                            else diffCallback.areContentsTheSame(o, n)
                        }
                        override fun getChangePayload(oldPos: Int, newPos: Int): Any? {
                            val o = old.itemAt(oldPos) ?: return null
                            val n = new.itemAt(newPos) ?: return null
                            return diffCallback.getChangePayload(o, n)
                        }
                    }, true)
                }
                diff.dispatchUpdatesTo(this)
            }
        }
    }

    /** The item at [index] of the padded list, or null for a placeholder. */
    private fun PlaceholderPaddedList<T>.itemAt(index: Int): T? {
        val dataIndex = index - placeholdersBefore
        return if (dataIndex in 0 until dataCount) getItem(dataIndex) else null
    }

    /** Stable ids are not supported: items move between pages, so their positions change. */
    final override fun setHasStableIds(hasStableIds: Boolean) {
        throw UnsupportedOperationException("Stable ids are unsupported on PagingDataAdapter.")
    }

    override fun setStateRestorationPolicy(strategy: StateRestorationPolicy) {
        userSetRestorationPolicy = true
        super.setStateRestorationPolicy(strategy)
    }

    /** Presents [pagingData]; suspends until the next call replaces it or the caller is cancelled. */
    suspend fun submitData(pagingData: PagingData<T>) {
        presenter.collectFrom(pagingData)
    }

    /** Presents [pagingData] in the lifecycle's scope; the previous generation is dropped. */
    fun submitData(lifecycle: Lifecycle, pagingData: PagingData<T>) {
        lifecycle.coroutineScope.launch { presenter.collectFrom(pagingData) }
    }

    /** Retries the loads that failed with an error. */
    fun retry() {
        presenter.retry()
    }

    /** Reloads the data from the current source. */
    fun refresh() {
        presenter.refresh()
    }

    /** The item at [position], or null for a placeholder; also tells the pager how far the list got. */
    protected fun getItem(@IntRange(from = 0) position: Int): T? = presenter.get(position)

    /** The item at [index] without triggering a load. */
    fun peek(@IntRange(from = 0) index: Int): T? = presenter.peek(index)

    /** A copy of the presented list, placeholders included. */
    fun snapshot(): ItemSnapshotList<T> = presenter.snapshot()

    override fun getItemCount(): Int = presenter.size

    val loadStateFlow: Flow<CombinedLoadStates> get() = presenter.loadStateFlow.filterNotNull()

    val onPagesUpdatedFlow: Flow<Unit> get() = presenter.onPagesUpdatedFlow

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        presenter.addLoadStateListener(listener)
    }

    fun removeLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        presenter.removeLoadStateListener(listener)
    }

    fun addOnPagesUpdatedListener(listener: () -> Unit) {
        presenter.addOnPagesUpdatedListener(listener)
    }

    fun removeOnPagesUpdatedListener(listener: () -> Unit) {
        presenter.removeOnPagesUpdatedListener(listener)
    }
}
