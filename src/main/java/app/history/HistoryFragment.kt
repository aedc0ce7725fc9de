/*
 * Shows the paged action history. setupViews wires the adapter, divider and indicators, starts a
 * coroutine that feeds presenter.allActions into the adapter while resumed, and registers
 * ActionEventHandler for load states. hasPendingError is state shared with that handler.
 * LazyAdapterProvider builds both lazies on first access: one holds the title text and the other
 * the ActionsAdapter read through viewModel.
 */
package app.history

import androidx.lifecycle.lifecycleScope
import app.actions.ui.ActionsAdapter
import app.base.BaseFragmentContract
import app.base.ShutdownProvider
import app.response.dpToPx
import com.elnono.tenants.tenantname.databinding.FragmentHistoryBinding
import io.reactivex.Completable
import kotlinx.coroutines.launch
import ui.decoration.InsetDividerDecoration

class HistoryFragment : HiltBaseFragment<HistoryFragment, ScreenFragment, FragmentHistoryBinding>(), ShutdownProvider, BaseFragmentContract  {

    /**
     * Written by ActionEventHandler while it tracks a refresh; it starts false.
     */
    var hasPendingError = false
    val pagingAdapter: Lazy<Any> = lazy(LazyAdapterProvider(this, 0))
    val self: HistoryFragment = this
    override val screenName = "fragHistory"
    val viewModel: Lazy<Any> = lazy(LazyAdapterProvider(this, 1))

    override fun createBindingFactory() = FragmentHistoryBindingInflater
    override val activityTitle: String get() = pagingAdapter.value as String
    override fun createViewContract(): BaseFragmentContract = self


    /**
     * Refreshes the adapter and reports completion at once, without waiting for the reload to
     * finish.
     */
    override fun destroy(): Completable {
        (viewModel.value as ActionsAdapter).refresh()
        return Completable.complete()
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume so the listener is registered only while the fragment is resumed.
        navigationCallback.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        navigationCallback.addListener(this)
    }

    override fun setupViews() {
        binding.run {

            recyclerView.applyBottomPadding()
            loadingIndicator.applyBottomPadding()

            presenter.apply {
                uiDecorator.styleProgress(loadingIndicator)
                uiDecorator.styleProgress(refreshIndicator)
                recyclerView.adapter = viewModel.value as ActionsAdapter

                recyclerView.addItemDecoration(InsetDividerDecoration(this@HistoryFragment.requireContext()).apply {
                    color = uiDecorator.primaryColor()
                    drawable = drawable
                    drawable.setTint(color)
                    // The divider starts 56 dp from the leading edge, converted to pixels.
                    insetStart = dpToPx(56f, resourceManager).toInt()
                })
                this@HistoryFragment.lifecycleScope.launch(block = LifecycleStartCollector(this@HistoryFragment))
                (viewModel.value as ActionsAdapter).addLoadStateListener(ActionEventHandler(this@HistoryFragment, 0))
            }
        }
    }
}
