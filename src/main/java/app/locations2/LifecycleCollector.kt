/*
 * Suspends until the fragment lifecycle is at least CREATED, then loads the map.
 */
package app.locations2

import androidx.lifecycle.whenCreated
import com.google.android.gms.maps.GoogleMap

internal suspend fun lifecycleCollector(fragment: LocationsFragment): GoogleMap {
    return fragment.lifecycle.whenCreated {
        delayedLaunchCoroutine(fragment)
    }
}
