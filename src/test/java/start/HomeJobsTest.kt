package start

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import app.disposal.Optional2
import app.injection.AppComponent
import com.elnono.tenants.tenantname.features.draterel.main.PreOrderOC2Activity
import dagger.hilt.EntryPoints
import injection.Injectable2
import org.robolectric.RuntimeEnvironment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.BackendServer
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** Start, home screen and navigation (issue 8): what the signed-in user sees and does on Home. */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomeJobsTest {
  private val server = BackendServer.startFromSettings()
  private val driver = AppDriver(server)

  @After
  fun stopServer() = server.stop()

  /** Job 22: Home shows the modules of the tenant's active layout; pulling it down refreshes. */
  @Test
  fun homeShowsActiveLayoutModulesAndPullsToRefresh() {
    driver.startSignedIn()
    val screen = driver.describe()
    for (text in listOf("What would you like to do?", "Order ahead", "Your rewards", "What's on", "Breakfast until 11:30", "Pick the music")) {
      assertTrue("Home shows \"$text\":\n$screen", screen.contains(text))
    }

    val refresh = driver.find("refreshLayout") as SwipeRefreshLayout
    assertTrue("pull to refresh is on", refresh.isEnabled)
    refresh.isRefreshing = true
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh)
    (listener as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    driver.settle()
    assertFalse("the spinner stops once the refresh is done", refresh.isRefreshing)
    assertTrue(driver.describe().contains("What would you like to do?"))
  }

  /** Job 2: a version check that requires an update shows the prompt; Update opens the store page. */
  @Test
  fun requiredUpdatePromptOpensStorePage() {
    putVersions("""{"must":"4.99.0.9999","should":"4.99.0.9999"}""")
    driver.start()
    val update = driver.find("Update")
    assertNotNull("the update prompt shows:\n${driver.describe()}", update)
    assertTrue(driver.describe().contains("is required"))
    update!!.performClick()
    driver.idle()
    val started: Intent? = shadowOf(driver.app).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, started?.action)
    assertTrue("store page: ${started?.data}", started?.data.toString().contains("id=${driver.app.packageName}"))
  }

  /** Job 24: "Open a tab" on Home checks in at the venue in range and offers to start a tab there. */
  @Test
  fun openTabFromHomeModule() {
    startNear(51.5055, -0.0235)
    // A check-in asks for a fresh fix, which the fused provider never gives under Robolectric: the
    // fix is pinned as the debug menu pins one (LocationProvider.fetchLocation answers with it).
    val store = (EntryPoints.get(driver.app, Injectable2::class.java) as AppComponent).provideLocationStoreProvider.get()
    store.gpsSubject.onNext(Optional2(Pair("Harbour Kitchen", store.getLastLocation()!!)))
    driver.click("Open a tab")
    driver.settle(3000)
    assertNotNull("the start-a-tab screen shows:\n${driver.describe()}", driver.find("Start a new tab"))
  }

  /** Job 24: "Order ahead" on Home lets the user pick a venue and opens the pre-order journey there. */
  @Test
  fun orderAheadFromHomeModule() {
    startNear(51.5055, -0.0235)
    driver.click("Order ahead")
    driver.settle(5000)
    driver.click("Harbour Kitchen")
    driver.settle(8000)
    assertEquals(PreOrderOC2Activity::class.java, driver.current.javaClass)
    assertTrue("the journey is at the picked venue:\n${driver.describe()}", driver.describe().contains("Harbour Kitchen"))
  }

  /** Signed in, the device at [latitude], [longitude]. */
  private fun startNear(latitude: Double, longitude: Double) {
    driver.placeAt(latitude, longitude)
    driver.startSignedIn()
  }

  private fun putVersions(json: String) {
    val connection = URL(server.baseUrl() + "__backend/versions").openConnection() as HttpURLConnection
    connection.requestMethod = "PUT"
    connection.doOutput = true
    connection.setRequestProperty("Content-Type", "application/json")
    connection.outputStream.use { it.write(json.toByteArray()) }
    check(connection.responseCode in 200..299) { "versions hook answered ${connection.responseCode}" }
  }
}
