/*
 * Selects by a numeric id one of several fragment-bound factories or actions, so one Function0
 * class can back many of the locations fragment's lazy values and callbacks. Ids build adapters, a
 * channel with its consumer, a lazily started map loader and a state tag, or run the search and
 * peek-height actions. Any unknown id returns a localized string.
 */
package app.locations2

import app.location.summary.SummarisedLocationData

import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import app.response.AppUtils
import com.elnono.tenants.tenantname.R
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import locations.list.LocationsListAdapter
import kotlin.math.max

class FragmentLambda(
    private val fragment: LocationsFragment,
    private val id: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (id) {
            6 -> {
                // Keeps only the summarised location entries among the items currently loaded;
                // null placeholders and other row types are dropped.
                fragment.listAdapter.value.snapshot().filterIsInstance<SummarisedLocationData>()
            }

            5 -> {
                // Senders never suspend on the unlimited buffer, and the consumer lives in the
                // fragment's lifecycle scope.
                Channel<LocationSnapshot>(Channel.UNLIMITED).also { returnValue ->
                    fragment.lifecycleScope.launch {
                        queueConsumer(returnValue)
                    }
                }
            }

            4 -> {
                // Map setup is deferred until first awaited
                fragment.lifecycleScope.async(Dispatchers.Default, CoroutineStart.LAZY) {
                            // The Deferred yields the GoogleMap once the lifecycle, delay and
                            // fragment-insert chain finishes.
                            lifecycleCollector(fragment)
                }
            }

            3 -> {
                // The map controller's items come before the list adapter's items.
                ConcatAdapter(fragment.mapController.value, fragment.listAdapter.value)
            }

            2, 1 -> {
                // Each call builds a fresh adapter wired to the fragment's handlers.
                LocationsListAdapter(
                    fragment.uiDecorator,
                    fragment.configDataManager,
                    fragment.clickHandler,
                    fragment.refreshHandler,
                    fragment.itemClickHandler,
                    fragment.tapHandler,
                )
            }

            7 ->
                {
                    AppUtils.hideKeyboard(fragment.binding.locationSearchInput)
                    fragment.onSearchTextChanged(fragment.binding.locationSearchInput.text)
                    Unit
                }

            8 ->
                {
                    // Scrolling to the top first makes child 0 the first card before its height is
                    // measured.
                    fragment.binding.list.scrollToPosition(0)
                    // Peek height fits the first card plus the list padding, with a minimum height
                    if (fragment.binding.list.isLaidOut && fragment.binding.list.isLayoutRequested.not()) {
                        if (fragment.binding.list.childCount > 0) {
                            val firstCardVisible = fragment.binding.list.getChildAt(0)
                            val bottomSheetBehaviour = AppUtils.getCardBehavior(fragment.binding.locationCard)
                            // Example: if dpToPx gives 260 for 130 dp and 64 for 32 dp, and the
                            // first card is 150 px, minHeight is max(260, 214) = 260. With 16 px
                            // of top and bottom padding, peek height is 292.
                            val minHeight = max(AppUtils.dpToPx(130f, fragment.resources).toInt(), (firstCardVisible?.height ?: 0) + AppUtils.dpToPx(32f, fragment.resources).toInt())
                            bottomSheetBehaviour.peekHeight = minHeight + fragment.binding.list.paddingTop + fragment.binding.list.paddingBottom
                        }
                    } else {
                        // Defers the calculation until layout. The listener stays registered and
                        // recomputes on every later layout with nonzero height.
                        fragment.binding.list.addOnLayoutChangeListener { view, i, i2, i3, i4, i5, i6, i7, i8 ->
                            if (view.height > 0) {
                                val firstCardVisible = fragment.binding.list.getChildAt(0)
                                val bottomSheetBehaviour = AppUtils.getCardBehavior(fragment.binding.locationCard)
                                val minHeight = max(AppUtils.dpToPx(130f, fragment.resources).toInt(), (firstCardVisible?.height ?: 0) + AppUtils.dpToPx(32f, fragment.resources).toInt())
                                bottomSheetBehaviour.peekHeight = minHeight + fragment.binding.list.paddingTop + fragment.binding.list.paddingBottom
                            }
                        }
                    }
                    Unit
                }

            0 ->
                {
                    // With an argument list of A and B this gives "fragLocations:[A, B]". Missing
                    // arguments or a missing entry give plain "fragLocations".
                    fragment.arguments
                        ?.let { BundleCompat.getSerializable(it, "argItemTypes", ArrayList::class.java) }
                        ?.let { "fragLocations:$it" }
                        ?: "fragLocations"
                }

            else -> fragment.getString(R.string.fragLocations)
        }
    }
}
