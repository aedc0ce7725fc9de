package start

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import api.UsersApi
import app.disposal.Optional2
import app.injection.AppComponent
import backend.BackendServer
import com.elnono.tenants.tenantname.features.main.MainActivity
import dagger.hilt.EntryPoints
import injection.Injectable2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Venues, map and check-in (jobs 25 to 28, 32 and 34), signed in as ada. Home shows nothing yet
 * (being mended), so the venue list is opened the way Home's "locations" action opens it
 * (HomeAction 0: AppNavigator.openLocationPicker); from there on the user's own taps.
 */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class VenueJobsTest {
  private val server = BackendServer.startFromSettings()
  private val driver = AppDriver(server)

  @After
  fun stopServer() = server.stop()

  private val component get() = EntryPoints.get(driver.app, Injectable2::class.java) as AppComponent
  private val users get() = component.sdk.get().getRestService(UsersApi::class.java)
  private val userId get() = component.pepperSdkHelper.get().storageHelper.userId!!

  /** Signed in, the device at [latitude], [longitude], on the venue list. */
  private fun openVenueList(latitude: Double, longitude: Double) {
    driver.placeAt(latitude, longitude)
    driver.startSignedIn()
    (driver.current as MainActivity).navigationCallback.openLocationPicker(emptyArray())
    driver.settle(5000)
  }

  private fun shows(text: String) = driver.find(text) != null

  private fun favourites() = users.getUser(userId).blockingGet().favouriteLocations

  private fun checkedInAt() = users.getUserCheckins(userId).blockingGet().checkIns.map { it.locationId }

  @Test
  fun venueListShowsNearestVenueWithDistanceAndOpenState() {
    openVenueList(51.5055, -0.0335) // about 0.7 km west of Harbour Kitchen
    val screen = driver.describe()
    assertTrue(screen, shows("Harbour Kitchen"))
    assertTrue(screen, shows("0.4 mi"))
    assertTrue(screen, shows("Pick up at this location · open"))
  }

  @Test
  fun venueDetailsShowDescriptionAddressAndButtons() {
    openVenueList(51.5055, -0.0236)
    driver.click("Harbour Kitchen")
    val screen = driver.describe()
    for (text in listOf("All-day kitchen and coffee bar on the quay, open around the clock for stand-in testing.",
        "1 Quay Walk, London E14 0AA", "+442070000001", "Check in", "Order ahead", "Open a tab")) {
      assertTrue("$text\n$screen", shows(text))
    }
  }

  @Test
  fun favouriteAndUnfavouriteVenue() {
    openVenueList(51.5055, -0.0236)
    driver.click("Harbour Kitchen")
    driver.click("Remove from favourites")
    assertFalse(favourites().contains("loc-harbour"))
    assertTrue(driver.describe(), shows("Add to favourites"))
    driver.click("Add to favourites")
    assertEquals(listOf("loc-harbour"), favourites())
    assertTrue(driver.describe(), shows("Remove from favourites"))
  }

  @Test
  fun checkInAtVenue() {
    openVenueList(51.5055, -0.0236)
    driver.click("Harbour Kitchen")
    driver.click("Check in")
    assertEquals(listOf("loc-harbour"), checkedInAt())
    assertTrue(driver.describe(), shows("Checked out"))
  }

  @Test
  fun checkOutOfVenue() {
    openVenueList(51.5055, -0.0236)
    driver.click("Harbour Kitchen")
    driver.click("Check in")
    driver.click("Checked out")
    assertEquals(emptyList<String>(), checkedInAt())
    assertTrue(driver.describe(), shows("Check in"))
  }
}
