/*
 * Exercises the venue list, venue details, favourites, check-in and check-out, filters, the in-app
 * browser's location prompt, and the intents handed to other apps, signed in as the seeded
 * account. driver.placeAt sets the device location before the app starts. Most tests then open the
 * venue list through MainActivity's navigation callback and act by label from there. Results are
 * checked against the backend through UsersApi, for favourites and check-ins, or against the
 * intents Robolectric records. pinFix pushes the stored last location into the location store, for
 * flows that wait for a fresh fix.
 */
package start

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.WebView
import api.UsersApi
import app.disposal.Optional2
import app.injection.AppComponent
import backend.BackendServer
import com.elnono.tenants.tenantname.features.main.MainActivity
import com.elnono.tenants.tenantname.features.main.browser.BrowserActivity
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
 * Venues, map and check-in (signed in as ada). The venue list is opened the way
 * Home's "locations" action opens it (HomeAction 0: AppNavigator.openLocationPicker); from there on
 * the user's own taps. External apps (dialer, maps, ride, share) are checked by the intent handed
 * to Android.
 */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class VenueJobsTest {
  /**
   * JUnit 4 makes a new test instance per method, so each test has its own server and driver.
   */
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

  /**
   * Lists only the location ids of the user's check-ins, in the order the server returns them.
   */
  private fun checkedInAt() = users.getUserCheckins(userId).blockingGet().checkIns.map { it.locationId }

  @Test
  fun venueListShowsNearestVenueWithDistance() {
    // 0.7 km is about 0.43 miles, which the list rounds to "0.4 mi".
    openVenueList(51.5055, -0.0335) // about 0.7 km west of Harbour Kitchen
    val screen = driver.describe()
    assertTrue(screen, shows("Harbour Kitchen"))
    assertTrue(screen, shows("0.4 mi"))
  }

  @Test
  fun venueListShowsOpenStateWithTodaysHours() {
    openVenueList(51.5055, -0.0335)
    // Harbour Kitchen opens 00:00 - 23:59 every day.
    assertTrue(driver.describe(), shows("Pick up at this location · open (12:00 AM - 11:59 PM)"))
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
    // The seeded account starts with this venue as a favourite, so the first tap removes it;
    // adding it back makes it the only favourite.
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
    assertTrue(driver.describe(), shows("Check out"))
  }

  /** About 12 km from Harbour Kitchen (the fix pinned as the fresh one), its check-in is refused as out of range. */
  @Test
  fun checkInOutOfRangeIsRefused() {
    // The fix is pinned after the list opens, so the fresh fix the check-in waits for is this
    // far-off position.
    openVenueList(51.55, -0.20)
    pinFix()
    driver.tapRow("Harbour Kitchen")
    driver.click("Check in")
    assertTrue(driver.describe(), shows("You are too far away from Harbour Kitchen to check in."))
    assertEquals(emptyList<String>(), checkedInAt())
  }

  /** A venue's website button opens the in-app browser on the venue's link. */
  @Test
  fun venueWebsiteButtonOpensBrowser() {
    openVenueList(51.5145, -0.0755) // at Market Street Cafe
    driver.click("Market Street Cafe")
    driver.click("Website")
    assertEquals(BrowserActivity::class.java, driver.current.javaClass)
    // The browser receives the venue's link, built on the server's base URL, in EXTRA_URL.
    assertEquals(server.baseUrl() + "web/loc-market", driver.current.intent.getStringExtra("EXTRA_URL"))
  }

  /** A page in the in-app browser that asks for the device location gets it only when the user allows it. */
  @Test
  fun browserPageGetsLocationOnlyWhenAllowed() {
    openVenueList(51.5145, -0.0755)
    driver.click("Market Street Cafe")
    driver.click("Website")
    // The origin has no trailing slash; the callback records each allow decision in order.
    val origin = server.baseUrl().removeSuffix("/")
    val answers = mutableListOf<Boolean>()
    val callback = GeolocationPermissions.Callback { _, allow, _ -> answers += allow }
    val client = shadowOf(driver.find("web_view") as WebView).webChromeClient
    // The prompt is raised directly on the WebView's chrome client; no answer may arrive until the
    // user chooses.
    client.onGeolocationPermissionsShowPrompt(origin, callback)
    driver.settle()
    assertEquals(emptyList<Boolean>(), answers)
    assertTrue(driver.describe(), shows("$origin wants to use your device location."))
    driver.click("Cancel")
    assertEquals(listOf(false), answers)
    client.onGeolocationPermissionsShowPrompt(origin, callback)
    driver.click("Allow")
    assertEquals(listOf(false, true), answers)
  }

  @Test
  fun checkOutOfVenue() {
    openVenueList(51.5055, -0.0236)
    driver.click("Harbour Kitchen")
    driver.click("Check in")
    driver.click("Check out")
    assertEquals(emptyList<String>(), checkedInAt())
    assertTrue(driver.describe(), shows("Check in"))
  }

  /** Taps [label] and gives the intent the app hands to another app (dialer, maps, share sheet). */
  private fun tapForIntent(label: String): Intent {
    val view = driver.find(label) ?: error("no visible \"$label\":\n${driver.describe()}")
    driver.tap(view)
    driver.idle()
    val started = shadowOf(driver.app).nextStartedActivity ?: error("\"$label\" started nothing")
    // A chooser is unwrapped to the intent inside it, so share and direct launches are checked the
    // same way.
    return if (started.action == Intent.ACTION_CHOOSER) started.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!! else started
  }

  @Test
  fun filterVenuesBySearchTagAndFavourites() {
    openVenueList(51.5055, -0.0335)
    // A query that matches nothing shows the empty message, and clearing the field brings the full
    // list back.
    driver.type("locationSearchInput", "zzzz")
    driver.settle()
    assertTrue(driver.describe(), shows("No locations found."))
    driver.type("locationSearchInput", "")
    driver.settle()
    assertTrue(driver.describe(), shows("Harbour Kitchen"))
    driver.type("locationSearchInput", "market")
    driver.settle()
    assertTrue(driver.describe(), shows("Market Street Cafe"))
    assertFalse(driver.describe(), shows("Harbour Kitchen"))
    driver.type("locationSearchInput", "")
    driver.settle()
    driver.click("filterButton")
    driver.click("Live music")
    driver.click("applyButton")
    assertTrue(driver.describe(), shows("Riverside Bar"))
    assertFalse(driver.describe(), shows("Harbour Kitchen"))
    driver.click("filterButton")
    driver.click("clearButton")
    driver.click("applyButton")
    // With filters cleared, favourites-only keeps just the one favourited venue.
    driver.click("showFavsOnlyBtn")
    assertTrue(driver.describe(), shows("Harbour Kitchen"))
    assertFalse(driver.describe(), shows("Market Street Cafe"))
  }

  @Test
  fun venueContactDirectionsRideAndShare() {
    openVenueList(51.5055, -0.0236)
    driver.click("Harbour Kitchen")
    val dial = tapForIntent("+442070000001")
    assertEquals(Intent.ACTION_DIAL, dial.action)
    assertEquals("tel:+442070000001", dial.data.toString())
    val directions = tapForIntent("1 Quay Walk, London E14 0AA")
    // The geo link uses the venue's coordinates with eight decimals and its name, while the two
    // app links after it use six decimals.
    assertEquals("geo:0,0?q=51.50550000,-0.02350000 (Harbour Kitchen)", directions.data.toString())
    assertEquals("citymapper://directions?endcoord=51.505500,-0.023500", tapForIntent("Citymapper").data.toString())
    assertTrue(tapForIntent("Uber").data.toString().startsWith("https://m.uber.com/ul/?action=setPickup&dropoff[latitude]=51.505500"))
    val share = tapForIntent("Share")
    assertEquals(Intent.ACTION_SEND, share.action)
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(" Harbour Kitchen. 1 Quay Walk, London E14 0AA"))
  }

  @Test
  fun locationPermissionDeniedThenGranted() {
    // No location is placed, so the list opens behind the permission rationale, and the first
    // button tap leaves it there.
    driver.startSignedIn()
    (driver.current as MainActivity).navigationCallback.openLocationPicker(emptyArray())
    driver.settle(5000)
    assertTrue(driver.describe(), driver.find("permissionsRationaleContainer") != null)
    driver.click("locationButton")
    assertTrue(driver.describe(), driver.find("permissionsRationaleContainer") != null)
    // A denial the user can only undo in the system settings offers them; the user stays here.
    if (driver.find("Settings") != null) driver.click("Cancel")
    // With a location placed, a second tap clears the rationale and the distances appear.
    driver.placeAt(51.5055, -0.0335)
    driver.click("locationButton")
    driver.settle(5000)
    assertTrue(driver.describe(), driver.find("permissionsRationaleContainer") == null)
    assertTrue(driver.describe(), shows("0.4 mi"))
  }

  /** Pins the stored fix as the one fresh fix a check-in asks for (the fused provider gives none here). */
  private fun pinFix() {
    // getLastLocation needs a stored location, so placeAt must run before this.
    val store = (EntryPoints.get(RuntimeEnvironment.getApplication(), Injectable2::class.java) as AppComponent).provideLocationStoreProvider.get()
    store.gpsSubject.onNext(Optional2(Pair("here", store.getLastLocation()!!)))
  }

  @Test
  fun pickOneOfSeveralNearbyVenues() {
    // With two venues in range, "Open a tab" asks which one, and the pick checks the user in
    // there.
    driver.placeAt(51.5081, -0.09875) // about 20 m from both Riverside Bar and Riverside Deck
    pinFix()
    driver.startSignedIn()
    driver.click("Open a tab")
    assertTrue(driver.describe(), shows("Riverside Bar"))
    driver.click("Riverside Deck")
    assertEquals(listOf("loc-riverside-deck"), checkedInAt())
    assertTrue(driver.describe(), shows("Start a new tab"))
  }

  @Test
  fun homeRefreshSuggestsCheckInInRange() {
    driver.placeAt(51.5055, -0.0236)
    driver.startSignedIn()
    // Once the fix is pinned after start, Home's refresh finds the venue in range and checks the
    // user in without a tap.
    pinFix()
    driver.settle(5000)
    assertEquals(listOf("loc-harbour"), checkedInAt())
  }
}
