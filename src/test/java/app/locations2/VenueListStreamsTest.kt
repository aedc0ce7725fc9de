/*
 * Checks distinctUntilChanged with ItemComparator.LOCATION_COMPARATOR on pairs of location and
 * venue. It also checks combine over Boolean flows with FlagRuleEvaluator and BooleanGateOp,
 * reading the single combined value.
 */
package app.locations2

import android.location.Location
import app.sdk.JsonConfig
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.dorvono.peppersdk.model.locations.Location as Venue

/** The venue list's streams: when the list re-emits, and the location and auto check-in gates. */
@RunWith(RobolectricTestRunner::class)
class VenueListStreamsTest {
  private fun at(lat: Double) = Location("gps").apply { latitude = lat; longitude = -0.12 }
  /**
   * Each venue is parsed from JSON holding only the id, title and distance.
   */
  private fun venue(id: String, km: Double) = JsonConfig.moshi.adapter(Venue::class.java).fromJson("""{"_id":"$id","title":"$id","distance":$km}""")!!

  @Test
  fun listPairsRepeatOnlyForAnotherVenueAMoveThatChangesTheDistanceOrAMissingFix() = runBlocking {
    val here = at(51.5)
    val moved = at(51.6)
    val pairs = listOf<Pair<Location?, Venue?>>(
      here to venue("v1", 1.0),
      at(51.5) to venue("v1", 1.0),
      here to venue("v1", 0.8),
      moved to venue("v1", 1.0),
      moved to venue("v2", 1.0),
      at(51.7) to venue("v2", 0.4),
      null to venue("v2", 0.4),
    )

    val emitted = pairs.asFlow().distinctUntilChanged(ItemComparator.LOCATION_COMPARATOR).toList()

    // Each pair is compared with the last emitted pair, not with its neighbour. So indices 1 to 3
    // match index 0, index 4 differs by venue, index 5 differs from index 4 by both position and
    // distance, and index 6 has no fix.
    assertEquals(listOf(0, 4, 5, 6), emitted.map { pairs.indexOf(it) })
  }

  @Suppress("UNCHECKED_CAST")
  @Test
  fun locationNeedsEveryInputAndAutoCheckInNeedsTheThirdAndOneOfTheOthers() = runBlocking {
    // LocationPermissionController: permission, service, GPS, an active tracker.
    suspend fun location(vararg on: Boolean) =
      combine(flowOf(on[0]), flowOf(on[1]), flowOf(on[2]), flowOf(on[3]), FlagRuleEvaluator(5, null, 1) as suspend (Boolean, Boolean, Boolean, Boolean) -> Boolean).single()
    // CheckInSessionController: location enabled, check-in enabled, the tracker count input.
    suspend fun autoCheckIn(vararg on: Boolean) =
      combine(flowOf(on[0]), flowOf(on[1]), flowOf(on[2]), BooleanGateOp(4, null, 1) as suspend (Boolean, Boolean, Boolean) -> Boolean).single()

    // Location is true only when all four inputs are true.
    assertEquals(listOf(true, false, false), listOf(location(true, true, true, true), location(true, true, true, false), location(false, true, true, true)))
    // Auto check-in requires the third input and at least one of the first two.
    assertEquals(
      listOf(true, true, false, false),
      listOf(autoCheckIn(true, false, true), autoCheckIn(false, true, true), autoCheckIn(false, false, true), autoCheckIn(true, true, false)),
    )
  }

  /**
   * Builds a cold flow that emits the list's elements in order on each collection.
   */
  private fun <T> List<T>.asFlow() = kotlinx.coroutines.flow.flow { forEach { emit(it) } }
}
