/*
 * Starts a backend on this machine and points a PepperApiClient at it. It then fetches the venues
 * around one position and checks three things: their order under SortingComparator(13), the first
 * venue's distance and each venue's coordinates. The server is stopped after the test.
 */
package api

import app.sorting2.SortingComparator
import app.tasks2.PepperApiClient
import backend.BackendServer
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Finding venues: the list near the user, with distances, and each venue's place on the map. */
@RunWith(RobolectricTestRunner::class)
class LocationsApiTest {
  /**
   * Port 0 lets the system pick a free port, and baseUrl() then reports the address actually
   * bound.
   */
  private val server = BackendServer().start(0)

  @After
  fun stopServer() = server.stop()

  @Test
  fun venuesNearAPositionComeWithDistancesAndSitAtTheirOwnCoordinates() {
    // 1L shl 20 is 1,048,576, passed together with a fresh temporary directory.
    val client = PepperApiClient("Tenant", "http://127.0.0.1:1/", Files.createTempDirectory("http").toFile(), 1L shl 20)
    client.setBaseUrl(server.baseUrl() + "api/v1")

    // AppRepository.getLocations: the user's position as "lat" and "long".
    val venues = client.getRestService(LocationsApi::class.java).getLocations(mapOf("lat" to "51.5145", "long" to "-0.0755", "limit" to "100"))
      .blockingGet().items.sortedWith(SortingComparator(13))

    assertEquals(listOf("loc-market", "loc-riverside-deck", "loc-riverside", "loc-harbour"), venues.map { it.id })
    // The nearest venue sits exactly at the queried position, so its distance is zero, within a
    // 0.001 tolerance.
    assertEquals(0.0, venues.first().distance!!, 0.001)
    assertEquals(listOf(51.5145 to -0.0755, 51.5082 to -0.0985, 51.508 to -0.099, 51.5055 to -0.0235), venues.map { it.latitude to it.longitude })
  }
}
