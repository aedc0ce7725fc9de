/*
 * Collects paging data while the view is at least CREATED and stops once the view lifecycle drops
 * below it.
 */
package app.locations2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun viewCreatedCoroutine(fragment: LocationsFragment) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        viewModelCollector(fragment)
    }
}
